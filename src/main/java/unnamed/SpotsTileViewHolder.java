package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melvelio.melvelio.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Spot-list tile (layer types 2 and 3) and partner-offers tile (4). A spot tile shows the first rows
 * of its spots (upcoming ones hidden by SpotModelFilter) with the total as header count; a row opens
 * its spot. ScrollOrGalleryTask 2 fills the partner tile. The header opens the whole list.
 */
public final class SpotsTileViewHolder extends HeaderView {
    public static final int MAX_ROWS = 5;
    public final ViewGroup rows;
    /** The partner tile's offers (ScrollOrGalleryTask 2), which its "more" row opens. */
    public List spots;
    /** State kept while a new list is awaited; a new list replaces it. */
    public Object pendingState;
    public final View progressView;

    public SpotsTileViewHolder(View root) {
        super(root);
        this.rows = (ViewGroup) root.findViewById(R.id.tile_rows);
        this.progressView = progressBar;
    }

    public final void setSpotCount(Integer count) {
        setCount(count);
    }

    @Override
    public void bind(TileModel item) {
        super.bind(item);
        rows.removeAllViews();
        if (item instanceof PromoTileModel) {
            new ScrollOrGalleryTask(this, rows, null, 2).invoke(((PromoTileModel) item).payload.offers);
            return;
        }
        SpotGroup group = item instanceof TileNotificationEntry ? ((TileNotificationEntry) item).spotGroup
                : item instanceof BasicTileModel ? ((BasicTileModel) item).spotGroup : null;
        List entries = group != null ? SpotModelFilter.filterSpots(group.spots) : null;
        // A list tile whose payload was cleared for a reload shows the progress bar instead of rows.
        boolean loading = item instanceof TileNotificationEntry && ((TileNotificationEntry) item).payload == null;
        progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        if (entries == null) {
            entries = new ArrayList();
        }
        setCount(entries.isEmpty() ? null : entries.size());
        LayoutInflater inflater = LayoutInflater.from(root.getContext());
        int count = Math.min(MAX_ROWS, entries.size());
        for (int i = 0; i < count; i++) {
            Spot spot = (Spot) entries.get(i);
            View row = new SpotTile(spot, SpotInfoBuilder.DEFAULT_STYLE).render(root.getContext(), inflater, null, rows);
            row.setOnClickListener(new ClickDispatcher2(17, new SpotGroup(spot)));
            rows.addView(row);
        }
    }
}
