package unnamed;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.melvelio.melvelio.ui.views.SpotRewardsView;

/** Loaded pin image of a SpotRewardsView: the bitmap becomes its badge; a failed load gets the locally built pin. */
public final class BadgeLoadListener implements ImageLoader.ImageListener {
    public final SpotRewardsView view;
    public final int level;
    public final boolean isUnpriced;
    public final boolean isFresh;
    public final ProgressState icon;

    public BadgeLoadListener(SpotRewardsView view, int level, boolean isUnpriced, boolean isFresh, ProgressState icon) {
        this.view = view;
        this.level = level;
        this.isUnpriced = isUnpriced;
        this.isFresh = isFresh;
        this.icon = icon;
    }

    @Override
    public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
        // An immediate answer without bitmap only means "loading": the real answer follows.
        if (response.getBitmap() != null) {
            this.view.setBadge(response.getBitmap(), this.level, this.isUnpriced, this.isFresh, this.icon == ProgressState.InProgress);
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        this.view.setBadge(null, this.level, this.isUnpriced, this.isFresh, this.icon == ProgressState.InProgress);
    }
}
