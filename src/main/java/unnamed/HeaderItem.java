/*
 * Draws a one-line section title: getView reuses convertView or inflates the header layout, then
 * sets the title text and colour, and getViewType reports the header type for the adapter's view
 * recycling.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melvelio.melvelio.R;
import com.melvelio.melvelio.ui.list_items.ListItem;

/** A section header row of a list: one title line in the secondary text colour. */
public final class HeaderItem extends ListItem {
    public final String title;

    public HeaderItem(String title) {
        this.title = title;
    }

    @Override
    public View getView(Context context, LayoutInflater inflater, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : inflater.inflate(R.layout.listitem_header, parent, false);
        TextView titleView = view.findViewById(R.id.header_title);
        titleView.setText(title);
        // The colour is set on every bind, so a recycled row takes the value ThemeColors gives at
        // that moment.
        titleView.setTextColor(ThemeColors.getSecondaryTextColor());
        return view;
    }

    @Override
    public int getViewType() {
        return ItemTypes.HEADER.ordinal();
    }
}
