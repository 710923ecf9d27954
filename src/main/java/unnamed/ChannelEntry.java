/*
 * Binds a ChannelPreview into the channel list row layout and reuses convertView when the list
 * passes one. It reports the CHANNELS item type, so the list recycles only rows of that type into
 * it.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melvelio.melvelio.R;
import com.melvelio.melvelio.ui.list_items.ListItem;

/**
 * A street news channel row: the channel name and the body of its latest entry (hidden when
 * there is none).
 */
public final class ChannelEntry extends ListItem {
    /**
     * Both must be set before getView. A null preview throws there, and a null listener leaves the
     * row without click handling.
     */
    public ChannelPreview preview;
    public View.OnClickListener clickListener;

    @Override
    public View getView(Context context, LayoutInflater inflater, View convertView, ViewGroup parent) {
        // Inflated with attachToRoot false, because the list adds the returned view itself.
        View view = convertView != null ? convertView : inflater.inflate(R.layout.listitem_channel, parent, false);
        TextView nameView = view.findViewById(R.id.channel_name);
        TextView latestView = view.findViewById(R.id.channel_latest);
        nameView.setText(preview.name);
        nameView.setTextColor(ThemeColors.getPrimaryTextColor());
        latestView.setText(preview.latestBody);
        latestView.setTextColor(ThemeColors.getSecondaryTextColor());
        latestView.setVisibility(preview.latestBody != null ? View.VISIBLE : View.GONE);
        view.setOnClickListener(clickListener);
        return view;
    }

    @Override
    public int getViewType() {
        return ItemTypes.CHANNELS.ordinal();
    }
}
