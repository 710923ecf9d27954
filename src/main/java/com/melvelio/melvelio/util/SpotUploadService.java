/*
 * Runs the spot upload loop as a JobScheduler job. uploadPaused serves as the running flag: a
 * start while it is set is reported and finished without rescheduling. Otherwise the flag is set,
 * a progress notification is attached on Android 14 and later, and the loop is launched on the
 * default coroutine dispatcher. onStopJob cancels the launched job.
 */
package com.melvelio.melvelio.util;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.Build;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

import unnamed.SpotUploadLoop;
import unnamed.SpotUploadManager;
import unnamed.ViewUtils2;

public final class SpotUploadService extends JobService {
    public Job uploadJob;

    @Override
    public final boolean onStartJob(JobParameters params) {
        SpotUploadManager manager = SpotUploadManager.instance;

        if (manager.uploadPaused) {
            ViewUtils2.reportError(
                    "Tried to start Spot upload loop while another loop is already running",
                    null
            );
            jobFinished(params, false);
            // jobFinished with false asks for no reschedule, and returning false tells the system
            // no work is pending.
            return false;
        }

        manager.uploadPaused = true;

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            // Notification id 3, with end policy 1 (JOB_END_NOTIFICATION_POLICY_REMOVE), so the
            // notification is removed when the job ends.
            setNotification(params, 3,
                    manager.buildProgressNotification(),
                    1
            );
        }

        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        uploadJob = SpotUploadLoop.launch(this, params, dispatcher);
        // Returning true keeps the job running after this method returns, while the coroutine does
        // the work.
        return true;
    }

    @Override
    public final boolean onStopJob(JobParameters params) {
        Job job = uploadJob;
        if(job != null) {
            job.cancel((java.util.concurrent.CancellationException) null);
        }
        uploadJob = null;
        // Returning false asks the system not to reschedule the stopped job.
        return false;
    }
}
