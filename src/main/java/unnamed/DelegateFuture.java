/*
 * Runs one of two jobs on a FirebaseMessaging instance, chosen by taskId. Id 0 calls
 * startSyncIfNeeded. Any other id calls BitmapUtils.prepare with the app context. On API 29 and up
 * it then sends the value of g() as the proxy_retention setting if the stored preference is
 * missing or differs from it. It ends by calling e() when g() is true.
 */
package unnamed;

import com.google.common.util.concurrent.AbstractFuture;

/**
 * Future that holds a Task: j() gives that task's text, or an empty string once c() has cleared
 * the reference.
 */
public final class DelegateFuture extends AbstractFuture {

    public Task delegate;

    @Override
    public final String j() {
        Task task = this.delegate;
        if (task != null) {
            return (String) task.toString();
        }
        return "";
    }

    @Override
    public final void c() {
        this.delegate = null;
    }
}
