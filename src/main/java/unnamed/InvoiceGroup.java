package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The invoices of one year (key) with their totals per currency, shown as a header row followed
 * by the invoices, newest first.
 */
public final class InvoiceGroup {
    public final int key;
    public final ArrayList invoices = new ArrayList();
    public final Totals totals = new Totals();

    public InvoiceGroup(int key) {
        this.key = key;
    }

    /** The invoices, newest first. */
    public ArrayList sortedInvoices() {
        ArrayList sorted = new ArrayList(invoices);
        Collections.sort(sorted, (a, b) -> ((Invoice) b).date.compareTo(((Invoice) a).date));
        return sorted;
    }

    /** Sums of amounts per currency code, in the order the currencies first appear. */
    public static final class Totals {
        public final LinkedHashMap<String, Double> sums = new LinkedHashMap<>();

        public void add(String currency, double amount) {
            Double sum = sums.get(currency);
            sums.put(currency, sum == null ? amount : sum + amount);
        }

        /** For example "€12.50, $3.00". */
        public String format() {
            StringBuilder sb = new StringBuilder();
            for (Map.Entry<String, Double> entry : sums.entrySet()) {
                if (sb.length() > 0) {
                    sb.append(", ");
                }
                sb.append(TagMatcher.formatCurrency(entry.getKey(), entry.getValue()));
            }
            return sb.toString();
        }
    }
}
