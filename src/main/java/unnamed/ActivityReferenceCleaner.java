/*
 * Watches one activity through lifecycle callbacks. After that activity is destroyed without ever
 * having been started, the next pause callback posts a cleanup task at the front of the main
 * handler's queue. It does so only if the paused activity's token field holds the recorded token
 * and its hash matches the recorded one. Setting cleanupPosted and clearing token keep the task
 * from being posted twice.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public final class ActivityReferenceCleaner implements Application.ActivityLifecycleCallbacks {
  public Activity activity;
  public boolean started = false;
  public boolean destroyed = false;
  public boolean cleanupPosted = false;
  public final int activityHash;
  public Object token;

  public ActivityReferenceCleaner(Activity activity) {
    this.activity = activity;
    activityHash = activity.hashCode();
  }

  @Override public final void onActivityPaused(Activity activity) {
    // All three must hold: the tracked activity was destroyed, nothing was posted yet, and it was
    // never seen starting. The callback fires for any activity, not just the tracked one.
    if (destroyed && !cleanupPosted && !started) {
      Object expectedToken = token;

      // If reading a field or posting throws, the flags stay unchanged, so a later pause tries
      // again.
      try {
        final Object currentToken = ActivityTracking.tokenField.get(activity);

        // This is a reference comparison, so the field must hold the very object stored in token.
        if (currentToken != expectedToken) {
          return;
        }

        // Clean up only if this is the activity that was recorded.
        if (activity.hashCode() != activityHash) {
          return;
        }

        final Object thread = ActivityTracking.threadField.get(activity);
        ActivityTracking.mainHandler.postAtFrontOfQueue(
            new DelayedRunnable(
                4,
                thread,
                currentToken,
                false)
        );

        // Later pauses now skip the work, and the token reference is dropped.
        cleanupPosted = true;
        token = null;
      } catch (Throwable throwable) {
        // The fields could not be accessed.
      }
    }
  }

  @Override public final void onActivityStarted(Activity activity) {
    // Identity match, so other activities' starts are ignored.
    if (this.activity == activity) {
      started = true;

    }
  }

  @Override public final void onActivityDestroyed(Activity activity) {
    if (this.activity == activity) {
      // Drops the hold on the destroyed activity; the hash saved in the constructor remains for
      // the pause check.
      this.activity = null;
      destroyed = true;

    }
  }

  @Override public final void onActivityResumed(Activity activity) {
  }

  @Override public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
  }

  @Override public final void onActivityStopped(Activity activity) {
  }

  @Override public final void onActivityCreated(
      Activity activity,
      Bundle savedInstanceState) {
  }
}
