/*
 * Runnable whose kind chooses between draining a TaskScheduler's pending item and handing the
 * scheduler's runnable to its executor.
 */
package unnamed;

import android.os.SystemClock;

public final class DeferredTask implements Runnable {
    public final int kind;
    public final TaskScheduler scheduler;

    public DeferredTask(TaskScheduler scheduler, int i) {
        this.kind = i;
        this.scheduler = scheduler;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                TaskScheduler scheduler = this.scheduler;
                long now = SystemClock.uptimeMillis();
                ImageRef snapshot;
                int status;
                // The pending item and status are taken and cleared under the scheduler's lock, so
                // each pending item is taken by one run only; the state then becomes 3 and the run
                // time is recorded.
                synchronized (scheduler) {
                    snapshot = scheduler.pendingItem;
                    status = scheduler.pendingStatus;
                    scheduler.pendingItem = null;
                    scheduler.pendingStatus = 0;
                    scheduler.state = 3;
                    scheduler.lastRunTime = now;
                }
                // Processing runs outside the lock. The finally block releases the snapshot and
                // schedules the next run even if process throws.
                try {
                    if (TaskScheduler.shouldProcess(snapshot, status)) {
                        scheduler.consumer.process(snapshot, status);
                    }
                } finally {
                    ImageRef.release(snapshot);
                    scheduler.scheduleNext();
                }
                return;
            default:
                this.scheduler.executor.execute(this.scheduler.runnable);
                return;
        }
    }
}
