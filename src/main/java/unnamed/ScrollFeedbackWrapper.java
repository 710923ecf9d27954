/*
 * Adapts the platform ScrollFeedbackProvider, which exists only from API level 35, to
 * ScrollFeedbackListener. One provider is created per NestedScrollView, and scroll-limit and
 * scroll-progress calls pass through with their arguments unchanged.
 */
package unnamed;

import android.view.ScrollFeedbackProvider;

import androidx.core.widget.NestedScrollView;

public final class ScrollFeedbackWrapper implements ScrollFeedbackListener {
    public final ScrollFeedbackProvider provider;
    public ScrollFeedbackWrapper(NestedScrollView nestedScrollView) {
        this.provider = ScrollFeedbackProvider.createProvider(nestedScrollView);
    }
    @Override
    public final void onScrollLimit(int i, int i2, int i3, boolean z) {
        this.provider.onScrollLimit(i, i2, i3, z);
    }
    @Override
    public final void onScrollProgress(int i, int i2, int i3, int i4) {
        this.provider.onScrollProgress(i, i2, i3, i4);
    }
}
