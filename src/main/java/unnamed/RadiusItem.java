package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melvelio.melvelio.R;
import com.melvelio.melvelio.ui.list_items.ListItem;

/** Row of one notification region (push region) of the user: its name and radius. */
public final class RadiusItem extends ListItem {
    public final FenceInfo fence;
    /** The same region (DialogClickHandler's name for it). */
    public final FenceInfo region;

    public RadiusItem(FenceInfo fence) {
        this.fence = fence;
        this.region = fence;
    }

    @Override
    public View getView(Context context, LayoutInflater inflater, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : inflater.inflate(R.layout.listitem_notification_fence, parent, false);
        TextView title = view.findViewById(R.id.title_text);
        title.setText(this.fence.name);
        title.setTextColor(ThemeColors.textColor());
        TextView radius = view.findViewById(R.id.radius_text);
        // The radius is stored in kilometres.
        radius.setText(TagMatcher.formatDistance(context, (float) (this.fence.radius * 1000.0d)));
        radius.setTextColor(ThemeColors.secondaryTextColor());
        return view;
    }

    @Override
    public int getViewType() {
        return ItemTypes.NOTIFICATION_FENCE.ordinal();
    }
}
