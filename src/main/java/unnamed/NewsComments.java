/*
 * A header row that shows its text in the secondary text colour and reports the HEADER view type.
 * The text field can be changed, and the new value appears the next time getView runs.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melvelio.melvelio.R;
import com.melvelio.melvelio.ui.list_items.ListItem;

/** The comments header row of a street news entry ("N comments"); its text follows the count. */
public final class NewsComments extends ListItem {
    public String text;

    public NewsComments(String text) {
        this.text = text;
    }

    @Override
    public View getView(Context context, LayoutInflater inflater, View convertView, ViewGroup parent) {
        // A recycled view is used as it is, which assumes the adapter only recycles rows of the
        // same view type.
        View view = convertView != null ? convertView : inflater.inflate(R.layout.listitem_header, parent, false);
        TextView titleView = view.findViewById(R.id.header_title);
        titleView.setText(text);
        titleView.setTextColor(ThemeColors.getSecondaryTextColor());
        return view;
    }

    @Override
    public int getViewType() {
        return ItemTypes.HEADER.ordinal();
    }
}
