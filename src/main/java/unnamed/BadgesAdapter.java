/*
 * Inflates grid_item_badge cells, reusing recycled views, and fills each one from the BadgeItem at
 * its position: the image is loaded through the main cache's image loader, the name uses the theme
 * text colour, and the description becomes the cell's content description.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.melvelio.melvelio.R;

import java.util.List;

/** Cells of the badges grid: the badge image (loaded from its url) and its name. */
public final class BadgesAdapter extends ArrayAdapter<BadgeItem> {
    public final LayoutInflater inflater;

    /**
     * Resource id 0 is fine here because getView always inflates its own layout.
     */
    public BadgesAdapter(Context context, List items) {
        super(context, 0, items);
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : this.inflater.inflate(R.layout.grid_item_badge, parent, false);
        Badge badge = getItem(position).badge;
        NetworkImageView image = view.findViewById(R.id.badge_image);
        // The URL is set on every bind, so a recycled cell drops the image of its previous badge.
        image.setImageUrl(badge.url, TypeConverter.getMainCache().cacheLoader);
        TextView name = view.findViewById(R.id.badge_name);
        name.setText(badge.name);
        // The colour is read on each bind, so only cells bound after a theme change show the new
        // colour.
        name.setTextColor(ThemeColors.getTextColor());
        view.setContentDescription(badge.description);
        return view;
    }
}
