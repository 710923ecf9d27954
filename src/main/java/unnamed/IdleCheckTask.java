/*
 * A cr4 task built with an oa5 owner whose a() acts by mode: mode 0 checks for inactivity and may
 * disconnect, and any other mode only logs that tasks have been queued a long time.
 */
package unnamed;

public final class IdleCheckTask extends cr4 {
    public final int mode;
    public final oa5 owner;

    public IdleCheckTask(oa5 owner, g35 client, int mode) {
        super(client);
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void a() {
        int mode = this.mode;
        oa5 service = this.owner;
        switch (mode) {
            case 0: {
                service.M();
                // M() always runs first; the log and V() follow only when e0() returns true.
                if (service.e0()) {
                    u05 metadata = ((g35) service.m).r;
                    g35.m(metadata);
                    metadata.z.a("Inactivity, disconnecting from the service");
                    service.V();
                }
                return;
            }
            default: {
                u05 logger = ((g35) service.m).r;
                g35.m(logger);
                logger.u.a("Tasks have been queued for a long time");
                return;
            }
        }
    }
}
