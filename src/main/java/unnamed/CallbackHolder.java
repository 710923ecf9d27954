package unnamed;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.OnBackPressedCallback;

import com.melvelio.melvelio.ui.Melvelio;
import com.melvelio.melvelio.ui.UserFeedbackActivity;
import com.melvelio.melvelio.ui.WelcomeWebViewActivity;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Back handling of a screen (androidx OnBackPressedCallback, passed to getOnBackPressedDispatcher().addCallback).
 * priority picks the action: 1 runs the payload back action (ContinuationSource.map(this)), 3 TaskActivity
 * submitTask(), 4 UserFeedbackActivity closes (RESULT_OK once feedback was sent), 5 welcome page: web history
 * first, then the main screen.
 */
public final class CallbackHolder extends OnBackPressedCallback {
    public CleanupListener handler;
    public final CopyOnWriteArrayList listeners;
    public int priority;
    public Object payload;
    public boolean sticky;

    public CallbackHolder(boolean sticky) {
        super(sticky);
        this.sticky = sticky;
        this.listeners = new CopyOnWriteArrayList();
    }

    public CallbackHolder(int priority, Object payload) {
        this(true);
        this.priority = priority;
        this.payload = payload;
    }

    /* STAYS OUT (androidx): the library's own back callback over its CallbackPayload (fragment/appcompat internals); no app caller
    public CallbackHolder(CallbackPayload callbackPayload) {
        this(false);
        this.priority = 0;
        this.payload = callbackPayload;
    }
    */

    @Override
    public void handleOnBackPressed() {
        switch (priority) {
            case 1:
                ((ContinuationSource) payload).map(this);
                return;
            case 3:
                ((TaskActivity) payload).submitTask();
                return;
            case 4: {
                UserFeedbackActivity activity = (UserFeedbackActivity) payload;
                if (activity.spotFeedbackSubmitted) {
                    activity.setResult(Activity.RESULT_OK);
                }
                activity.finish();
                return;
            }
            case 5: {
                WelcomeWebViewActivity activity = (WelcomeWebViewActivity) payload;
                if (activity.webView.canGoBack()) {
                    activity.webView.goBack();
                    return;
                }
                activity.startActivity(new Intent().setClass(activity, Melvelio.class));
                activity.finish();
                return;
            }
            default:
                ErrorLogger.log("CallbackHolder kind " + priority + " has no back action");
        }
    }
}
