/*
 * Renders the StreetScore header row from profile. getView keeps the inflated or recycled view in
 * view, so update can refresh the numbers later without a new getView.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melvelio.melvelio.R;
import com.melvelio.melvelio.ui.list_items.ListItem;

import java.util.Locale;

/** Top row of the StreetScore screen: the user's score, points, ranking and whether they are pro. */
public final class OverviewItem extends ListItem {
    public UserProfile2 profile;
    public UserProfile3 scoreData;
    public View view;

    /** Shows the current profile values (when the row exists). */
    public final void update() {
        // Does nothing until both the row exists and a profile is set.
        if (view != null && profile != null) {
            // A null score shows as 0.0. One decimal in the default locale, so 3.25 shows as
            // "3.3", or "3,3" where a comma is the decimal mark.
            double score = profile.score != null ? profile.score.doubleValue() : 0.0;
            ((TextView) view.findViewById(R.id.overview_score)).setText(String.format(Locale.getDefault(), "%.1f", score));
            ((TextView) view.findViewById(R.id.overview_points)).setText(String.valueOf(profile.points));
            ((TextView) view.findViewById(R.id.overview_ranking)).setText(String.valueOf(profile.ranking));
            view.findViewById(R.id.overview_pro_badge).setVisibility(profile.pro ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public final View getView(Context context, LayoutInflater inflater, View convertView, ViewGroup parent) {
        // A recycled convertView is reused as it is; getViewType gives header rows their own type,
        // so the view has this layout.
        view = convertView != null ? convertView : inflater.inflate(R.layout.listitem_streetscore_overview, parent, false);
        update();
        return view;
    }

    @Override
    public final int getViewType() {
        return ItemTypes.HEADER.ordinal();
    }
}
