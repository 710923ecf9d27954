package unnamed;

import android.content.Context;

import java.util.Locale;

/** Static helpers of the app's screens. */
public final class LatLngBoundsFactory {
    /** The locale the context's resources use (part of the User-Agent). */
    public static Locale forContext(Context context) {
        return context.getResources().getConfiguration().locale;
    }

    /** True when cs is null, empty or only whitespace. */
    public static boolean isBlank(CharSequence cs) {
        return cs == null || kotlin.text.StringsKt.isBlank(cs);
    }

    /** Menu item emphasis: a highlighted item's icon gets the accent colour, otherwise its own colours. (ui1, Melvelio edit-profile item) */
    public static void setHighlighted(android.view.MenuItem item, boolean highlighted) {
        android.graphics.drawable.Drawable icon = item.getIcon();
        if (icon == null) {
            return;
        }
        icon = icon.mutate();
        if (highlighted) {
            icon.setColorFilter(ThemeColors.getAccentColor(), android.graphics.PorterDuff.Mode.SRC_IN);
        } else {
            icon.clearColorFilter();
        }
        item.setIcon(icon);
    }

    /**
     * Font Awesome (solid) glyph of a task row, by task type (1 photo, 2 input, 3 multiple choice,
     * 4 rating, 5 video, 6 assignment, 7 info, 8 download, 9 html, 10 location, 11 partner survey).
     */
    public static String taskIcon(TaskItem task) {
        switch (task.type) {
            case 1: return "\uf030";
            case 2: return "\uf11c";
            case 3: return "\uf14a";
            case 4: return "\uf005";
            case 5: return "\uf03d";
            case 6: return "\uf46d";
            case 7: return "\uf05a";
            case 8: return "\uf019";
            case 9: return "\uf121";
            case 10: return "\uf3c5";
            case 11: return "\uf681";
            default: return "\uf0ae";
        }
    }

    /** A refresh menu item shows a spinner (R.layout.menu_item_progress) while loading, its icon otherwise. (ui1) */
    public static void setMenuItemLoading(android.view.MenuItem item, boolean loading) {
        if (item == null) {
            return;
        }
        if (loading) {
            item.setActionView(com.melvelio.melvelio.R.layout.menu_item_progress);
        } else {
            item.setActionView(null);
        }
    }

    /** Hides the soft keyboard of the activity's focused view. */
    public static void hideKeyboard(android.app.Activity activity) {
        android.view.View focus = activity.getCurrentFocus();
        if (focus != null) {
            android.view.inputmethod.InputMethodManager manager = (android.view.inputmethod.InputMethodManager) activity.getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /**
     * Largest text size (px, from the box height down to minSize in steps of half a dp) at which text
     * fits the box (max.gain wide, max.decay high); the paint keeps that size. Returns the text's
     * measured width and height as (gain, decay). (ui1, SpotRewardsView labels)
     */
    public static DecayCurve fitTextSize(float density, String text, DecayCurve max, float minSize, android.text.TextPaint paint) {
        float size = Math.max(max.decay, minSize);
        float step = Math.max(0.5F * density, 0.5F);
        while (true) {
            paint.setTextSize(size);
            android.graphics.Paint.FontMetrics metrics = paint.getFontMetrics();
            float width = paint.measureText(text);
            float height = metrics.descent - metrics.ascent;
            if ((width <= max.gain && height <= max.decay) || size - step < minSize) {
                return new DecayCurve(width, height);
            }
            size -= step;
        }
    }

    /** A refresh item back from (false) or into (true) its loading state. (community) */
    public static void setMenuItemActive(android.view.MenuItem item, boolean active) {
        setMenuItemLoading(item, active);
    }

    /** Square bounds whose sides lie halfMeters from center (north/south/east/west). (tiles, SpotGroup) */
    public static com.google.android.gms.maps.model.LatLngBounds fromCenter(com.google.android.gms.maps.model.LatLng center, double halfMeters) {
        double diagonal = halfMeters * Math.sqrt(2.0);
        return new com.google.android.gms.maps.model.LatLngBounds(
                com.google.maps.android.SphericalUtil.computeOffset(center, diagonal, 225.0),
                com.google.maps.android.SphericalUtil.computeOffset(center, diagonal, 45.0));
    }

    /** A null or empty string (Kotlin isNullOrEmpty). (tiles, LocationSpotsActivity) */
    public static boolean isNullOrEmpty(CharSequence cs) {
        return cs == null || cs.length() == 0;
    }
}
