package unnamed;

import java.io.Serializable;

import org.joda.time.DateTime;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One invoice of the user's invoice list (GET profile/invoices): id, number, date, amount in a
 * currency and the url of its PDF.
 */
public final class Invoice implements Serializable {
    /** The invoice number the user sees. */
    public String number;
    /** The server's id of the invoice, which names it when it is sent by mail. */
    public String invoiceId;
    public DateTime date;
    public String amount;
    public String currency;
    public String pdfUrl;

    public static Invoice fromJson(JSONObject json) throws JSONException {
        Invoice invoice = new Invoice();
        invoice.number = json.getString("invoiceNumber");
        invoice.invoiceId = json.getString("id");
        invoice.date = com.melvelio.melvelio.util.DateParser.parseDate(json.getString("invoiceDate"));
        invoice.amount = json.getString("amount");
        invoice.currency = json.getString("currencyCode");
        if (!json.isNull("pdfUrl")) {
            invoice.pdfUrl = json.getString("pdfUrl");
        }
        return invoice;
    }
}
