/*
 * Header row for the user's tab, showing avatar, greeting, points, spots and cash earnings, tinted
 * with theme colors. getView reuses convertView when one is given, recolors the texts and icons
 * and binds the profile image. It fills the fields from the UserProfile, or clears them when there
 * is no user, and finally trims the earnings section using two GeoFenceConfig flags. Equality
 * looks only at user ids, so two items for the same user match even when their numbers differ.
 */
package unnamed;

import com.melvelio.melvelio.ui.list_items.ListItem;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvelio.melvelio.R;
import com.melvelio.melvelio.ui.views.ProfileImageView;

import java.util.HashMap;
import java.util.Map;

public final class MyTabHeaderItem extends ListItem {
  public final UserProfile user;

  public MyTabHeaderItem(UserProfile user) {
    this.user = user;
  }

  @Override
  public final View getView(Context context, LayoutInflater inflater, View convertView, ViewGroup parent) {
    View v = convertView;
    if (v == null) {
      v = inflater.inflate(R.layout.listitem_my_tab_header, parent, false);
    }
    int textColor = ThemeColors.earningsColor();
    int primaryColor = ThemeColors.primaryColor();
    int primaryDarkColor = ThemeColors.headerTextColor();
    TextView cashText = (TextView) v.findViewById(R.id.my_tab_cash_text);
    cashText.setTextColor(textColor);
    ((ImageView) v.findViewById(R.id.my_tab_cash_image)).setColorFilter(textColor);
    LinearLayout cashContainer = (LinearLayout) v.findViewById(R.id.my_tab_cash_container);
    TextView pointsText = (TextView) v.findViewById(R.id.my_tab_points_text);
    pointsText.setTextColor(textColor);
    ((ImageView) v.findViewById(R.id.my_tab_points_image)).setColorFilter(textColor);
    LinearLayout pointsContainer = (LinearLayout) v.findViewById(R.id.my_tab_points_container);
    TextView spotsText = (TextView) v.findViewById(R.id.my_tab_spots_text);
    spotsText.setTextColor(textColor);
    ((ImageView) v.findViewById(R.id.my_tab_spots_image)).setColorFilter(textColor);
    ProfileImageView profileImage = (ProfileImageView) v.findViewById(R.id.my_tab_image);
    UserProfile user = this.user;
    // bindProfile runs even for a null user, but a click handler is attached only when a user
    // exists.
    profileImage.bindProfile(user, true);
    if (user != null) {
      profileImage.setOnClickListener(new ClickListener(this, 6, context));
    }
    TextView headerText = (TextView) v.findViewById(R.id.header_text);
    headerText.setText(context.getString(R.string.my_header, TypeConverter.headerLabel()));
    headerText.setBackgroundColor(primaryColor);
    headerText.setTextColor(primaryDarkColor);
    v.findViewById(R.id.my_tab_top).setBackgroundColor(primaryColor);
    TextView nameText = (TextView) v.findViewById(R.id.my_tab_name);
    nameText.setTextColor(primaryDarkColor);
    if (user != null) {
      nameText.setText(context.getString(R.string.greeting, user.firstName));
      pointsText.setText(String.valueOf(user.points));
      spotsText.setText(String.valueOf(user.spots));
      HashMap income = user.income;
      // Missing or empty income shows a formatted zero with a null currency.
      if (income == null || income.isEmpty()) {
        cashText.setText(CommonUtils.formatCurrency((String) null, 0.0d));
      } else {
        int count = income.size();
        // A single entry is shown directly; its value is a string parsed as a double, so
        // {"USD"="12.5"} renders formatCurrency("USD", 12.5), and a non-numeric string throws
        // NumberFormatException.
        if (count == 1) {
          String currency;
          Map.Entry singleEntry = (Map.Entry) income.entrySet().iterator().next();
          String value = (String) singleEntry.getValue();
          currency = (String) singleEntry.getKey();
          cashText.setText(CommonUtils.formatCurrency(currency, Double.parseDouble(value)));
        } else {
          // Two or more currencies collapse to the "more" label, and the cash container gets a
          // click handler that carries the whole income map.
          cashText.setText(context.getString(R.string.more));
          cashContainer.setOnClickListener(new ClickListener(context, 7, income));
        }
      }
    } else {
      nameText.setText((CharSequence) null);
      pointsText.setText((CharSequence) null);
      cashText.setText((CharSequence) null);
      spotsText.setText((CharSequence) null);
    }
    // streetScoreEnabled comes from isAutoGeoFenceEnabled and decides the cash container;
    // autoGeoFenceEnabled comes from isPointsEnabled and decides the points container.
    boolean streetScoreEnabled = GeoFenceConfig.isAutoGeoFenceEnabled();
    boolean autoGeoFenceEnabled = GeoFenceConfig.isPointsEnabled();
    // With both flags off the whole earnings block is hidden; otherwise each container is hidden
    // on its own flag.
    if (!streetScoreEnabled && !autoGeoFenceEnabled) {
      v.findViewById(R.id.my_tab_earnings).setVisibility(View.GONE);
      return v;
    }
    if (!streetScoreEnabled) {
      cashContainer.setVisibility(View.GONE);
    }
    if (!autoGeoFenceEnabled) {
      pointsContainer.setVisibility(View.GONE);
    }
    return v;
  }

  @Override
  public final int getViewType() {
    return 22;
  }

  @Override
  public final boolean equals(Object obj) {
    if (!(obj instanceof MyTabHeaderItem)) {
      return false;
    }
    UserProfile other = ((MyTabHeaderItem) obj).user;
    // Two null users count as equal; a null user and a non-null user do not.
    if (user == null || other == null) {
      return user == other;
    }
    return user.id == other.id;
  }
}
