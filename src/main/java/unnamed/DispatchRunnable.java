/*
 * Runs one of three toggles chosen by kind, each against the object held in target. Kind 0
 * switches a controller on or off. Kind 1 either starts a pending session or records the flag,
 * depending on the session's lifecycle state. Any other kind, including the 2 set by the holder
 * constructor, updates the host's default data-collection flag, logs when it was already set or
 * differs from the effective status, then notifies the holder.
 */
package unnamed;

import j$.util.Objects;

public final class DispatchRunnable implements Runnable{
    public final boolean enabled;
    public final Object target;
    /**
     * Selects the branch in run; target must be of the type that branch casts to, or run throws
     * ClassCastException.
     */
    public final int kind;

    public DispatchRunnable(CollectionHolder holder, boolean newState) {
        this.kind = 2;
        this.enabled = newState;
        Objects.requireNonNull(holder);
        this.target = holder;
    }

    public DispatchRunnable(CameraController cameraController, boolean newState, int kindOfTask) {
        this.kind = kindOfTask;
        this.target = cameraController;
        this.enabled = newState;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((CollectionController) this.target).setEnabled(this.enabled);
                break;
            case 1: {
                boolean newEnabled = this.enabled;
                CollectionSession session = (CollectionSession) this.target;
                SessionConfig handler = session.handler;

                // Only from lifecycle state 2 upward may the session start; below that the flag is
                // kept in active for later.
                if (handler.lifecycle.state >= 2 && session.canStart()) {
                    session.startPending(newEnabled);
                } else {
                    session.active = newEnabled;
                    if (handler.lifecycle.state >= 2) {
                        session.refreshState();
                    }
                }
                break;
            }
            default: {
                CollectionHolder holder = (CollectionHolder) this.target;
                AppMeasurementHost host = (AppMeasurementHost) holder.host;
                boolean wasEnabled = host.isDataCollectionEnabled();

                Boolean currentDefault = host.defaultDataCollection;
                // A null default counts as disabled, so setting false on a fresh host is logged as
                // already set.
                boolean wasDefaultEnabled = false;
                if (currentDefault != null) {
                    Boolean d = host.defaultDataCollection;
                    wasDefaultEnabled = d.booleanValue();
                }

                boolean updatedDefault = this.enabled;
                host.defaultDataCollection = updatedDefault;
                if (wasDefaultEnabled == updatedDefault) {
                    ReportLogger logger = host.logger;
                    AppMeasurementHost.checkLogger(logger);
                    ChannelLogger defaultStateLog = logger.defaultStateLog;
                    defaultStateLog.logWithValue(updatedDefault, "Default data collection state already set to");
                }
                // Compares the effective status with the one read before the update and with the
                // new default.
                if (host.isDataCollectionEnabled() == wasEnabled
                        || host.isDataCollectionEnabled() != (host.defaultDataCollection != null && host.defaultDataCollection.booleanValue())) {
                    ReportLogger logger = host.logger;
                    AppMeasurementHost.checkLogger(logger);
                    ChannelLogger mismatchLog = logger.mismatchLog;
                    mismatchLog.logWithValues("Default data collection is different than actual status", updatedDefault, wasEnabled);
                }
                // Runs after both checks, so listeners see the new default.
                holder.notifyChanged();
            }
        }
    }
}
