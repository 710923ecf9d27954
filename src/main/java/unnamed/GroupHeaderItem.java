package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melvelio.melvelio.R;
import com.melvelio.melvelio.ui.list_items.ListItem;

/**
 * Header row of a group of spots (a year or month of the "my spots" tree): title, the group's
 * reward totals (description, may be null) and its spot count. depth 1 is a top-level group; deeper
 * groups are indented.
 */
public final class GroupHeaderItem extends ListItem {
    public final String title;
    public final int depth;
    public final String description;
    public final String count;
    public final int flags;

    public GroupHeaderItem(String title, int depth, String description, String count, int flags) {
        this.title = title;
        this.depth = depth;
        this.description = description;
        this.count = count;
        this.flags = flags;
    }

    @Override
    public int getViewType() {
        return ItemTypes.HEADER.ordinal();
    }

    @Override
    public View getView(Context context, LayoutInflater inflater, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : inflater.inflate(R.layout.listitem_spot_group_header, parent, false);
        int indent = context.getResources().getDimensionPixelSize(R.dimen.list_group_indent) * Math.max(0, this.depth - 1);
        view.setPaddingRelative(indent, view.getPaddingTop(), view.getPaddingEnd(), view.getPaddingBottom());
        ((TextView) view.findViewById(R.id.title_text)).setText(this.title);
        TextView details = (TextView) view.findViewById(R.id.description_text);
        details.setText(this.description);
        details.setVisibility(this.description != null ? View.VISIBLE : View.GONE);
        ((TextView) view.findViewById(R.id.count_text)).setText(this.count);
        return view;
    }
}
