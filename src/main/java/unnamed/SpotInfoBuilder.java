package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melvelio.melvelio.R;
import com.melvelio.melvelio.ui.list_items.SpotSummary;

/**
 * Summary row at the top of the spot preview: a spot is shown as its SpotSummary row; a partner
 * survey offer as its title with the incentive and the points it gives.
 */
public final class SpotInfoBuilder {
    public static final int DEFAULT_STYLE = 0;

    public final Object item;
    public final int style;

    public SpotInfoBuilder(Object item, int style) {
        this.item = item;
        this.style = style;
    }

    public final View buildView(Context context, LayoutInflater inflater, View convertView, ViewGroup parent) {
        if (item instanceof Spot) {
            return new SpotSummary((Spot) item, SpotSummary.defaultOptions(true)).getView(context, inflater, convertView, parent);
        }
        SurveyOffer offer = (SurveyOffer) item;
        View view = inflater.inflate(R.layout.listitem_survey_offer, parent, false);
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
