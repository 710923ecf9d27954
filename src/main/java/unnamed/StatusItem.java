/*
 * Each call to getView reuses the recycled view when one is passed, else inflates the status
 * layout, and then writes the icon, title, both counts and the click listener into it. Since count
 * and unreadCount are plain mutable fields, a caller changes them and asks for the view again to
 * show new numbers.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvelio.melvelio.R;
import com.melvelio.melvelio.ui.list_items.ListItem;

/**
 * Row of the "my spots" overview for one spot status: icon, status name, number of spots and the
 * number of unread changes (badge hidden at 0). count and unreadCount are filled from the summary.
 */
public final class StatusItem extends ListItem {
    public final Drawable icon;
    public final String title;
    public int count;
    public int unreadCount;
    public View.OnClickListener clickListener;

    public StatusItem(Drawable icon, String title, int count, int unreadCount) {
        this.icon = icon;
        this.title = title;
        this.count = count;
        this.unreadCount = unreadCount;
    }

    @Override
    public final View getView(Context context, LayoutInflater inflater, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : inflater.inflate(R.layout.listitem_spot_status, parent, false);
        view.setBackground(ViewUtils2.createCellBackground(3));
        ((ImageView) view.findViewById(R.id.status_icon)).setImageDrawable(icon);
        TextView titleView = view.findViewById(R.id.status_title);
        titleView.setText(title);
        titleView.setTextColor(ThemeColors.getTextColor());
        TextView countView = view.findViewById(R.id.status_count);
        countView.setText(String.valueOf(count));
        countView.setTextColor(ThemeColors.getDescriptionColor());
        TextView unreadView = view.findViewById(R.id.status_unread);
        // Visibility is set both ways on every call, so a recycled row that showed a badge hides
        // it again when unreadCount is 0 or below.
        unreadView.setVisibility(unreadCount > 0 ? View.VISIBLE : View.GONE);
        unreadView.setText(String.valueOf(unreadCount));
        // Assigned even when null, which replaces any listener left on a recycled view.
        view.setOnClickListener(clickListener);
        return view;
    }

    @Override
    public final int getViewType() {
        return ItemTypes.SPOT_STATUS_ITEM.ordinal();
    }
}
