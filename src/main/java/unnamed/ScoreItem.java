/*
 * A list row for one score with a progress bar. getView inflates or reuses the row, fills the
 * icon, title and description with theme colors, and remembers the row. Later setProgress calls
 * then redraw the bar and the value text in place through bind.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melvelio.melvelio.R;
import com.melvelio.melvelio.ui.list_items.ListItem;

import java.util.Locale;

/**
 * One StreetScore part (experience, quality, commitment, activity): icon, title, description and a
 * bar of the reached value against the value needed for pro status ("value / total").
 */
public final class ScoreItem extends ListItem {
    public final Drawable icon;
    public final String title;
    public final String description;
    public double value;
    public double total;
    /**
     * The last row returned by getView. It is null until then, so a setProgress call before the
     * first getView only stores the numbers.
     */
    public View view;

    public ScoreItem(Drawable icon, String title, String description) {
        this.icon = icon;
        this.title = title;
        this.description = description;
    }

    public final void setProgress(double value, double total) {
        this.value = value;
        this.total = total;
        if (view != null) {
            bind(view);
        }
    }

    @Override
    public final View getView(Context context, LayoutInflater inflater, View convertView, ViewGroup parent) {
        // A recycled convertView is filled again rather than inflated anew.
        View row = convertView != null ? convertView : inflater.inflate(R.layout.listitem_streetscore, parent, false);
        view = row;
        ((ImageView) row.findViewById(R.id.score_icon)).setImageDrawable(icon);
        TextView titleView = row.findViewById(R.id.score_title);
        titleView.setText(title);
        titleView.setTextColor(ThemeColors.getTextColor());
        TextView descriptionView = row.findViewById(R.id.score_description);
        descriptionView.setText(description);
        descriptionView.setTextColor(ThemeColors.getDescriptionColor());
        bind(row);
        return row;
    }

    public final void bind(View row) {
        ProgressBar bar = row.findViewById(R.id.score_progress);
        // The bar runs from 0 to 1000, so the ratio keeps three decimals: a value of 7.5 against a
        // total of 10 gives round(0.75 × 1000) = 750.
        bar.setMax(1000);
        // The ratio is capped at 1, so a value above the total fills the bar. A total of 0 or
        // below shows an empty bar instead of dividing by zero.
        bar.setProgress(total > 0 ? (int) Math.round(Math.min(1.0, value / total) * 1000) : 0);
        ((TextView) row.findViewById(R.id.score_value)).setText(String.format(Locale.getDefault(), "%.1f / %.1f", value, total));
    }

    @Override
    public final int getViewType() {
        return ItemTypes.MAIN.ordinal();
    }
}
