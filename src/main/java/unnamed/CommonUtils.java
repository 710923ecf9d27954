package unnamed;

public final class CommonUtils {

    /**
     * Two nulls are equal; otherwise equals of the first decides.
     */
    public static boolean equalsNullSafe(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    /**
     * An address as one line: all its address lines when full, else street and number (falling
     * back to the first line), joined with the separator; no address gives an empty text.
     */
    public static String formatAddress(android.location.Address address, boolean full, String separator) {
        StringBuilder text = new StringBuilder();
        if (address == null) {
            return "";
        } else if (full) {
            for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                if (text.length() > 0) text.append(separator);
                text.append(address.getAddressLine(i));
            }
        } else if (address.getThoroughfare() != null) {
            text.append(address.getThoroughfare());
            if (address.getSubThoroughfare() != null) text.append(' ').append(address.getSubThoroughfare());
        } else if (address.getMaxAddressLineIndex() >= 0) {
            text.append(address.getAddressLine(0));
        }
        return text.toString();
    }

    /** Street and house number of the address (its first line when it has no street). */
    public static String formatStreetLine(android.location.Address address) {
        return formatAddress(address, false, " ");
    }

    /** Layers of the given drawables, each tinted with the colour at the same index. */
    public static android.graphics.drawable.LayerDrawable createLayerDrawable(Integer[] drawableIds, Integer[] tintColors) {
        return TagMatcher.createLayerDrawable(drawableIds, tintColors);
    }

    /** File path of a content/file uri (the media store "_data" column), or null. (ui1, ViewUtils2.copyUriToFile fallback) */
    public static String getFilePathFromUri(BaseThemedActivity context, android.net.Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        return TagMatcher.queryDataColumn(context, uri, null, null);
    }

    /** Hides the list's empty view (R.id.empty under root). (ui1) */
    public static void hideEmptyView(android.view.View root) {
        TagMatcher.hideEmptyView(root);
    }

    /** Shows the list's empty view under root with the given title/message (0 = none). (ui1) */
    public static void showEmptyView(android.view.View root, int emptyTitle, int emptyText) {
        TagMatcher.showEmptyTexts(root, emptyTitle, emptyText);
    }

    /** Empty-view title/message of the activity's list (R.id.empty_title / empty_message). (community) */
    public static void setEmptyTextsForActivity(BaseThemedActivity activity, int emptyTitle, int emptyText) {
        TagMatcher.setEmptyTextsForActivity(activity, emptyTitle, emptyText);
    }

    /** Empty-view title/message of a list under root. (community) */
    public static void setEmptyTexts(android.view.View root, int emptyTitle, int emptyText) {
        TagMatcher.setEmptyTexts(root, emptyTitle, emptyText);
    }

    /** Same as createLayerDrawable. (tiles, FeedItemDelegate) */
    public static android.graphics.drawable.LayerDrawable layeredDrawable(Integer[] drawableIds, Integer[] tintColors) {
        return createLayerDrawable(drawableIds, tintColors);
    }

    /** Amount in the currency (TagMatcher.formatCurrency). (tiles, MyTabHeaderItem) */
    public static String formatCurrency(String currencyCode, double amount) {
        return TagMatcher.formatCurrency(currencyCode, amount);
    }
}
