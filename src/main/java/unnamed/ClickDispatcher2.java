/*
 * Routes a view click to one of many actions, chosen by an integer case number fixed at
 * construction, and casts the stored target to the type that case expects. Most cases act on a
 * task or screen activity: they submit and finish when the activity allows it, finish with an OK
 * result, or open another screen. Other cases toggle a text view, reload tiles, run a page script,
 * send a news comment through the shared API client, page a tour, or open the app's store listing.
 * If the caseId and the target's type do not match, the click fails with a ClassCastException;
 * construction does not check this.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.melvelio.melvelio.ui.MySpotsActivity;
import com.melvelio.melvelio.ui.MySpotsFeedbackActivity;
import com.melvelio.melvelio.ui.PushRegionsActivity;
import com.melvelio.melvelio.ui.PushRegionsSettingsActivity;
import com.melvelio.melvelio.ui.ReportLocationActivity;
import com.melvelio.melvelio.ui.SpotsPreviewActivity;
import com.melvelio.melvelio.ui.StreetnewsDetailActivity;
import com.melvelio.melvelio.ui.TourActivity;

import com.melvelio.melvelio.ui.UserFeedbackActivity;
import com.melvelio.melvelio.ui.tasks.DownloadTaskActivity;
import com.melvelio.melvelio.ui.tasks.HtmlTaskActivity;
import com.melvelio.melvelio.ui.tasks.InfoTaskActivity;
import com.melvelio.melvelio.ui.tasks.LocationTaskActivity;
import com.melvelio.melvelio.ui.tasks.MultipleChoiceTaskActivity;
import com.melvelio.melvelio.ui.tasks.PartnerSurveyActivity;
import com.melvelio.melvelio.ui.tasks.RatingTaskActivity;
import com.melvelio.melvelio.ui.tasks.TextTaskActivity;
import com.melvelio.melvelio.ui.views.ExpandableTextView;
import com.melvelio.melvelio.ui.views.SwitchPreferenceWithInfoIcon;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class ClickDispatcher2 implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Any value without its own case, such as 0, 1, 12, 16 or
     * anything above 23, reaches default and is treated as a UserFeedbackActivity.
     */
    public final int caseId;
    /**
     * Object the chosen branch acts on; its runtime type must match that branch's cast.
     */
    public final Object target;

    public ClickDispatcher2(int i, Object obj) {
        this.caseId = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        // In the tour branch this holds the page step, -1 or 1.
        int i;
        // Stays null unless the comment branch queues a request; that branch stores the value into
        // detailRequest either way.
        SpotsRequest request = null;
        switch (this.caseId) {
/* STAYS OUT (material): kinds 0 (bottom-sheet dismiss) and 1 (text-field clear icon) are material library internals; no app code constructs them, the served material library does this itself
            case 0:
                ((BaseSheetFragment) this.target).dismissSheet(false, false);
                return;
            case 1:
                SearchField searchField = (SearchField) this.target;
                // Without an input view the click does nothing, and onCleared is not called.
                if (searchField.inputView != null) {
                    Editable text = searchField.inputView.getText();
                    if (text != null) {
                        text.clear();
                    }
                    searchField.onCleared();
                    return;
                }
                return;
*/
            case 2:
                DownloadTaskActivity downloadTaskActivity = (DownloadTaskActivity) this.target;
                int resultOk = DownloadTaskActivity.resultOk;
                // Submits and finishes only when the activity reports its input as allowed;
                // otherwise the click is ignored and the screen stays open.
                if (downloadTaskActivity.isSubmitAllowed()) {
                    downloadTaskActivity.setResultAndFinish();
                    return;
                }
                return;
            case 3:
                // SpotsLoader (gen-B name) = the main screen's SpotTileModel: a forced reload of the tiles
                ((SpotTileModel) this.target).needsRefresh = true;
                ((SpotTileModel) this.target).refreshTiles();
                return;
            case 4:
                ExpandableTextView expandableTextView = (ExpandableTextView) this.target;
                // Flips the current state, so each click alternates between expanded and
                // collapsed.
                expandableTextView.setCollapsed(!expandableTextView.collapsed);
                return;
            case 5:
                HtmlTaskActivity htmlTaskActivity = (HtmlTaskActivity) this.target;
                // The flag is set before loadUrl, so it is already true when the script runs; the
                // script calls a page-side dump() and passes its result to SprAndroid.dump.
                htmlTaskActivity.dumpPending = true;
                htmlTaskActivity.webView.loadUrl("javascript:SprAndroid.dump(melvelio.dump());");
                return;
            case 6:
                InfoTaskActivity infoTaskActivity = (InfoTaskActivity) this.target;
                // In this mode the activity closes with result -1 (Activity.RESULT_OK) without
                // marking the info as acknowledged and without checking whether submission is
                // allowed.
                if (infoTaskActivity.returnInsteadOfSave) {
                    infoTaskActivity.setResult(-1);
                    infoTaskActivity.finish();
                    return;
                }
                // Set before the check and left set even when submission is refused, so a later
                // click finds it already acknowledged.
                infoTaskActivity.acknowledged = true;
                if (infoTaskActivity.isSubmitAllowed()) {
                    infoTaskActivity.setResultAndFinish();
                    return;
                }
                return;
            case 7:
                LocationTaskActivity locationTaskActivity = (LocationTaskActivity) this.target;
                int defaultValue = LocationTaskActivity.DEFAULT_VALUE;
                // Same gate as the download task: nothing happens until submission is allowed.
                if (locationTaskActivity.isSubmitAllowed()) {
                    locationTaskActivity.setResultAndFinish();
                    return;
                }
                return;
            case 8:
                MultipleChoiceTaskActivity multipleChoiceTaskActivity = (MultipleChoiceTaskActivity) this.target;
                int multipleChoiceIndex = MultipleChoiceTaskActivity.DEFAULT_INDEX;
                if (multipleChoiceTaskActivity.isSubmitAllowed()) {
                    multipleChoiceTaskActivity.setResultAndFinish();
                    return;
                }
                return;
            case 9:
                MySpotsActivity mySpotsActivity = (MySpotsActivity) this.target;
                int noFlags = MySpotsActivity.NO_FLAGS;
                // The feedback screen opens on top and this activity is not finished, so it stays
                // on the back stack.
                mySpotsActivity.startActivity(new Intent(mySpotsActivity, MySpotsFeedbackActivity.class));
                return;
            case 10:
                SurveyOffer surveyOffer = (SurveyOffer) this.target;
                // The context comes from the clicked view because the target here is a data
                // object, not an activity; the offer is passed as the partner_spot extra.
                Context context = view.getContext();
                Intent intent = new Intent(context, SpotsPreviewActivity.class);
                intent.putExtra("partner_spot", surveyOffer);
                context.startActivity(intent);
                return;
            case 11:
                PartnerSurveyActivity partnerSurveyActivity = (PartnerSurveyActivity) this.target;
                int partnerSurveyIndex = PartnerSurveyActivity.DEFAULT_INDEX;
                // The button is disabled before finish, so it cannot be tapped again while the
                // activity closes.
                partnerSurveyActivity.finishButton.setEnabled(false);
                partnerSurveyActivity.finish();
                return;
/* STAYS OUT (material): kind 12 is the password-toggle end icon of TextInputLayout; no app code constructs it
            case 12:
                PasswordField passwordField = (PasswordField) this.target;
                TextView textView = passwordField.editText;
                if (textView != null) {
                    // Read before toggling and restored after, because changing the transformation
                    // method moves the cursor.
                    int selectionEnd = textView.getSelectionEnd();
                    TextView currentView = passwordField.editText;
                    // i is 1 when the text is currently masked, so masking is removed. Otherwise
                    // masking is applied.
                    if (currentView == null || !(currentView.getTransformationMethod() instanceof PasswordTransformationMethod)) {
                        i = 0;
                    } else {
                        i = 1;
                    }
                    TextView targetView = passwordField.editText;
                    if (i != 0) {
                        targetView.setTransformationMethod(null);
                    } else {
                        targetView.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    // A negative end means there is no selection, so none is restored.
                    if (selectionEnd >= 0) {
                        passwordField.editText.setSelection(selectionEnd);
                    }
                    passwordField.refresh();
                    return;
                }
                return;
*/
            case 13:
                PushRegionsSettingsActivity pushRegionsSettingsActivity = (PushRegionsSettingsActivity) this.target;
                int none = PushRegionsSettingsActivity.NONE;
                Intent regionsIntent = new Intent(pushRegionsSettingsActivity, PushRegionsActivity.class);
                regionsIntent.putExtra("with_radius", true);
                // The result handler must recognise the reply by request code 6; with_radius is
                // always sent as true.
                pushRegionsSettingsActivity.startActivityForResult(regionsIntent, 6);
                return;
            case 14:
                RatingTaskActivity ratingTaskActivity = (RatingTaskActivity) this.target;
                int ratingIndex = RatingTaskActivity.DEFAULT_INDEX;
                if (ratingTaskActivity.isSubmitAllowed()) {
                    ratingTaskActivity.setResultAndFinish();
                    return;
                }
                return;
            case 15:
                ReportLocationActivity reportLocationActivity = (ReportLocationActivity) this.target;
                Address address = reportLocationActivity.lastAddress;
                // Until an address has been resolved the click does nothing; after that, the
                // address is handed to the dialog as its address argument.
                if (address != null) {
                    com.melvelio.melvelio.ui.fragments.dialogs.AddressDialog addressDialogFragment = new com.melvelio.melvelio.ui.fragments.dialogs.AddressDialog();
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("address", address);
                    addressDialogFragment.setArguments(bundle);
                    addressDialogFragment.show(reportLocationActivity.getSupportFragmentManager(), "address_dialog");
                    return;
                }
                return;
/* STAYS OUT (Facebook SDK): kind 16 is the codeless auto-logging click delegate; no app code constructs it
            case 16:
                ClickDelegate clickDelegate = (ClickDelegate) this.target;
                clickDelegate.handler.handle(clickDelegate, view);
                return;
*/
            case 17:
                ((SpotGroup) this.target).openSpots(view.getContext(), null, false, 1, false);
                return;
            case 18:
                StreetnewsDetailActivity streetnewsDetailActivity = (StreetnewsDetailActivity) this.target;
                int initialTab = StreetnewsDetailActivity.INITIAL_TAB;
                // Hides the keyboard on every click, even when nothing is sent.
                LatLngBoundsFactory.hideKeyboard(streetnewsDetailActivity);
                CharSequence comment = streetnewsDetailActivity.commentField.getText();
                // Sends only non-empty text, and only while detailRequest is null; a click while
                // it holds a request does nothing beyond hiding the keyboard.
                if (comment != null && comment.length() > 0 && streetnewsDetailActivity.detailRequest == null) {
                    // Disabled before any outcome is known, including on the error paths below.
                    streetnewsDetailActivity.commentButton.setEnabled(false);
                    ApiClient mainCache = TypeConverter.getMainCache();
                    long newsId = streetnewsDetailActivity.newsItem.id;
                    String body = comment.toString();
                    // The same writer backs the success handler and both error paths below.
                    ProtoWriter protoWriter = new ProtoWriter(8, streetnewsDetailActivity);
                    if (mainCache.isLoggedIn()) {
                        JSONObject json = new JSONObject();
                        try {
                            json.put("body", body);
                            // For news id 42 the address is the base URL followed by
                            // news/42/comments, and the JSON carries the text under the key body.
                            request = new SpotsRequest(mainCache.accessToken, ApiUrls.baseUrl() + "news/" + newsId + "/comments", json, new JsonResponseHandler(27, protoWriter), new ErrorListener(mainCache, protoWriter, 2), mainCache.userAgent);
                            mainCache.requestQueue.add(request);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A JSON failure is reported through the writer, and request stays
                            // null.
                            protoWriter.onError(new ErrorResult(e));
                        }
                    } else {
                        // When logged out, no request is built: the login flow is triggered and
                        // the writer receives a NoNetworkError.
                        mainCache.handleLoginRequired();
                        protoWriter.onError(new NoNetworkError());
                    }
                    // Stores the queued request, or null after a failure; only the null case lets
                    // the guard above accept another send.
                    streetnewsDetailActivity.detailRequest = request;
                    return;
                }
                return;
            case 19:
                SwitchPreferenceWithInfoIcon switchPreferenceWithInfoIcon = (SwitchPreferenceWithInfoIcon) this.target;
                ValueMapper valueMapper = switchPreferenceWithInfoIcon.infoClickHandler;
                if (valueMapper != null) {
                    // The info handler is called only when one is set, and it receives the
                    // preference itself.
                    valueMapper.map(switchPreferenceWithInfoIcon);
                    return;
                }
                return;
            case 20:
                TextTaskActivity textTaskActivity = (TextTaskActivity) this.target;
                int firstIndex = TextTaskActivity.FIRST_INDEX;
                // Gated by canFinish rather than isSubmitAllowed; a false result leaves the screen
                // open.
                if (textTaskActivity.canFinish()) {
                    textTaskActivity.setResultAndFinish();
                    return;
                }
                return;
            case 21:
                CleanupListener cleanupListener = ((HeaderView) this.target).disposable;
                if (cleanupListener != null) {
                    // Runs the header's listener only when one is set; otherwise the click is
                    // ignored.
                    cleanupListener.invoke();
                    return;
                }
                return;
            case 22:
                TourTouchListener tourTouchListener = (TourTouchListener) this.target;
                TourActivity tourActivity = tourTouchListener.tourActivity;
                if (tourActivity != null) {
                    // downX is the horizontal touch position stored by the touch listener; a
                    // negative value skips paging.
                    float f = tourTouchListener.downX;
                    if (f >= 0.0f) {
                        // The left half steps back and the right half steps forward. On a
                        // 1080-pixel view, downX 300 is below 540, so i is -1 and page 2 becomes
                        // page 1.
                        if (f < ((float) view.getWidth()) / 2.0f) {
                            i = -1;
                        } else {
                            i = 1;
                        }
                        int currentItem = tourActivity.pager.getCurrentItem() + i;
                        // Only pages 0 to 5 are valid, so stepping past either end, such as
                        // forward from page 5, does nothing.
                        if (currentItem >= 0 && currentItem < 6) {
                            ViewPager viewPager = tourActivity.pager;
                            // ViewPager's own pending-populate flag was cleared here (internal); setCurrentItem below does the same move
                            viewPager.setCurrentItem(currentItem, true);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 23:
                androidx.fragment.app.Fragment fragment = (androidx.fragment.app.Fragment) this.target;
                String packageName = TypeConverter.getApplication().getPackageName();
                // Strips at most one of these suffixes, the first one found, so app.id.staging
                // becomes app.id and the listing opened is the main one.
                for (String str : (List<String>) kotlin.collections.CollectionsKt.listOf(new String[]{".develop", ".staging"})) {
                    if (packageName.endsWith(str)) {
                        packageName = kotlin.text.StringsKt.removeSuffix(packageName, str);
                        break;
                    }
                }
                try {
                    // Tries a market URI first; if no installed app handles it, the
                    // ActivityNotFoundException leads to the same listing on the store's website.
                    fragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + packageName)));
                    return;
                } catch (ActivityNotFoundException e) {
                    fragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=".concat(packageName))));
                    return;
                }
            default:
                // Reached for every caseId that has no case of its own.
                UserFeedbackActivity userFeedbackActivity = (UserFeedbackActivity) this.target;
                // The button is disabled first, then the activity closes with result -1.
                userFeedbackActivity.submitButton.setEnabled(false);
                userFeedbackActivity.setResult(-1);
                userFeedbackActivity.finish();
                return;
        }
    }
}
