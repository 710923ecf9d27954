package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import com.melvelio.melvelio.ui.EditProfileActivity;
import com.melvelio.melvelio.ui.MySpotsFeedbackActivity;
import com.melvelio.melvelio.ui.SettingsActivity;
import com.melvelio.melvelio.ui.WebActivity;
import com.melvelio.melvelio.ui.tasks.BarcodeTaskActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs one of several actions when a dialog button is clicked; the integer type given at
 * construction picks the action. Each branch casts data to the screen or fragment it expects.
 * Types 0 to 6 handle a queued action, the app's system settings page, dismissing, opening web
 * pages, a map type choice and a feedback mark-read request. Any other type sends a profile
 * deletion request. Both network branches check login, build a SpotsRequest with the cached access
 * token and user agent, queue it, and hand the request, or null, back to the screen.
 */
public final class ClickActionHandler implements DialogInterface.OnClickListener {
    public final int type;
    public final Object data;

    /**
     * type selects the branch in onClick, and data must be an instance of the class that branch
     * casts to, or the click throws ClassCastException.
     */
    public ClickActionHandler(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (type) {
            case 0:
                // Removes the first pending action and executes it, then calls handleReject;
                // pendingActions must not be empty or remove(0) throws.
                BarcodeTaskActivity activity = (BarcodeTaskActivity) data;
                int i = BarcodeTaskActivity.resultOk;
                ((QueuedAction) activity.pendingActions.remove(0)).execute();
                activity.handleReject();
                return;

            case 1:
                MediaCaptureActivity mediaCaptureActivity = (MediaCaptureActivity) data;
                // The dialog is dismissed before the settings screen is started.
                dialog.dismiss();
                Intent intent = new Intent( Settings.ACTION_APPLICATION_DETAILS_SETTINGS );
                intent.addFlags( 268435456 );
                // A package URI built from this app's own package name makes the settings intent
                // open this app's details page.
                intent.setData( Uri.fromParts( "package", mediaCaptureActivity.getPackageName(), null ) );
                mediaCaptureActivity.startActivity( intent );
                return;

            case 2:
                androidx.fragment.app.DialogFragment deactivatePasswordDialogFragment = (androidx.fragment.app.DialogFragment) data;
                deactivatePasswordDialogFragment.dismiss();
                return;

            case 3:
                EditProfileActivity editProfileActivity = (EditProfileActivity) data;
                int i3 = EditProfileActivity.NO_RESULT_CODE;
                dialog.dismiss();
                int i4 = WebActivity.DEFAULT_FLAGS;
                // Passes null for the spot and its id, unlike case 4, which forwards the help
                // fragment's spot and spotId.
                Checks2.startWebActivity(null, editProfileActivity, null);
                return;

            case 4:
                HelpDialogFragment helpDialogFragment = (HelpDialogFragment) data;
                androidx.fragment.app.FragmentActivity activity2 = helpDialogFragment.requireActivity();
                int i5 = WebActivity.DEFAULT_FLAGS;
                Checks2.startWebActivity(helpDialogFragment.spot, activity2, helpDialogFragment.spotId);
                return;

            case 5:
                com.melvelio.melvelio.ui.fragments.dialogs.MapTypeDialog mapTypeDialogFragment = (com.melvelio.melvelio.ui.fragments.dialogs.MapTypeDialog) data;
                int i6 = 0;
                // Maps list position to a stored map type: 0 gives 1, 1 gives 4, 2 gives 2. Any
                // other position leaves 0, which skips saving. For example, which = 1 stores 4.
                if (which == 0) {
                    i6 = 1;
                } else if (which == 1) {
                    i6 = 4;
                } else if (which == 2) {
                    i6 = 2;
                }
                int mapType = i6;
                if (mapType != 0) {
                    // The choice is written to preferences under map_type and, with apply, saved
                    // asynchronously. It is also posted as a fragment result to the parent
                    // fragment manager so a listener there receives the new type.
                    SharedPreferences.Editor edit = AppContext.getApplication().getPreferences().edit();
                    edit.putInt("map_type", mapType);
                    edit.apply();
                    Bundle bundle = new Bundle();
                    bundle.putInt("MapTypeDialog.result.map_type", mapType);
                    mapTypeDialogFragment.getParentFragmentManager().setFragmentResult("MapTypeDialog.request.map_type_selected", bundle);
                    return;
                }
                return;

            case 6:
                MySpotsFeedbackActivity mySpotsFeedbackActivity = (MySpotsFeedbackActivity) data;
                int i7 = MySpotsFeedbackActivity.NO_FLAGS;
                // The loader is shown before any outcome; actionHandler is the callback for both
                // the response and the error paths built below.
                mySpotsFeedbackActivity.setLoaderVisible(true);
                ApiClient mainCache = AppContext.getMainCache();
                VariantHolder actionHandler = new VariantHolder(25, mySpotsFeedbackActivity);
                SpotsRequest request;
                // When not logged in, the login-required flow runs and the handler gets a
                // NoNetworkError at once; nothing is queued and the stored request becomes null.
                if (!mainCache.isLoggedIn()) {
                    mainCache.handleLoginRequired();
                    actionHandler.onError(new NoNetworkError());
                    request = null;
                } else {
                    // The body asks for all company feedback to be marked read; put can only fail
                    // with JSONException, which reaches the handler as an ErrorResult.
                    JSONObject jSONObject = new JSONObject();
                    try {
                        jSONObject.put("scope", "all");
                        jSONObject.put("read", true);
                        SpotsRequest spotsRequest = new SpotsRequest(
                                mainCache.accessToken, 7, ApiUrls.getBaseUrl().concat("profile/spots/company_feedback"),
                                jSONObject,
                                new JsonResponseHandler(24, actionHandler),
                                new ErrorListener(mainCache, actionHandler, 27),
                                mainCache.userAgent
                        );
                        request = spotsRequest;
                        mainCache.requestQueue.add(spotsRequest);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        actionHandler.onError(new ErrorResult(e));
                        request = null;
                    }
                }
                // Stored even when null, replacing whatever request the activity held before.
                mySpotsFeedbackActivity.markReadRequest = request;
                return;

            default:
                // Every type not matched above lands here, so data must then be a
                // SettingsActivity.
                SettingsActivity settingsActivity = (SettingsActivity) data;
                int i8 = SettingsActivity.DEFAULT_FLAG;
                ApiClient mainCache2 = AppContext.getMainCache();
                ActionHandler resultCallback = new ActionHandler(3, settingsActivity);
                SpotsRequest request2;
                if (!mainCache2.isLoggedIn()) {
                    mainCache2.handleLoginRequired();
                    resultCallback.onError(new NoNetworkError());
                    request2 = null;
                } else {
                    // Sent with a null body and method code 1, where the feedback request uses 7
                    // with a JSON body.
                    SpotsRequest spotsRequest2 = new SpotsRequest(
                            mainCache2.accessToken, 1, ApiUrls.getBaseUrl().concat("profile/deletion_request"),
                            null,
                            new JsonResponseHandler(1, resultCallback),
                            new ErrorListener(mainCache2, resultCallback, 0),
                            mainCache2.userAgent
                    );
                    request2 = spotsRequest2;
                    mainCache2.requestQueue.add(spotsRequest2);
                }
                // The activity receives the queued request, or null when the user was not logged
                // in.
                settingsActivity.setTaskLock(request2);
                return;
        }
    }
}
