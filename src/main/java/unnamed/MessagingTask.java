/*
 * Runs one of two jobs on a FirebaseMessaging instance, chosen by taskId. Id 0 calls
 * startSyncIfNeeded. Any other id calls BitmapUtils.prepare with the app context. On API 29 and up
 * it then sends the value of g() as the proxy_retention setting if the stored preference is
 * missing or differs from it. It ends by calling e() when g() is true.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;

import com.google.firebase.messaging.FirebaseMessaging;

import java.io.IOException;

public final class MessagingTask implements Runnable {
    public final int taskId;
    public final FirebaseMessaging messaging;

    public MessagingTask(FirebaseMessaging messaging, int taskId) {
        this.taskId = taskId;
        this.messaging = messaging;
    }

    private final void startSyncIfNeeded() {
        if (this.messaging.e.d() && this.messaging.i(this.messaging.d())) {
            // The read of field i and the call to h(0L) happen while holding the messaging
            // object's monitor, so they cannot interleave with other code synchronized on it.
            synchronized (this.messaging) {
                if (!this.messaging.i) {
                    this.messaging.h(0L);
                }
            }
        }
    }

    @Override
    public final void run() {
        switch (taskId) {
            case 0:
                this.startSyncIfNeeded();
                return;
            default:
                FirebaseMessaging firebaseMessaging = this.messaging;
                Context context = firebaseMessaging.b;
                BitmapUtils.prepare(context);
                AppState appState = firebaseMessaging.c;
                boolean enabled = firebaseMessaging.g();
                if (Build.VERSION.SDK_INT >= 29) {
                    SharedPreferences preferences = PrefsUtil.getPreferences(context);
                    // A stored value equal to enabled skips the send, so repeated runs with an
                    // unchanged setting make no request.
                    if (!preferences.contains("proxy_retention") || preferences.getBoolean("proxy_retention", false) != enabled) {
                        Task task;
                        ServiceClient serviceClient = (ServiceClient) appState.client;
                        // Only clients with a version code of at least 241100000 get a real
                        // request. Older ones get the task from EventTracking.failedTask, built
                        // with an IOException reading SERVICE_NOT_AVAILABLE.
                        if (serviceClient.metadata.getVersionCode() >= 241100000) {
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("proxy_retention", enabled);
                            MessengerClient messengerClient = MessengerClient.getInstance(serviceClient.context);
                            int i;
                            // Request ids are taken and advanced under the client's monitor, so
                            // each send consumes a distinct id.
                            synchronized (messengerClient) {
                                i = messengerClient.nextRequestId;
                                messengerClient.nextRequestId = i + 1;
                            }
                            task = messengerClient.send(new BundleRequest(i, 4, bundle, 0));
                        } else {
                            task = EventTracking.failedTask(new IOException("SERVICE_NOT_AVAILABLE"));
                        }
                        // Both the sent task and the failed one reach the same
                        // ProxyRetentionCallback, which is given the context and the value that
                        // was sent.
                        task.addCallback(new CallbackExecutor(), new ProxyRetentionCallback(context, enabled));
                    }
                }
                // g() is read again here rather than reusing enabled, so a change between the two
                // reads is seen.
                if (this.messaging.g()) {
                    this.messaging.e();
                    return;
                }
                return;
        }
    }
}
