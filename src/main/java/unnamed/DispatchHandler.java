package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;

import com.melvelio.melvelio.ui.views.DateView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The handler's behaviour is chosen by kind. The target is a WeakReference to a dialog for 0, a
 * DateView for 1, a BroadcastSender for 2, and a PreferenceListFragment otherwise.
 */
public final class DispatchHandler extends Handler {
    public Object target;
    public final int kind;

    public DispatchHandler(Object target, Looper looper, int kind) {
        super(looper);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (this.kind) {
            case 0:
                switch (msg.what) {
                    // -1 to -3 are the DialogInterface button codes. The dialog comes from the
                    // weak reference and is null once it has been collected.
                    case -3:
                    case -2:
                    case -1:
                        ((DialogInterface.OnClickListener) msg.obj).onClick((DialogInterface) ((WeakReference) this.target).get(), msg.what);
                        return;
                    case 1:
                        ((DialogInterface) msg.obj).dismiss();
                        return;
                    default:
                        return;
                }
            case 1:
                super.handleMessage(msg);
                ((DateView) this.target).refresh();
                return;
/* STAYS OUT (androidx localbroadcastmanager / preference internals): kind 2 delivers LocalBroadcastManager's pending broadcasts and the default kind binds PreferenceFragmentCompat's list; only kind 1 (DateView) is constructed by app code, the served libraries do the rest
            case 2:
                if (msg.what == 1) {
                    BroadcastSender broadcastSender = (BroadcastSender) this.target;
                    // deliver pending broadcasts until none are left
                    while (true) {
                        int count;
                        StreamConsumer[] records;
                        // The lock is held only while the pending list is copied and cleared.
                        // Receivers run outside it, so broadcasts they send are picked up on the
                        // next pass.
                        synchronized ((HashMap) broadcastSender.receivers) {
                            count = ((ArrayList) broadcastSender.pendingBroadcasts).size();
                            if (count <= 0) {
                                return;
                            }
                            records = new StreamConsumer[count];
                            ((ArrayList) broadcastSender.pendingBroadcasts).toArray(records);
                            ((ArrayList) broadcastSender.pendingBroadcasts).clear();
                        }
                        for (int index = 0; index < count; index++) {
                            StreamConsumer streamConsumer = records[index];
                            int receiverCount = ((ArrayList) streamConsumer.receivers).size();
                            for (int j = 0; j < receiverCount; j++) {
                                ReceiverRecord record = (ReceiverRecord) ((ArrayList) streamConsumer.receivers).get(j);
                                // Records marked dead are skipped, but the list itself is not
                                // pruned here.
                                if (!record.dead) {
                                    record.receiver.onReceive((Context) broadcastSender.context, (Intent) streamConsumer.intent);
                                }
                            }
                        }
                    }
                } else {
                    super.handleMessage(msg);
                    return;
                }
            default:
                if (msg.what == 1) {
                    PreferenceListFragment fragment = (PreferenceListFragment) this.target;
                    PreferenceGroup screen = (PreferenceScreen) fragment.preferenceManager.g;
                    // The adapter is set only once the preference screen exists.
                    if (screen != null) {
                        fragment.listView.setAdapter(new PreferenceListAdapter(screen));
                        screen.j();
                    }
                }
                return;
*/
            default:
                super.handleMessage(msg);
                return;
        }
    }

    public DispatchHandler() {
        this.kind = 0;
    }
}
