package unnamed;

import android.graphics.Color;

import com.melvelio.melvelio.MelvelioApplication;
import com.melvelio.melvelio.R;

/**
 * The app's colour palette. Primary and secondary follow the current crowd's branding
 * (theme.appConfig primaryColor / secondaryColor as "#RRGGBB"); everything else comes from the
 * colour resources. A change of branding is announced as "Melvelio.AppBranding.ColorsDidChange".
 */
public final class ThemeColors {
    private ThemeColors() {
    }

    /** The crowd's branding colour (primary or secondary), or null when unset or unparsable. */
    public static Integer brandColor(boolean primary) {
        MelvelioApplication application = TypeConverter.getApplication();
        MapHost crowd = application != null ? application.theme : null;
        TileLayer config = crowd != null ? crowd.appConfig : null;
        String hex = config == null ? null : primary ? config.primaryColor : config.secondaryColor;
        if (hex == null || hex.isEmpty()) return null;
        try {
            return Color.parseColor(hex.startsWith("#") ? hex : "#" + hex);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public static int primaryColor() {
        Integer brand = brandColor(true);
        return brand != null ? brand : Checks2.color(R.color.colorPrimary);
    }

    public static int secondaryColor() {
        Integer brand = brandColor(false);
        return brand != null ? brand : Checks2.color(R.color.colorSecondary);
    }

    public static int tertiaryColor() { return Checks2.color(R.color.colorTertiary); }
    public static int quaternaryColor() { return Checks2.color(R.color.colorQuaternary); }
    public static int accentColor() { return secondaryColor(); }
    public static int accent() { return accentColor(); }
    public static int textColor() { return Checks2.color(R.color.textPrimary); }
    public static int titleColor() { return textColor(); }
    public static int secondaryTextColor() { return Checks2.color(R.color.textSecondary); }
    public static int hintColor() { return Checks2.color(R.color.textHint); }
    public static int inverseTextColor() { return Checks2.color(R.color.textInverse); }
    /** Text on a primary-coloured button: black or white, whichever reads on the primary colour. */
    public static int buttonTextColor() { return Checks2.textColorFor(primaryColor()); }
    public static int frameColor() { return primaryColor(); }
    public static int pendingColor() { return Checks2.color(R.color.appGray); }
    public static int uploadingColor() { return primaryColor(); }
    public static int primaryGradientStart() { return primaryColor(); }
    public static int primaryGradientEnd() { return Checks2.adjustBrightness(primaryColor(), 0.3F); }
    public static int secondaryGradientStart() { return secondaryColor(); }
    public static int secondaryGradientEnd() { return Checks2.adjustBrightness(secondaryColor(), 0.3F); }

    public static int getPrimaryColor() { return primaryColor(); }
    public static int getSecondaryColor() { return secondaryColor(); }
    public static int getTertiaryColor() { return tertiaryColor(); }
    public static int getAccentColor() { return accentColor(); }
    public static int getTextColor() { return textColor(); }
    public static int getPrimaryTextColor() { return textColor(); }
    public static int getSecondaryTextColor() { return secondaryTextColor(); }
    public static int getIconColor() { return primaryColor(); }
    public static int getEmptyMessageColor() { return secondaryTextColor(); }
    public static int getHeaderBackgroundColor() { return primaryColor(); }
    public static int getHeaderTextColor() { return buttonTextColor(); }
    public static int getHeaderBackground() { return getHeaderBackgroundColor(); }
    public static int getHeaderText() { return getHeaderTextColor(); }
    public static int getSubheaderText() { return secondaryTextColor(); }
    public static int getBadgeColor() { return primaryColor(); }
    public static int getBadgeColorAlternate() { return secondaryColor(); }
    // dispatchB: text/background/info-icon colours for TextTaskActivity, CustomPreference, TopBarLayout, SwitchPreferenceWithInfoIcon
    public static int primaryTextColor() { return textColor(); }
    public static int backgroundColor() { return Checks2.color(R.color.screenBackground); }
    public static int infoIconColor() { return secondaryTextColor(); }
    // spotui: preview gradient, accents and cell/link colours for the spot screens and views
    public static int getGradientStart() { return primaryGradientStart(); }
    public static int getGradientEnd() { return primaryGradientEnd(); }
    public static int getDarkAccent() { return Checks2.shade(accentColor(), 0.3F); }
    public static int getLightAccent() { return Checks2.blendColor(accentColor(), 0.6F); }
    public static int getBackgroundColor() { return backgroundColor(); }
    public static int getAlternateBackgroundColor() { return Checks2.color(R.color.cellBackground); }
    public static int getHighlightColor() { return accentColor(); }
    public static int getOnHighlightColor() { return Checks2.textColorFor(getHighlightColor()); }
    public static int getDescriptionColor() { return secondaryTextColor(); }
    public static int getLinkColor() { return accentColor(); }
    public static int getTintColor() { return accentColor(); }
    public static int getPrimary() { return primaryColor(); }
    public static int getErrorColor() { return Checks2.color(R.color.appRed); }
    public static int getSecondary() { return secondaryColor(); }
    public static int iconTintColor() { return secondaryTextColor(); }
    public static int pinColor() { return secondaryColor(); }
    public static int regionalColor() { return tertiaryColor(); }
    /** The app's blue (MelvelioBlueProgressBar). (ui1) */
    public static int blueColor() { return Checks2.color(R.color.appBlue); }

    /** Titles of main-list rows. (tiles) */
    public static int getTitleColor() { return textColor(); }
    /** Earnings/points/spots figures of the my-tab header (on the primary-coloured header). (tiles) */
    public static int earningsColor() { return getHeaderTextColor(); }
    /** Texts on the primary-coloured my-tab header. (tiles) */
    public static int headerTextColor() { return getHeaderTextColor(); }
    /** Two-layer list icons (background/foreground drawables), as the my-tab receipts row colours them: accent behind, tertiary in front. (finish, InvoiceListAdapter) */
    public static int iconBackgroundColor() { return getAccentColor(); }
    public static int iconForegroundColor() { return getTertiaryColor(); }
}
