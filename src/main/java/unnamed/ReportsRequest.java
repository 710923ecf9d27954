package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.melvelio.melvelio.ui.ReportLocationActivity;

import java.util.List;

/**
 * Result of loading the areas near the own position (lat, lng) where the spot may not be reported:
 * they replace the screen's restricted areas and the report button is checked again.
 */
public final class ReportsRequest implements AreaListCallback, Response.ErrorListener {
    public final ReportLocationActivity activity;
    public final double latitude;
    public final double longitude;

    public ReportsRequest(ReportLocationActivity activity, double latitude, double longitude) {
        this.activity = activity;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public final void onSuccess(List<Area> areas) {
        activity.restrictedAreas.clear();
        activity.restrictedAreas.addAll(areas);
        if (activity.correctingPosition && activity.pinMarker != null) {
            activity.updateButtonState(activity.pinMarker.getPosition().latitude, activity.pinMarker.getPosition().longitude);
        } else {
            activity.updateButtonState(latitude, longitude);
        }
    }

    @Override
    public final void onFailure(VolleyError error) {
        ErrorLogger.log("loading the report areas failed: " + error);
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        onFailure(error);
    }
}
