/*
 * List row with one line of text in the theme's primary text colour, forwarding taps to a listener
 * set on the item.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melvelio.melvelio.R;
import com.melvelio.melvelio.ui.list_items.ListItem;

/** A one-line row that opens something when tapped (e.g. "my street news entries"). */
public final class LinkItem extends ListItem {
    public final String title;
    public View.OnClickListener clickListener;

    public LinkItem(String title) {
        this.title = title;
    }

    @Override
    public View getView(Context context, LayoutInflater inflater, View convertView, ViewGroup parent) {
        // A recycled row is reused as is; the view type below groups this row with other ONLY_TEXT
        // rows, so convertView has the same layout.
        View view = convertView != null ? convertView : inflater.inflate(R.layout.listitem_only_text, parent, false);
        TextView titleView = view.findViewById(R.id.item_title);
        titleView.setText(title);
        titleView.setTextColor(ThemeColors.getPrimaryTextColor());
        // The listener is read each time the row binds, so it must be set before the row is shown;
        // a later change appears only after the next bind.
        view.setOnClickListener(clickListener);
        return view;
    }

    @Override
    public int getViewType() {
        return ItemTypes.ONLY_TEXT.ordinal();
    }
}
