package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import com.melvelio.melvelio.MelvelioApplication;

/**
 * Colour helpers (resource lookup, luminance, contrast, alpha and brightness shifts) and a few
 * application shortcuts.
 */
public final class Checks2 {
    private Checks2() {
    }

    public static MelvelioApplication getApplication() {
        return TypeConverter.getApplication();
    }

    public static String formatId(long id) {
        return TypeConverter.formatIdTag(id);
    }

    /** A colour resource of the app, resolved for the current theme. */
    public static int color(int resId) {
        return ContextCompat.getColor(getApplication(), resId);
    }

    public static int colorRes(int resId) { return color(resId); }
    public static int getColor(int resId) { return color(resId); }
    public static int getColorCompat(int resId) { return color(resId); }

    /** Relative luminance, 0 (black) to 1 (white). */
    public static float luminance(int color) {
        return (float) ColorUtils.calculateLuminance(color);
    }

    /** Black on light colours, white on dark ones. */
    public static int textColorFor(int background) {
        return luminance(background) > 0.5F ? Color.BLACK : Color.WHITE;
    }

    public static int contrastColor(int background) {
        return textColorFor(background);
    }

    /** The colour with its alpha set to the given fraction (0..1). */
    public static int withAlpha(int color, float alpha) {
        return ColorUtils.setAlphaComponent(color, Math.round(Math.max(0F, Math.min(1F, alpha)) * 255F));
    }

    /** The colour faded to the given opacity fraction. */
    public static int fade(int color, float factor) {
        return withAlpha(color, factor);
    }

    /**
     * Shifts the colour by the factor towards its contrast side: dark colours get lighter, light
     * colours darker (e.g. for pressed and disabled states).
     */
    public static int adjustBrightness(int color, float factor) {
        int alpha = Color.alpha(color);
        int blended = ColorUtils.blendARGB(color, textColorFor(color), Math.max(0F, Math.min(1F, factor)));
        return ColorUtils.setAlphaComponent(blended, alpha);
    }

    /** True when the app runs in night mode. */
    public static boolean isAlternateTheme() {
        Context context = getApplication();
        return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    /** True when the crowd sets no secondary branding colour, so system colours are used. */
    public static boolean useSystemColor() {
        return ThemeColors.brandColor(false) == null;
    }
    // spotui: blending, fading, shading, theme checks and a map camera shortcut
    /** Mixes the colour towards white by fraction (0 keeps it, 1 gives white). */
    public static int blendColor(int color, float fraction) { return ColorUtils.blendARGB(color, Color.WHITE, fraction); }

    /** The colour with its alpha multiplied by factor (e.g. 0.4 for disabled states). */
    public static int fadeColor(int color, float factor) { return ColorUtils.setAlphaComponent(color, Math.round(Color.alpha(color) * factor)); }

    /** Darkens a light colour or lightens a dark one by fraction. */
    public static int shade(int color, float fraction) { return ColorUtils.blendARGB(color, luminance(color) > 0.5F ? Color.BLACK : Color.WHITE, fraction); }

    public static int resolveColor(int resId) { return color(resId); }

    public static boolean isDarkMode() {
        return (getApplication().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    /** Cells use the alternate background in the light theme only. */
    public static boolean useAlternateBackground() { return !isDarkMode(); }

    public static com.google.android.gms.maps.CameraUpdate newLatLngZoom(com.google.android.gms.maps.model.LatLng position, float zoom) {
        return com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(position, zoom);
    }

    /** Intent that shows config: the app itself for its own scheme (ACTION_VIEW), else WebActivity. (ui1) */
    public static android.content.Intent createWebIntent(android.content.Context context, WebViewConfig config) {
        if (TypefaceHelper.resolveUrlTarget(config.url) == UrlTarget.ByApp) {
            return new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(config.url));
        }
        return com.melvelio.melvelio.ui.WebActivity.createIntent(context, config);
    }

    /**
     * Opens the support and FAQ page of the app's web host in WebActivity; with a spot (or a spot
     * id) the page gets its formatted id as "spot_id", so support sees which spot the question is
     * about. (geob)
     */
    public static void startWebActivity(Spot spot, android.content.Context context, String spotId) {
        String id = spot != null ? formatId(spot.id) : spotId;
        String url = com.melvelio.melvelio.util.UrlManager.appPageUrl("mobile_support");
        if (id != null) {
            url = android.net.Uri.parse(url).buildUpon().appendQueryParameter("spot_id", id).build().toString();
        }
        openWebPage(context, new WebViewConfig(url, com.melvelio.melvelio.ui.WebActivity.DEFAULT_FLAGS));
    }

    /** Opens config: app-scheme links through the running Melvelio (openUrl) when there is one, others in WebActivity. (ui1) */
    public static void openWebPage(android.content.Context context, WebViewConfig config) {
        com.melvelio.melvelio.ui.Melvelio main = com.melvelio.melvelio.ui.Melvelio.getInstance();
        if (main != null && TypefaceHelper.resolveUrlTarget(config.url) == UrlTarget.ByApp) {
            main.openUrl(android.net.Uri.parse(config.url));
            return;
        }
        android.content.Intent intent = createWebIntent(context, config);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** An exhaustive switch met a value it does not know (Kotlin's NoWhenBranchMatchedException). */
    public static void fail() {
        throw new kotlin.NoWhenBranchMatchedException();
    }

    /** The colour 20 % towards black (labels on filled rating items). (ui1) */
    public static int darker(int color) { return ColorUtils.blendARGB(color, Color.BLACK, 0.2F); }
}
