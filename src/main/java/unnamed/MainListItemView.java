/*
 * A main-menu list row that inflates and fills a new view on every getView call from a stored
 * model holding an icon, title, description and count. The icon can be shrunk to a small square,
 * the description is hidden when empty, and an indicator shows a positive count, otherwise the
 * fallback text, otherwise nothing. clickListener and fallbackText are public fields read at bind
 * time, so they take effect on the next getView call after they are set.
 */
package unnamed;

import com.melvelio.melvelio.ui.list_items.ListItem;
import android.content.Context;
import android.graphics.drawable.LayerDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.melvelio.melvelio.R;
import com.melvelio.melvelio.util.ComposePlaceholder;

/**
 * Implements the functionality of individual menu items in the main list
 */
public final class MainListItemView extends ListItem {

    public final boolean useSmallImage;

    public final MessengerClient model;
    public View.OnClickListener clickListener;
    public String fallbackText;

    public MainListItemView(boolean useSmallImage, LayerDrawable dr, String title, String subtitle, int count) {
        this.model = new MessengerClient(dr, title, subtitle, count);
        this.useSmallImage = useSmallImage;
    }

    @Override
    public final View getView(final Context context, LayoutInflater layoutInflater, View view, ViewGroup parent) {
        View itemView = layoutInflater.inflate(R.layout.listitem_main, parent, false);
        itemView.setBackground(ViewUtils2.createCellBackground(3));

        NetworkImageView image = (NetworkImageView) itemView.findViewById(R.id.tab_item_image);
        if (useSmallImage) {
            ViewGroup.LayoutParams params = image.getLayoutParams();
            // 26 dp is converted to pixels and rounded, and both width and height take that value,
            // giving a square icon.
            int size = Math.round(ViewUtils2.dpToPx(26.0F));
            params.width = params.height = size;
            image.setLayoutParams(params);
        }

        TextView titleView = (TextView) itemView.findViewById(R.id.tab_item_title);
        TextView descView = (TextView) itemView.findViewById(R.id.tab_item_description);

        final ComposePlaceholder indicator = (ComposePlaceholder) itemView.findViewById(R.id.tab_item_indicator);

        LayerDrawable dr = (LayerDrawable) model.image;

        String descText = (String) model.description;

        // Set icon
        image.setImageDrawable(dr);
        // The same drawable serves as default and error image, and the URL is cleared, so the row
        // keeps showing the local drawable rather than a network image.
        image.setDefaultImageDrawable(dr);
        image.setErrorImageDrawable(dr);
        image.setImageUrl(null, null);

        // Set title
        titleView.setText((String) model.title);
        titleView.setTextColor(ThemeColors.getTitleColor());

        // Set description, if available
        if (TextUtils.isEmpty(descText)) {
            // Null and empty descriptions both hide the view entirely, so it takes no space in the
            // row.
            descView.setVisibility(View.GONE);
        } else {
            descView.setText(descText);
            descView.setTextColor(ThemeColors.getDescriptionColor());
        }

        String contentText;
        final boolean showIndicatorIcon;
        // A count of 3 shows "3" with the icon flag set; zero or negative counts use fallbackText
        // without the icon, and if that is also null or empty the indicator is hidden.
        if (model.count > 0) {
            contentText = String.valueOf(model.count);
            showIndicatorIcon = true;
        } else {
            contentText = fallbackText;
            showIndicatorIcon = false;
        }

        // Show the count, or the fallback text, as indicator
        if (!TextUtils.isEmpty(contentText)) {
            indicator.setComposableProvider(new IndicatorContent(contentText, showIndicatorIcon));
            indicator.setVisibility(View.VISIBLE);
        } else {
            indicator.setVisibility(View.GONE);
        }

        // A null clickListener leaves the row without a click handler.
        itemView.setOnClickListener(clickListener);

        return itemView;
    }

    @Override
    public final int getViewType() {
        return 6;
    }
}
