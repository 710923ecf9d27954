/*
 * List row that shows one Invoice as a themed cell with its number, date and amount. getView
 * recycles or inflates the row view and refills every field on each call. Equality depends on the
 * invoice number alone.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvelio.melvelio.R;
import com.melvelio.melvelio.ui.list_items.ListItem;

public final class InvoiceListAdapter extends ListItem {
    public Invoice invoice;

    @Override
    public final View getView(Context context, LayoutInflater layoutInflater, View view, ViewGroup viewGroup) {
        View view2;
        Invoice invoice = this.invoice;
        View view3 = view;
        // Reuses a recycled row when one is given; otherwise inflates without attaching and leaves
        // attachment to the parent list.
        if (view3 == null) {
            view2 = layoutInflater.inflate(R.layout.listitem_invoice, viewGroup, false);
        } else {
            view2 = view3;
        }
        view2.setBackground(ViewUtils2.createCellBackground(3));
        TextView textView = (TextView) view2.findViewById(R.id.invoice_number);
        TextView textView2 = (TextView) view2.findViewById(R.id.invoice_date);
        TextView textView3 = (TextView) view2.findViewById(R.id.invoice_amount);
        ImageView imageView = (ImageView) view2.findViewById(R.id.list_icon_invoice);
        // The icon stacks a background and a foreground drawable, paired in order with the two
        // theme colors.
        imageView.setImageDrawable(TagMatcher.createLayerDrawable(new Integer[]{Integer.valueOf((int) R.drawable.myreceiptsbackground), Integer.valueOf((int) R.drawable.myreceiptsforeground)}, new Integer[]{Integer.valueOf(ThemeColors.iconBackgroundColor()), Integer.valueOf(ThemeColors.iconForegroundColor())}));
        textView.setText(invoice.number);
        textView.setTextColor(ThemeColors.primaryTextColor());
        // The date is formatted with the format_date_with_year pattern and inserted into the from
        // string.
        textView2.setText(context.getString(R.string.from, invoice.date.toString(context.getString(R.string.format_date_with_year))));
        textView2.setTextColor(ThemeColors.secondaryTextColor());
        // amount is a string parsed with Double.parseDouble, which throws NumberFormatException on
        // non-numeric text.
        textView3.setText(TagMatcher.formatCurrency(invoice.currency, Double.parseDouble(invoice.amount)));
        textView3.setTextColor(ThemeColors.primaryTextColor());
        view2.setOnClickListener(new ClickListener(this, 5, context));
        return view2;
    }

    @Override
    public final int getViewType() {
        return 18;
    }

    @Override
    public final boolean equals(Object obj) {
        // Both items need invoice set, because number is read from each one without a null check.
        if (!(obj instanceof InvoiceListAdapter) || !this.invoice.number.equals(((InvoiceListAdapter) obj).invoice.number)) {
            return false;
        }
        return true;
    }
}
