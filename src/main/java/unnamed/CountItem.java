/*
 * List row showing an icon, a title and an optional count badge, with its click listener assigned
 * after construction through the public field. getView inflates a new row on every call and leaves
 * convertView unused. It then styles the row from the theme and fills the badge from the item's
 * counters.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.LayerDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvelio.melvelio.R;
import com.melvelio.melvelio.ui.list_items.ListItem;
import com.melvelio.melvelio.util.ComposePlaceholder;

public final class CountItem extends ListItem {
  public final String title;

  public final LayerDrawable drawable;
  public View.OnClickListener clickListener;
  public int count;
  public int unreadCount;

  public CountItem(LayerDrawable drawable, String title, int count, int unreadCount) {
    this.drawable = drawable;
    this.title = title;
    this.count = count;
    this.unreadCount = unreadCount;
  }

  @Override
  public final View getView(Context context, LayoutInflater inflater, View convertView, ViewGroup parent) {
    View view = inflater.inflate(R.layout.listitem_main_single, parent, false);
    view.setBackground(ViewUtils2.createCellBackground(3));
    ImageView iconView = (ImageView) view.findViewById(R.id.main_single_icon);
    ViewGroup.LayoutParams params = iconView.getLayoutParams();
    // Width and height both take the rounded pixel size of 26dp, so the icon stays square.
    params.width = params.height = Math.round(ViewUtils2.dpToPx(26.0f));
    iconView.setLayoutParams(params);
    TextView titleView = (TextView) view.findViewById(R.id.main_single_title);
    ComposePlaceholder composeHolder = (ComposePlaceholder) view.findViewById(R.id.count_indicator);
    iconView.setImageDrawable(drawable);
    titleView.setText(this.title);
    int textColor = ThemeColors.titleColor();
    titleView.setTextColor(textColor);
    int unread = this.unreadCount;
    CountBadge countContent;
    // Unread wins over the total: unreadCount 3 with count 10 shows "3" with the true flag;
    // unreadCount 0 with count 10 shows "10" with false; zero or negative in both hides the badge.
    if (unread > 0) {
      countContent = new CountBadge(String.valueOf(unread), true);
      composeHolder.setComposableProvider(countContent);
      composeHolder.setVisibility(View.VISIBLE);
    } else {
      int count = this.count;
      if (count > 0) {
        countContent = new CountBadge(String.valueOf(count), false);
        composeHolder.setComposableProvider(countContent);
        composeHolder.setVisibility(View.VISIBLE);
      } else {
        // GONE rather than INVISIBLE, so the badge takes no space in the row.
        composeHolder.setVisibility(View.GONE);
      }
    }
    // clickListener may still be null here, in which case the row gets no listener.
    View.OnClickListener clickListener = this.clickListener;
    view.setOnClickListener(clickListener);
    return view;
  }

  @Override
  public final int getViewType() {
    return 7;
  }

  @Override
  public final boolean equals(Object obj) {
    if (!(obj instanceof CountItem)) {
      return false;
    }
    // Equal only for the same drawable instance and an equal title; count and unreadCount play no
    // part, so an item whose counts changed still matches.
    return this.drawable == ((CountItem) obj).drawable && this.title.equals(((CountItem) obj).title);
  }
}
