package unnamed;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.common.api.Status;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.melvelio.melvelio.ui.UserFeedbackActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;

/**
 * Displays the Google Play In App Review dialog based on certain conditions.
 * <p>
 * The review is only requested when all of these checks pass, in this order:
 * Feature Flag, Minor Not Rated, Major Rate Again, Try Interval, Uses, Used Days and Significant Events.
 * <p>
 * No review is requested while a modal fragment is shown.
 */
public abstract class AppReviewManager {
    
    /**
     * Order matters here, because the last entry is the activity used whenever a caller passes
     * null.
     */
    public static final ArrayList<TrackedActivity> tracked = new ArrayList<>();
    public static DelayedAction timer = null;
    public static int suppressed = 0;
    public static int minSignificantEvents = 0;
    public static int minUses = 0;
    public static int minDays = 0;
    public static ReviewState state = null;

    /**
     * Adds delta to the activity's tracked count. A null activity applies it to the most recently
     * tracked entry, and nothing happens if the list is empty.
     */
    public static void trackActivity(BaseThemedActivity themedActivity, int delta) {
        Activity activity = themedActivity;
        if (themedActivity == null) {
            TrackedActivity last = (TrackedActivity) kotlin.collections.CollectionsKt.lastOrNull((List) tracked);
            activity = last != null ? last.activity : null;
        }
        if (activity != null) {
            tracked.size();
            int idx = indexOfActivity(activity);
            TrackedActivity containerActivity = idx >=0 ? tracked.get(idx) : new TrackedActivity(activity);
            // The entry is always removed and is appended again only while its count stays above
            // zero. This keeps the most recently changed activity at the end.
            if ((containerActivity.count += delta) <= 0) {
                if ((idx = indexOfActivity(containerActivity.activity)) >= 0) { tracked.remove(idx); }
            } else {
                if ((idx = indexOfActivity(containerActivity.activity)) >= 0) { tracked.remove(idx); }
                tracked.add(containerActivity);
            }
            if (tracked.size() == 0) {
                // cancel the rating when no activity is tracked anymore
                if (timer != null) { timer.cancel(); }
                timer = null;
            } else if(tracked.size() > 0) {
                // reschedule the timer event whenever the tracked activities change
                if (timer != null) { timer.cancel(); }
                timer = null;
                // Every change restarts the 3000 ms delay. While suppressed is nonzero, no timer
                // is created at all.
                timer = suppressed == 0 ? new DelayedAction(3000L,
                        (Runnable) () -> requestReview(null)) : null;
            }
        }
    }
    
    /**
     * Searches from the end and returns the highest matching index, or -1. After previous()
     * returns element k, nextIndex() is k, so a match at position 2 returns 2.
     */
    public static int indexOfActivity(Activity activity) {
        for (ListIterator<TrackedActivity> iter = tracked.listIterator(tracked.size()); iter.hasPrevious();) {
            if (iter.previous().activity.equals(activity)) { 
                return iter.nextIndex();
            }
        }
        return -1;
    }

    public static final void forceStateChange() {
        ((PreferenceGroup) state.minor).incrementSignificantEvents();
        ((PreferenceGroup) state.major).incrementSignificantEvents();
        ((PreferenceGroup) state.uses).incrementSignificantEvents();
        ((PreferenceGroup) state.usedDays).incrementSignificantEvents();
        // The groups are saved first and then updated, so the update reads the incremented counts.
        state.save();
        state.update();
    }

    /**
     * Checks run in array order, and the first false result returns silently. Until all of them
     * pass and a context is found, this method records nothing.
     */
    public static void requestReview(UserFeedbackActivity activity) {
        final long nowMillis = System.currentTimeMillis();
        final long sinceRatedMillis = nowMillis - ((Number) ((PreferenceValue) ((PreferenceGroup) state.major).ratedAt).value).longValue();
        final long sinceFirstUseMillis = nowMillis - ((Number) ((PreferenceValue) ((PreferenceGroup) state.uses).firstUsedAt).value).longValue();
        // Uses long arithmetic because 30 days is 2,592,000,000 ms, which is past the int limit of
        // 2,147,483,647.
        final long intervalUsedDaysMillis = minDays * 86400000L;
        final long sinceLastTryMillis = nowMillis - ((Number) ((PreferenceValue) ((PreferenceGroup) state.minor).lastTriedAt).value).longValue();
        TaskHolder featureFlag = new TaskHolder("Feature Flag", 6, new StateCondition(1));
        TaskHolder minorNotRated = new TaskHolder("Minor Not Rated (" + ((PreferenceValue) ((PreferenceGroup) state.uses).ratedAt).value + " == 0)", 6, new StateCondition(2));
        // 10368000000 ms is 120 days (120 × 86,400,000). Dividing by 8.64E07 turns milliseconds
        // into days for the label.
        TaskHolder majorRateAgain = new TaskHolder(String.format(
				"Major Rate Again (" + ((PreferenceValue) ((PreferenceGroup) state.major).ratedAt).value + " <= 0.01 || %.3f days > %.1f days)", sinceRatedMillis / 8.64E07, 120.0),
				6, new ElapsedCondition(sinceRatedMillis, 10368000000L, 0));
        // 86400000 in the label is one day in milliseconds.
        TaskHolder tryInterval = new TaskHolder("Try Interval (" + sinceLastTryMillis + " >= 86400000)", 6, new TryIntervalCondition(sinceLastTryMillis));
        TaskHolder uses = new TaskHolder("Uses (" + ((PreferenceValue) ((PreferenceGroup) state.uses).useCount).value + " >= " + minUses + ")", 6, new StateCondition(3));
        TaskHolder usedDays = new TaskHolder(String.format(
				"Used Days (%.2f >= %.2f)", sinceFirstUseMillis / 8.64E07, intervalUsedDaysMillis / 8.64E07),
				6, new ElapsedCondition(sinceFirstUseMillis, intervalUsedDaysMillis, 1));
        TaskHolder significantEvents = new TaskHolder("Significant Events (" + ((PreferenceValue) ((PreferenceGroup) state.uses).eventCount).value + " >= " + minSignificantEvents + ")", 6, new StateCondition(0));
        // Every label is built up front, even when an earlier check ends the loop.
        TaskHolder[] checks = {featureFlag, minorNotRated, majorRateAgain, tryInterval, uses, usedDays, significantEvents};
        for (int i = 0; i < checks.length; i++) {
            if (!(Boolean) ((ConditionFunction) checks[i].delegate).evaluate()) {
                return;
            }
        }
        Context context;
        // Without an explicit activity, the most recently tracked one is used. If there is
        // neither, no review is requested.
        if (activity == null) {
            TrackedActivity last = (TrackedActivity) kotlin.collections.CollectionsKt.lastOrNull((List) tracked);
            context = last != null ? last.activity : null;
        } else {
            context = activity;
        }
        if (context != null) {
            // exit while a modal fragment is shown
            if (context instanceof androidx.fragment.app.FragmentActivity) {
                // Any ModalFragment in the host's store ends the request before the attempt is
                // recorded.
                List fragments = ((androidx.fragment.app.FragmentActivity) context).getSupportFragmentManager().getFragments();
                for (Object fragment : fragments) {
                    if (fragment instanceof androidx.fragment.app.DialogFragment) {
                        return;
                    }
                }
            }
            FirebaseAnalytics.getInstance(TypeConverter.getApplication()).logEvent("app_review", null);
            // record this attempt in all preference groups
            long resetMillis = System.currentTimeMillis();
            ((PreferenceValue) ((PreferenceGroup) state.minor).lastTriedAt).set(resetMillis, false);
            ((PreferenceValue) ((PreferenceGroup) state.major).lastTriedAt).set(resetMillis, false);
            ((PreferenceValue) ((PreferenceGroup) state.uses).lastTriedAt).set(resetMillis, false);
            ((PreferenceValue) ((PreferenceGroup) state.usedDays).lastTriedAt).set(resetMillis, false);
            // Saved before the review flow starts, so a failed or unavailable flow still counts as
            // a try for the Try Interval check.
            state.save();
            state.update();
            Context applicationContext = context.getApplicationContext();
            // Falls back to the given context when no application context is available.
            if (applicationContext == null) {
                applicationContext = context;
            }

            // Play In-App Review: request the flow, then launch it on the activity
            final ReviewManager reviewManager = ReviewManagerFactory.create(applicationContext);
            final Context reviewContext = context;
            reviewManager.requestReviewFlow().addOnCompleteListener(request -> {
                if (request.isSuccessful() && reviewContext instanceof Activity) {
                    reviewManager.launchReviewFlow((Activity) reviewContext, request.getResult());
                }
            });
            /* STAYS OUT (Play Core review): the library's own client/connector code, done by ReviewManager above
            ReviewManagerHolder holder = new ReviewManagerHolder(new ReviewClient(applicationContext));
            ReviewClient client = (ReviewClient) holder.client;
            PlayLogger logger = ReviewClient.LOGGER;
            logger.info("requestInAppReview (%s)", client.packageName);
            ServiceConnector connector = client.connector;
            ReviewTask task;
            // Without a connector, the result is an already failed task with code -1 rather than a
            // thrown exception. The listener below therefore handles both outcomes.
            if (connector == null) {
                Object[] args = new Object[0];
                if (Log.isLoggable("PlayCore", 6)) {
                    PlayLogger.error(logger.tag, "Play Store app is either not installed or not the official version", args);
                }
                Locale locale = Locale.getDefault();
                Integer errorCode = -1;
                HashMap messages = ReviewErrorCodes.MESSAGES;
                // If MESSAGES has no entry for the code, the text ends after "Review Error(-1): ".
                // Otherwise the message and its reference anchor are appended.
                String message = String.format(locale, "Review Error(%d): %s", errorCode,
                        !messages.containsKey(errorCode) ? ""
                        : (String) messages.get(errorCode)
                        + " (https://developer.android.com/reference/com/google/android/play/core/review/model/ReviewErrorCode.html#"
                        + (String) ReviewErrorCodes.ANCHORS.get(errorCode) + ")");
                Status status = new Status(-1, message, null, null);
                task = TaskFactory.forException(new ReviewException(status));
            } else {
                TaskSource source = new TaskSource();
                ReviewFlowListener listener = new ReviewFlowListener(client, source, source);
                ConnectorTask connectorTask = new ConnectorTask(connector, source, source, listener);
                // The request runs on the connector's handler, and the task completes later
                // through source.
                connector.getHandler().post(connectorTask);
                task = source.task;
            }
            task.addListener(new TaskListener(holder, 13, context));
            */
        }
    }
}
