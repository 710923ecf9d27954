/*
 * Base for a request tracked in a ClientHandle's pendingRequests, which starts with ready set to
 * TRUE. invalidate sets ready to null under the request's own lock. release does that and then
 * removes the request from the handle's list under that list's lock. Subclasses define isReady and
 * dispatch.
 */
package unnamed;

import android.os.Bundle;

public abstract class PendingRequest {
    public final ClientHandle owner;
    public final ClientHandle clientRef;
    public Boolean ready;
    public boolean unused;
    public final int requestCode;
    public final Bundle options;

    public PendingRequest(ClientHandle client, int i, Bundle bundle) {
        this.owner = client;
        this.clientRef = client;
        this.ready = Boolean.TRUE;
        this.unused = false;
        this.requestCode = i;
        this.options = bundle;
    }

    public final void release() {
        invalidate();
        ClientHandle clientHandle = this.clientRef;
        synchronized (clientHandle.pendingRequests) {
            clientHandle.pendingRequests.remove(this);
        }
    }

    public final void invalidate() {
        synchronized (this) {
            this.ready = null;
        }
    }

    public abstract boolean isReady();

    public abstract void dispatch(ResultEvent resultEvent);
}
