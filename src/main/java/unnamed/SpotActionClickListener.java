/*
 * One listener class serves several buttons of a spot screen, and action picks the behaviour. The
 * choices are: open the spot in maps, start an edit flow, reload the spot, finish the visit, check
 * in, open the feedback screen, or, for any other value, start a "closed_location" edit flow.
 * Actions that go to the network first disable the screen's four action buttons and store the
 * pending work in activity.loadTask. Finishing may first warn about a large upload when Wi-Fi is
 * not connected.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.melvelio.melvelio.R;
import com.melvelio.melvelio.ui.MySpotFeedbackActivity;
import com.melvelio.melvelio.ui.SpotActivity;

import org.json.JSONException;
import org.json.JSONObject;

// SpotActivity click listener
public final class SpotActionClickListener implements View.OnClickListener
{

    /**
     * Values 0 to 5 each have their own case; anything else falls to the default.
     */
    public final int action;
    public final SpotActivity activity;

    public SpotActionClickListener(SpotActivity activity, int action)
    {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        // Stays null unless the check-in branch builds a request.
        JsonTokenRequest request = null;
        switch (action)
        {
            case 0:
            {
                activity.spot.openInMaps();
                break;
            }
            case 1:
            {
                TypeConverter.saveSpotEditFlow(activity.spot, null);
                activity.loadSpot(null);
                break;
            }
            case 2:
            {
                // The four buttons are disabled while the spot reloads. The result goes to a
                // SpotResponseListener with code 1 for this activity.
                activity.checkinButton.setEnabled(false);
                activity.finishButton.setEnabled(false);
                activity.reportClosedButton.setEnabled(false);
                activity.revertClosedButton.setEnabled(false);
                activity.loadTask = TypeConverter.getMainCache().requestSpot(activity.spot.id, new SpotResponseListener(1, activity));
                break;
            }
            case 3: {
                // The upload warning applies only before check-in; a checked-in visit finishes
                // directly.
                if(!activity.checkedIn) {
                    MapHost config = TypeConverter.getApplication().theme;
                    TileLayer settings;
                    TileSource upload;
                    WlanUploadConfig policy;
                    boolean warnEnabled;
                    // Walks theme, appConfig, features and wlanUpload, checking each for null; any
                    // missing link leaves the warning on.
                    if (config != null && (settings = config.appConfig) != null
                            && (upload = settings.features) != null && (policy = upload.wlanUpload) != null) {
                        warnEnabled = policy.enabled;
                    } else {
                        warnEnabled = true;
                    }

                    if (warnEnabled) {
                        long uploadSize = activity.uploadSize;
                        MapHost limitConfig = TypeConverter.getApplication().theme;
                        TileLayer limitSettings;
                        TileSource limitUpload;
                        WlanUploadConfig limitPolicy;
                        int limitMegabytes;
                        if (limitConfig != null && (limitSettings = limitConfig.appConfig) != null
                                && (limitUpload = limitSettings.features) != null
                                && (limitPolicy = limitUpload.wlanUpload) != null) {
                            limitMegabytes = limitPolicy.limitMegabytes;
                        } else {
                            // With no configuration, the threshold is 3 megabytes.
                            limitMegabytes = 3;
                        }
                        // Compares in bytes, limitMegabytes times 1048576: a limit of 3 gives
                        // 3145728, so an upload of that size or more qualifies. The long literal
                        // keeps the product in long arithmetic.
                        if (uploadSize >= limitMegabytes * 1048576L) {
                            final ConnectivityManager connectivityManager = (ConnectivityManager) TypeConverter.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
                            NetworkInfo netInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                            // The dialog appears only when Wi-Fi info exists and reports not
                            // connected. A null NetworkInfo lets the spot finish without asking.
                            if (netInfo != null && !netInfo.isConnected()) {
                                final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                builder.setTitle(R.string.no_wlan_upload_title);
                                final String message = activity.getString(R.string.no_wlan_upload_message, ViewUtils2.humanReadableBytes(activity.uploadSize));
                                builder.setMessage(message);
                                // Each button gets an UploadDialogListener with code 1 or 2. The
                                // break below skips finishSpot here, leaving the next step to the
                                // dialog's listeners.
                                builder.setPositiveButton(R.string.no_wlan_upload_now, new UploadDialogListener(activity, 1));
                                builder.setNegativeButton(R.string.no_wlan_upload_later, new UploadDialogListener(activity, 2));
                                builder.create().show();
                                break;
                            }
                        }
                    }
                }

                // Reached whenever no warning dialog was shown.
                activity.finishSpot();
                break;
            }
            case 4: {
                // Check-in needs isCheckInAllowed and a last known location from ServiceRegistry;
                // without either, the click does nothing.
                if(activity.isCheckInAllowed()) {
                    Location location = ServiceRegistry.INSTANCE.lastLocation;
                    if(location != null) {
                        activity.checkinButton.setEnabled(false);
                        activity.finishButton.setEnabled(false);
                        activity.reportClosedButton.setEnabled(false);
                        activity.revertClosedButton.setEnabled(false);
                        ApiClient api = TypeConverter.getMainCache();
                        long spotId = activity.spot.id;
                        double latitude = location.getLatitude();
                        double longitude = location.getLongitude();
                        ProtoWriter callback = new ProtoWriter(6, activity);
                        // The labelled block lets the JSON failure path leave early with request
                        // still null.
                        checkin: {
                            // When not logged in, handleLoginRequired is called and the callback
                            // receives a NoNetworkError; no request is queued.
                            if (!api.isLoggedIn()) {
                                api.handleLoginRequired();
                                callback.onError(new NoNetworkError());
                            } else {
                                JSONObject body = new JSONObject();
                                try {
                                    body.put("lat", latitude);
                                    body.put("lng", longitude);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    callback.onError(new ErrorResult(e));
                                    break checkin;
                                }
                                // Targets baseUrl plus "spots/{id}/checkin", so spot 42 gives
                                // ".../spots/42/checkin", with body {"lat": ..., "lng": ...}.
                                // Responses pass through JsonResponseHandler and errors through
                                // ErrorListener, and both reach callback.
                                request = new JsonTokenRequest(api.accessToken, 2, ApiConfig.baseUrl() + "spots/" + spotId + "/checkin", body,
                                        new JsonResponseHandler(20, callback), new ErrorListener(api, callback, 23), api.userAgent);
                                api.requestQueue.add(request);
                            }
                        }
                        // Assigned even when request is still null after the login or JSON failure
                        // paths.
                        activity.loadTask = request;
                    }
                }
                break;
            }
            case 5: {
                // Opens the feedback screen with the spot id under "spot_id".
                Intent intent = new Intent(activity, MySpotFeedbackActivity.class);
                intent.putExtra("spot_id", activity.spot.id);
                activity.startActivity(intent);
                break;
            }
            default: {
                // Any action outside 0 to 5 starts an edit flow tagged "closed_location", then
                // reloads the spot.
                TypeConverter.saveSpotEditFlow(activity.spot, "closed_location");
                activity.loadSpot(null);
            }
        }
    }
}
