package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.Set;

public final class ThemedBitmapLayer extends MapState {

    /**
     * A 1x1 placeholder bitmap shared by every marker until its real icon is bound.
     */
    public static final BitmapRef PLACEHOLDER_BITMAP =
            BitmapRefs.wrap(
                    Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));

    public final BitmapLruCache bitmapCache;

    public SpotGroup currentState;
    public Theme currentTheme;

    public ThemedBitmapLayer(Context context, MapDelegate delegate, MapCameraController cameraController) {
        super(context, delegate, cameraController);

        long maxMemory =
                Runtime.getRuntime().maxMemory() / 1024;
        // The cache size is an eighth of the maximum heap in KB. For example, a 256 MB heap gives
        // 262144 / 8 = 32768.
        int cacheSize = (int) maxMemory / 8;

        bitmapCache = new BitmapLruCache(cacheSize, 2);
    }

    @Override
    public final void styleOptions(Spot marker, MarkerOptions options) {
        options.icon = PLACEHOLDER_BITMAP;
    }

    @Override
    public final void styleThemeOptions(Theme theme, MarkerOptions options) {
        options.icon = PLACEHOLDER_BITMAP;
    }

    @Override
    public final void bindSpotNew(Spot marker, Result task) {
        bindDrawable(marker, task);
    }

    @Override
    public final void bindSpotUpdated(Spot marker, Result task) {
        bindDrawable(marker, task);
    }

    @Override
    public final void bindThemeNew(Theme item, Result task) {
        // The group state is cached for one theme only and is rebuilt when the theme changes.
        if (item != currentTheme) {
            currentTheme = item;
            currentState = null;
        }
        if (currentState == null) {
            currentState = new SpotGroup(new ArrayList<>(currentTheme.getItems()));
        }
        SpotGroup state = currentState;

        int level = state.items.size();
        state.computeCommonTag();
        String commonTag = state.commonTag;
        state.computeBounds();
        boolean hasBounds = state.hasBounds;
        // The remaining flags are computed lazily together
        if (state.hasUserSpot == null) {
            state.computeFlags();
        }
        boolean hasUser = state.hasUserSpot;
        if (state.allUnpriced == null) {
            state.computeFlags();
        }
        boolean allFree = state.allUnpriced;
        if (state.allFresh == null) {
            state.computeFlags();
        }
        boolean allTime = state.allFresh;

        SpotMarkerUpdater.update(task, commonTag, level, hasBounds, hasUser, allFree, allTime, bitmapCache);
    }

    @Override
    public final void bindThemeUpdated(Theme item, Result task) {
        bindThemeNew(item, task);
    }

    @Override
    public final void retainItems(Set activeItems) {
        if (currentTheme != null && activeItems.contains(currentTheme)) {
            currentState = null;
        }

        super.retainItems(activeItems);
    }

    @Override
    public final boolean isLabeled(Theme theme) {
        int level = theme.getLevel();
        // Level 4 and above is always labeled, and level 1 and below never is. Levels in between
        // are labeled only if the group has bounds.
        if (level >= 4) {
            return true;
        }

        if (level <= 1) {
            return false;
        }

        if (theme != currentTheme) {
            currentTheme = theme;
            currentState = null;
        }
        if (currentState == null) {
            currentState = new SpotGroup(new ArrayList<>(currentTheme.getItems()));
        }
        SpotGroup machine = currentState;
        machine.computeBounds();
        return machine.hasBounds;
    }

    public final void bindDrawable(Spot marker, Result task) {
        String url = marker.pinUrl;
        // A marker is active only when status is 2. It is free when its numeric value is zero or
        // less.
        boolean active = marker.status == 2;
        boolean isFree = TypeConverter.getNumericValueOrZero(marker) <= 0.0;
        DateRange timeSpan = marker.validFrom;
        boolean currentTime = timeSpan != null && timeSpan.isCurrent();
        // A single marker is drawn as level 1 with hasBounds set to true.
        SpotMarkerUpdater.update(task, url, 1, true, active, isFree, currentTime, bitmapCache);
    }
}
