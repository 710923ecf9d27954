/*
 * Renders one user of a ranking list into a reused or newly inflated row and opens that user's
 * profile on a tap. The row shows points or a one-decimal score depending on scoreRanking. The own
 * row is bold and takes no taps.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melvelio.melvelio.R;
import com.melvelio.melvelio.ui.UserProfileActivity;
import com.melvelio.melvelio.ui.list_items.ListItem;
import com.melvelio.melvelio.ui.views.ProfileImageView;

/** A ranking row: position, picture, name and city, and the points (or street score); the own row is bold. */
public final class RankingItem extends ListItem implements View.OnClickListener {
    public final ProfileDetails user;
    public final boolean own;
    public final boolean scoreRanking;

    public RankingItem(ProfileDetails user, boolean own, boolean scoreRanking) {
        this.user = user;
        this.own = own;
        this.scoreRanking = scoreRanking;
    }

    @Override
    public View getView(Context context, LayoutInflater inflater, View convertView, ViewGroup parent) {
        // convertView has the same view type and may come from another row, so every field, style
        // and listener is set again below.
        View view = convertView != null ? convertView : inflater.inflate(R.layout.listitem_ranking, parent, false);
        TextView position = view.findViewById(R.id.ranking_position);
        ProfileImageView image = view.findViewById(R.id.ranking_profile_image);
        TextView name = view.findViewById(R.id.ranking_name);
        TextView city = view.findViewById(R.id.ranking_city);
        TextView value = view.findViewById(R.id.ranking_value);
        position.setText(String.valueOf(user.ranking));
        image.bindProfile(user, own);
        name.setText(user.displayName);
        name.setTypeface(null, own ? Typeface.BOLD : Typeface.NORMAL);
        city.setText(user.city);
        // A null city hides the field so the row keeps no empty line.
        city.setVisibility(user.city != null ? View.VISIBLE : View.GONE);
        // Score rankings show the score with one decimal in the device locale, e.g. 12.345 as
        // 12.3, and an empty text when there is no score. Other rankings show the plain points.
        value.setText(scoreRanking ? (user.score != null ? String.format(java.util.Locale.getDefault(), "%.1f", user.score) : "") : String.valueOf(user.points));
        position.setTextColor(ThemeColors.primaryTextColor());
        name.setTextColor(ThemeColors.primaryTextColor());
        city.setTextColor(ThemeColors.secondaryTextColor());
        value.setTextColor(ThemeColors.accentColor());
        // Null also clears a listener the reused view may still carry from another user's row.
        view.setOnClickListener(own ? null : this);
        return view;
    }

    @Override
    public void onClick(View view) {
        Context context = view.getContext();
        Intent intent = new Intent(context, UserProfileActivity.class);
        intent.putExtra("user_id", user.id);
        context.startActivity(intent);
    }

    @Override
    public int getViewType() {
        return ItemTypes.FRIEND.ordinal();
    }
}
