/*
 * Broadcast receiver that passes its job to the scheduler's executor once the job is ready, then
 * unregisters itself and drops the job.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.concurrent.TimeUnit;

public final class TaskReceiver extends BroadcastReceiver {
    public ScheduledJob job;

    @Override
    public final synchronized void onReceive(Context context, Intent intent) {
        if (job == null) return;
        // A job that is not ready stays pending, and the receiver remains registered for the next
        // broadcast.
        if (!job.isReady()) return;
        ((JobRunner) job.scheduler).executor.schedule(job, 0, TimeUnit.SECONDS);
        context.unregisterReceiver(this);
        job = null;
    }
}
