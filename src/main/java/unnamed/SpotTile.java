package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melvelio.melvelio.R;
import com.melvelio.melvelio.ui.list_items.SpotSummary;

import java.util.EnumSet;

/**
 * A row of a spots or partner offers tile: a spot is shown as its SpotSummary row; a partner
 * survey offer as its title with the incentive and the points it gives; a count alone as the row
 * telling how many more there are (0: no spots). Every row but the last has a bottom separator.
 */
public class SpotTile {
    public final Object item;
    public final EnumSet styles;
    public final int moreCount;

    public SpotTile(Object item, EnumSet styles) {
        this.item = item;
        this.styles = styles;
        this.moreCount = 0;
    }

    public SpotTile(int moreCount) {
        this.item = null;
        this.styles = null;
        this.moreCount = moreCount;
    }

    public static EnumSet styles(boolean last) {
        return SpotSummary.defaultOptions(last);
    }

    public final View render(Context context, LayoutInflater inflater, View convertView, ViewGroup parent) {
        if (item == null) {
            return new SpotSummary(moreCount).getView(context, inflater, convertView, parent);
        }
        if (item instanceof Spot) {
            return new SpotSummary((Spot) item, styles).getView(context, inflater, convertView, parent);
        }
        SurveyOffer offer = (SurveyOffer) item;
        View view = inflater.inflate(R.layout.listitem_survey_offer, parent, false);
        view.setBackgroundResource(styles.contains(SpotSummary.Options.showBottomSeparator)
                ? R.drawable.tiles_pressable_separator_background : R.drawable.tiles_pressable_background);
        TextView title = view.findViewById(R.id.offer_title);
        title.setText(offer.title);
        title.setTextColor(ThemeColors.getTextColor());
        TextView incentive = view.findViewById(R.id.offer_incentive);
        String currency = offer.incentiveCurrency != null ? offer.incentiveCurrency : "";
        incentive.setText(offer.incentiveAmount != null ? offer.incentiveAmount + " " + currency : "");
        incentive.setTextColor(ThemeColors.getAccentColor());
        TextView points = view.findViewById(R.id.offer_points);
        points.setText(String.valueOf(offer.points));
        points.setTextColor(ThemeColors.getDescriptionColor());
        return view;
    }
}
