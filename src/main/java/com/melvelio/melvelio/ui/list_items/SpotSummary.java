/*
 * A list row that shows either a summary of a spot group or, when built with only a count, a "more
 * spots" or "no spots" placeholder. For summary rows the Options set decides what each corner text
 * shows and whether the separator background is used. The top-right text can be the spot id or its
 * distance. The bottom-left text can be the address or a time status, and the bottom-right text
 * can be the address. A RelativeDate returned by TypeConverter.bindStatusView is kept between
 * binds and stopped before each new bind.
 */
package com.melvelio.melvelio.ui.list_items;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melvelio.melvelio.R;
import unnamed.Spot;
import unnamed.TypeConverter;
import com.melvelio.melvelio.ui.views.SpotRewardsView;
import unnamed.TagMatcher;
import unnamed.SpotGroup;
import unnamed.RelativeDate;

import java.util.EnumSet;

public class SpotSummary extends ListItem {

    /**
     * Only read when spotData is null, that is for placeholder rows.
     */
    private int moreCount;
    private SpotGroup spotData;

    public enum Options {
        topRightSpotID, topRightDistance, bottomLeftAddress, bottomLeftTime, bottomRightAddress, showBottomSeparator
    }

    /**
     * Stays null for placeholder rows; getView only reads it when spotData is set.
     */
    private EnumSet<Options> options;
    private RelativeDate dateFormatter;
    /**
     * Taken from the first bottom-left view this item binds and reused on later binds as the
     * default color for the time status.
     */
    private ColorStateList defaultTextColors;

    public static EnumSet<Options> defaultOptions(boolean isLastSummaryOnMap){
        // A row that is not the last one on the map also gets the separator, giving
        // {topRightDistance, bottomLeftTime, showBottomSeparator}; the last row gets only the
        // first two.
        EnumSet<Options> newOptions = EnumSet.of(Options.topRightDistance,Options.bottomLeftTime);
        if (!isLastSummaryOnMap)
            newOptions.add(Options.showBottomSeparator);

        return newOptions;
    }

    public SpotSummary(Spot spot, EnumSet<Options> options) {
        // A single spot is wrapped in its own SpotGroup so both constructors share one rendering
        // path.
        this(new SpotGroup(spot), options);
    }

    public SpotSummary(SpotGroup spotData, EnumSet<Options> options){
        this.spotData = spotData;

        this.options = options;
    }

    /**
     * options stays null here, which is fine because the placeholder branch never reads it.
     */
    public SpotSummary(int moreCount) {
        this.spotData = null;
        this.moreCount = moreCount;
    }

    @Override
    public int getViewType(){
        return ItemTypes.SPOT_SUMMARY.ordinal();
    }

    @Override
    public View getView(Context context, LayoutInflater inflater, View convertView, ViewGroup parent) {
        View view;
        // The placeholder branch ignores convertView and inflates a new view on every call.
        if(spotData == null){
            view = inflater.inflate(R.layout.listitem_spot_xmore, parent, false);
            TextView text = (TextView)view.findViewById(R.id.text);

            // A count of 0 shows the "no spots" text and removes the background. A count of 3
            // instead passes 3 to the plural string and uses the pressable background.
            if(moreCount == 0) {
                text.setText(context.getResources().getString(R.string.NoSpots));
                view.setBackgroundResource(0);
            }else {
                Resources r = context.getResources();
                text.setText(r.getQuantityString(R.plurals.xMoreSpots, moreCount, moreCount));
                view.setBackgroundResource(R.drawable.tiles_pressable_background);
            }
        }else {
            if(convertView == null)
                    convertView = inflater.inflate(R.layout.listitem_spot_summary, parent, false);
            view = convertView;

            if(options.contains(Options.showBottomSeparator))
                    view.setBackgroundResource(R.drawable.tiles_pressable_separator_background);
                else
                    view.setBackgroundResource(R.drawable.tiles_pressable_background);

                ((SpotRewardsView) view.findViewById(R.id.spot_rewards)).setSpots(spotData);

                ((TextView) view.findViewById(R.id.title_text)).setText(spotData.getTitle());
                ((TextView) view.findViewById(R.id.top_left_text)).setText(spotData.getTopLeftText());

                //setup top right text
                TextView topRight = (TextView) view.findViewById(R.id.top_right_text);
                // Only getSpot() feeds the top-right text. When both topRightSpotID and
                // topRightDistance are set, the id wins.
                Spot spot = spotData.getSpot();
                if (spot != null) {
                    if (options.contains(Options.topRightSpotID)) {
                        topRight.setText("#" + spot.id);
                        // Clears the location icon a recycled view may still carry from a distance
                        // binding.
                        topRight.setCompoundDrawables(null, null, null, null);
                        topRight.setVisibility(View.VISIBLE);
                    } else if (options.contains(Options.topRightDistance)
                            && spot.distance != null) {
                        // The distance is scaled by 1000 before formatting, so a value of 1.5 is
                        // passed as 1500.0f.
                        topRight.setText(TagMatcher.formatDistance(context, (float) (spot.distance * 1000.0d)));
                        topRight.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_detail_location, 0, 0, 0);
                        topRight.setVisibility(View.VISIBLE);
                    } else {
                        // Reached when neither top-right option is set, or when the distance
                        // option is set but the spot has no distance.
                        topRight.setVisibility(View.GONE);
                    }
                } else {
                    topRight.setVisibility(View.GONE);
                }

                //setup bottom left text
                if (dateFormatter != null)
                    dateFormatter.stop();
                TextView bottomLeft = (TextView) view.findViewById(R.id.bottom_left_text);
                // Captured only once, so later binds do not pick up colors an earlier status
                // binding may have set.
                if (defaultTextColors == null)
                    defaultTextColors = bottomLeft.getTextColors();
                if (options.contains(Options.bottomLeftAddress)) {
                    bottomLeft.setText(spotData.getAddress());
                    bottomLeft.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_detail_location, 0, 0, 0);
                    bottomLeft.setVisibility(View.VISIBLE);
                } else if (options.contains(Options.bottomLeftTime)) {
                    // The time status comes from getTimeSpot(), which can be a different spot from
                    // the one used for the top-right text.
                    spot = spotData.getTimeSpot();
                    if (spot != null) {
                        bottomLeft.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_detail_duration, 0, 0, 0);
                        // The previous formatter is passed in, and the one returned replaces it,
                        // so the next bind can stop it.
                        dateFormatter = TypeConverter.bindStatusView(spot, bottomLeft, defaultTextColors.getDefaultColor(), dateFormatter);
                    } else {
                        bottomLeft.setVisibility(View.GONE);
                    }
                } else {
                    bottomLeft.setVisibility(View.GONE);
                }

                //setup bottom right text
                TextView bottomRight = (TextView) view.findViewById(R.id.bottom_right_text);
                // Independent of the bottom-left choice: with both address options set, the
                // address appears in both corners.
                if (options.contains(Options.bottomRightAddress)) {
                    bottomRight.setText(spotData.getAddress());
                    bottomRight.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_detail_location, 0, 0, 0);
                    bottomRight.setVisibility(View.VISIBLE);
                } else {
                    bottomRight.setVisibility(View.GONE);
                }
            }

        return view;
    }
}
