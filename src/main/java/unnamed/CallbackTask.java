/*
 * A Runnable that carries a request, a delay, a force flag and a mode to an InstanceIdStore. When
 * run, it has the store prepare the request and then dispatch it with the delay and the flag.
 * Every mode value runs these same two calls in this order.
 */
package unnamed;

public final class CallbackTask implements Runnable {
    public final int mode;
    public final PendingRequest request;
    public final long delay;
    public final boolean force;
    public final InstanceIdStore owner;

    public CallbackTask(InstanceIdStore owner, PendingRequest request, long delay, boolean force, int mode) {
        this.mode = mode;
        this.request = request;
        this.delay = delay;
        this.force = force;
        this.owner = owner;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        long delay = this.delay;
        boolean force = this.force;
        PendingRequest request = this.request;
        InstanceIdStore owner = this.owner;
        switch (mode) {
            case 0:
                owner.prepare(request);
                owner.dispatch(request, delay, force);
                return;
            default:
                owner.prepare(request);
                owner.dispatch(request, delay, force);
                return;
        }
    }
}
