/*
 * Renders one feed entry as a list row of view type 19. It reuses the given view or inflates a new
 * one, then picks a tinted icon and a click action from the item's type. The icon drawable is the
 * default image shown while the icon URL loads through the main cache's image loader. The message
 * is parsed as HTML and the creation time goes to a date view, both colored from the theme.
 */
package unnamed;

import com.melvelio.melvelio.ui.list_items.ListItem;
import android.content.Context;
import android.graphics.drawable.LayerDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.melvelio.melvelio.R;
import com.melvelio.melvelio.ui.views.DateView;

public final class FeedItemDelegate extends ListItem {
  /**
   * Must be set before equals or getView runs; equality compares only these wrapped items.
   */
  public FeedItem item;

  @Override public final int getViewType() {
    return 19;
  }
  @Override public final boolean equals(Object obj) {
    return obj instanceof FeedItemDelegate && this.item.equals(((FeedItemDelegate) obj).item);
  }

  @Override public final View getView(Context context, LayoutInflater inflater, View view,
      ViewGroup parent) {
    final FeedItem item = this.item;

    if (view == null) {
      view = inflater.inflate(R.layout.listitem_feed, parent, false);
    }

    final com.android.volley.toolbox.ImageLoader imageCache = TypeConverter.getMainCache().cacheLoader;
    final NetworkImageView iconView = (NetworkImageView) view.findViewById(R.id.feed_icon);
    final TextView messageView = (TextView) view.findViewById(R.id.feed_message);
    final DateView createdAtView = (DateView) view.findViewById(R.id.feed_created_at);

    view.setBackgroundColor(Checks2.getColor(R.color.cellBackground));

    // The badge color switches to its alternate variant under the alternate theme; failColor marks
    // rejected and expired icons.
    int myColor = ThemeColors.getAccentColor();
    int myPublicColor = Checks2.isAlternateTheme() ? ThemeColors.getBadgeColorAlternate() : ThemeColors.getBadgeColor();
    int primaryColor = ThemeColors.getPrimaryColor();
    int failColor = Checks2.getColor(R.color.appRed);

    final LayerDrawable iconDrawable;

    // A type of 0 is shown like type 14.
    switch (EnumUtils.ordinalOf(item.type == 0 ? 14 : item.type)) {
      case 1:
        iconDrawable = CommonUtils.layeredDrawable(new Integer[] {R.drawable.myspotsrejected},
            new Integer[] {failColor});
        break;

      case 0:
        iconDrawable = CommonUtils.layeredDrawable(new Integer[] {R.drawable.myspotspaid},
            new Integer[] {primaryColor});
        break;

      case 5:
        iconDrawable = CommonUtils.layeredDrawable(new Integer[] {R.drawable.feedspotexpiredbackground,
            R.drawable.feedspotexpiredforeground},
            new Integer[] {primaryColor, failColor});
        break;

      case 4:
        iconDrawable = CommonUtils.layeredDrawable(new Integer[] {R.drawable.feedspotexpiresbackground,
            R.drawable.feedspotexpiresforeground},
            new Integer[] {myColor, primaryColor});
        break;

      case 2:
      case 3:
        iconDrawable = CommonUtils.layeredDrawable(new Integer[] {R.drawable.my_spots},
            new Integer[] {primaryColor});
        break;

      case 6:
      case 7:
        iconDrawable = CommonUtils.layeredDrawable(new Integer[] {R.drawable.mypaymentsbackground,
            R.drawable.mypaymentsforeground},
            new Integer[] {primaryColor, myColor});
        break;

      case 11:
        iconDrawable = CommonUtils.layeredDrawable(new Integer[] {R.drawable.communitybadgesbackground,
            R.drawable.communitybadgesforeground},
            new Integer[] {primaryColor, myPublicColor});
        break;

      case 8:
      case 9:
      case 10:
      case 12:
      case 14:
        iconDrawable = CommonUtils.layeredDrawable(new Integer[] {R.drawable.feednewmessage},
            new Integer[] {myColor});
        break;

      case 13:
        iconDrawable = CommonUtils.layeredDrawable(new Integer[] {R.drawable.feedinfo},
            new Integer[] {myColor});
        break;

      // For any other ordinal Checks2.fail is called; if that returns, getView yields null instead
      // of a view.
      default:
        Checks2.fail();
        return null;
    }

    iconView.setDefaultImageDrawable(iconDrawable);
    // The layered drawable stays visible until the URL image loads or if it fails.
    iconView.setImageUrl(item.iconUrl, imageCache);

    // A null message shows as empty text rather than failing the HTML parse.
    messageView.setText(androidx.core.text.HtmlCompat.fromHtml(item.message != null ? item.message : "", androidx.core.text.HtmlCompat.FROM_HTML_MODE_LEGACY));
    messageView.setTextColor(ThemeColors.getTextColor());

    createdAtView.setTime(item.createdAt);
    createdAtView.setTextColor(ThemeColors.getSecondaryTextColor());

    // Unlike the icon switch, this uses item.type without mapping 0 to 14. Ordinals 0, 1 and 6
    // share listener code 0, and 8, 9 and 14 share code 3.
    switch (EnumUtils.ordinalOf(item.type)) {
      case 0:
      case 1:
        view.setOnClickListener(new FeedItemClickListener(this, context, 0));
        break;
      case 2:
        view.setOnClickListener(new FeedItemClickListener(this, context, 1));
        break;
      case 4:
        view.setOnClickListener(new FeedItemClickListener(this, context, 2));
        break;
      case 14:
      case 8:
      case 9:
        view.setOnClickListener(new FeedItemClickListener(this, context, 3));
        break;
      case 6:
        view.setOnClickListener(new FeedItemClickListener(this, context, 0));
        break;
      case 10:
        view.setOnClickListener(new FeedItemClickListener(this, context, 4));
        break;
      default:
        // Clears any listener left on a recycled row.
        view.setOnClickListener(null);
        break;
    }

    return view;

  }
}
