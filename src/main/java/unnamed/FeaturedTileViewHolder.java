/*
 * Binds a tile to the featured card. A holder is reused across tiles, so the first bind records
 * the layout's own icon width, background and text colours, and later binds restore them whenever
 * a tile gives no value of its own. Text and icon come from a ContentTileModel's content, or from
 * an empty AdContent. Colours come only from TileNotificationPayload data.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

/**
 * Featured card (layer type 5): icon, headline, subline and body of the tile's announcement, in its
 * own colours when it has them. Icons "drawable://<id>" are app resources.
 */
public final class FeaturedTileViewHolder extends HeaderView {
    public LinearLayout contentBackground;
    public NetworkImageView image;
    public TextView headline;
    public TextView subline;
    public TextView body;

    /**
     * Set once, on the first bind, before any tile has changed the views. Without these saved
     * values a card would keep the width or colours of the previous tile.
     */
    private boolean defaultsSaved;
    private int defaultIconWidth;
    private Drawable defaultBackground;
    private ColorStateList defaultHeadlineColors;
    private ColorStateList defaultSublineColors;
    private ColorStateList defaultBodyColors;

    public FeaturedTileViewHolder(View root) {
        super(root);
    }

    @Override
    public void bind(TileModel item) {
        super.bind(item);
        if (!defaultsSaved) {
            defaultIconWidth = image.getLayoutParams().width;
            defaultBackground = contentBackground.getBackground();
            defaultHeadlineColors = headline.getTextColors();
            defaultSublineColors = subline.getTextColors();
            defaultBodyColors = body.getTextColors();
            defaultsSaved = true;
        }
        // The title row shows only when the payload has a title, even an empty one.
        titleView.setVisibility(item.data.title != null ? View.VISIBLE : View.GONE);
        // Non-content tiles, and content tiles without content, get an empty AdContent. Its null
        // fields hide the icon and all three texts below.
        AdContent content = item instanceof ContentTileModel ? ((ContentTileModel) item).content : null;
        if (content == null) {
            content = new AdContent();
        }
        // The count is updated only for content tiles that have a spot group.
        if (item instanceof ContentTileModel && ((ContentTileModel) item).spotGroup != null) {
            setCount(((ContentTileModel) item).spotGroup.spots.size());
        }
        String icon = content.icon;
        image.setVisibility(TextUtils.isEmpty(icon) ? View.GONE : View.VISIBLE);
        if (icon != null && icon.startsWith("drawable://")) {
            image.setImageUrl(null, TypeConverter.getMainCache().cacheLoader);
            try {
                image.setImageResource(Integer.parseInt(icon.substring("drawable://".length())));
            } catch (NumberFormatException | Resources.NotFoundException e) {
                image.setVisibility(View.GONE);
            }
        } else if (!TextUtils.isEmpty(icon)) {
            image.setImageUrl(icon, TypeConverter.getMainCache().cacheLoader);
        }
        // The width is set on every bind, so a full-width tile does not leave a later tile
        // stretched.
        if (content.iconFullWidth) {
            image.getLayoutParams().width = LinearLayout.LayoutParams.MATCH_PARENT;
        } else {
            image.getLayoutParams().width = defaultIconWidth;
        }
        setText(headline, content.headline);
        setText(subline, content.subline);
        setText(body, content.body);
        NotificationPayload data = item.data;
        Integer background = null;
        Integer text = null;
        if (data instanceof TileNotificationPayload) {
            // An empty or unparseable colour gives null, which falls back to the saved defaults
            // below.
            background = parseColor(((TileNotificationPayload) data).backgroundColor);
            text = parseColor(((TileNotificationPayload) data).textColor);
        }
        if (background != null) {
            contentBackground.setBackground(new ColorDrawable(background));
        } else {
            contentBackground.setBackground(defaultBackground);
        }
        if (text != null) {
            headline.setTextColor(text);
            subline.setTextColor(text);
            body.setTextColor(text);
        } else {
            headline.setTextColor(defaultHeadlineColors);
            subline.setTextColor(defaultSublineColors);
            body.setTextColor(defaultBodyColors);
        }
    }

    /**
     * A null or empty text hides the view, so a card with only a headline shows no blank lines.
     */
    public static void setText(TextView view, String text) {
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    /**
     * For example, "#FF0000" gives 0xFFFF0000, while "" gives null without calling parseColor.
     * Text that parseColor rejects also gives null instead of throwing.
     */
    public static Integer parseColor(String color) {
        try {
            return TextUtils.isEmpty(color) ? null : Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
