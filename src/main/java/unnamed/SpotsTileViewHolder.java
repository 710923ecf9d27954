package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melvelio.melvelio.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Spot-list tile (layer types 2 and 3) and partner-offers tile (4): the first rows of the tile's
 * spots (upcoming ones hidden by SpotModelFilter) or offers, with the total as header count. A row
 * opens its spot; the header opens the whole list.
 */
public final class SpotsTileViewHolder extends HeaderView {
    public static final int MAX_ROWS = 5;
    public final ViewGroup rows;

    public SpotsTileViewHolder(View root) {
        super(root);
        this.rows = (ViewGroup) root.findViewById(R.id.tile_rows);
    }

    @Override
    public void bind(TileModel item) {
        super.bind(item);
        rows.removeAllViews();
        List entries;
        if (item instanceof PromoTileModel) {
            entries = ((PromoTileModel) item).payload.offers;
        } else {
            SpotGroup group = item instanceof TileNotificationEntry ? ((TileNotificationEntry) item).spotGroup
                    : item instanceof BasicTileModel ? ((BasicTileModel) item).spotGroup : null;
            entries = group != null ? SpotModelFilter.filterSpots(group.spots) : null;
        }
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
            Object entry = entries.get(i);
            View row = new SpotInfoBuilder(entry, SpotInfoBuilder.DEFAULT_STYLE).buildView(root.getContext(), inflater, null, rows);
            if (entry instanceof Spot) {
                row.setOnClickListener(v -> new SpotGroup((Spot) entry).openSpots(v.getContext(), null, false, 1, false));
            } else {
                row.setOnClickListener(new LambdaItemClickListener(this, 21, item));
            }
            rows.addView(row);
        }
    }
}
