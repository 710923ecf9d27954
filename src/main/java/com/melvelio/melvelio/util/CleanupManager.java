/*
 * Runs a periodic cleanup on a Handler timer. Each run sets the shared worker state to WORKING,
 * collects distinct task IDs from the answer tables and asks the API which tasks can be cleaned.
 * It then deletes the matching answers, deletes media files that no table row references, sets the
 * state back to IDLE and schedules the next run. Only one step is current at a time, held in
 * currentTask or apiRequest. Stopping cancels that step, drops pending timers and waits for IDLE
 * before invoking queued callbacks; restart uses the same path and then schedules a fresh first
 * run.
 */
package com.melvelio.melvelio.util;

import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.AsyncTask;
import android.os.Handler;
import androidx.core.content.ContextCompat;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.melvelio.melvelio.MelvelioApplication;
import com.melvelio.melvelio.objects.TaskAnswer;
import unnamed.ApiClient;
import unnamed.CleanupTask;
import unnamed.LocationTaskAnswer;
import unnamed.PhotoTaskAnswer;
import unnamed.TaskAudioCleaner;
import unnamed.TaskCacheCleaner;
import unnamed.TaskDeleter;
import unnamed.TaskFileCleaner;
import unnamed.TaskImageCleaner;
import unnamed.TaskRowDeleter;
import unnamed.TaskVideoCleaner;
import unnamed.VideoTaskAnswerRecord;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * This is a worker class that runs on a timer while the app is running. Every run it collects
 * the task IDs of stored TaskAnswers (at most 100 at a time), asks the Mapi which of them can be
 * cleaned up and deletes the corresponding TaskAnswers. Afterwards it deletes media files that
 * are no longer referenced in the database.
 */
public class CleanupManager {

    /**
     * TaskIdCollector queries each of these tables for distinct task_id values. A table whose
     * query throws SQLiteException, for instance a missing table, is skipped.
     */
    static final String[] taskTables = {
            "assignment_task_answers",
            "download_app_task_answers",
            "html_task_answers",
            "info_task_answers",
            "location_task_answers",
            "multiple_choice_task_answers",
            "photo_task_answers",
            "rating_task_answers",
            "text_task_answers",
            "video_task_answers",
    };
    /**
     * Tables whose local_path column is matched against media file names; a file matched in any of
     * them is kept.
     */
    static final String[] mediaTables = {
            "photo_task_answers",
            "video_task_answers",
    };
    /**
     * Created lazily by getInstance and never reset, so all callers share one timer and one set of
     * flags.
     */
    private static CleanupManager instance;
    /**
     * Created with the no-argument Handler constructor, so it binds to the Looper of the thread
     * that first calls getInstance, and timer callbacks run on that thread.
     */
    private final Handler handler;
    /**
     * Set by restartWorker and cleared only when a stop completes in onWorkerStopped;
     * startIfStopped reads it to decide whether to restart.
     */
    private boolean running;
    /**
     * True from a restart request until its stop completes. It blocks duplicate restarts and is
     * checked by restartWorker, so an asyncStop issued in between, which sets it false, turns the
     * pending restart into a no-op.
     */
    private boolean restartPending;
    /**
     * Once true, the remaining steps of a run skip the API call and the media scan, and
     * onWorkerFinished schedules no further run; only restartWorker clears it.
     */
    private boolean stopping;
    /**
     * AsyncTask of the current step. Each step's completion or cancellation handler clears it, and
     * internalAsyncStop cancels it.
     */
    private AsyncTask currentTask;
    /**
     * Written by collectTaskIds on a background thread and by the API error callback, and read by
     * scheduleWorker, hence volatile. When true, the next run comes after 15 minutes instead of 3
     * hours.
     */
    private volatile boolean idsLimited;
    /**
     * In-flight cleanable-spots request, non-null only between the API call and its callback.
     */
    private Request apiRequest;

    // Holds WorkerState.WORKING while a worker run is in progress and WorkerState.IDLE
    // otherwise, so that stopping can wait until the running worker is finished.
    private final WorkerStateHolder workerState;

    // Callbacks of everyone who waits for the worker to stop.
    private ArrayList<Function0<Unit>> stopCallbacks;

    private CleanupManager() {
        running = false;
        restartPending = false;

        handler = new Handler();
        // Starts IDLE, so a StopWaiter created before any run returns at once.
        workerState = new WorkerStateHolder(WorkerState.IDLE.getValue());
        stopCallbacks = new ArrayList<>();
    }

    /**
     * Get the instance (singleton) of this class.
     *
     * @return instance
     */
    public static final CleanupManager getInstance() {
        CleanupManager inst = instance;

        if (inst == null) {
            Log.d("CleanupManager", "Creating new CleanupManager");
            inst = new CleanupManager();
            instance = inst;
        } else {
            Log.d("CleanupManager", "Reusing existing CleanupManager");
        }

        return inst;
    }

    /**
     * Start the worker, if it's not running yet.
     */
    public void startIfStopped() {
        Log.d("CleanupManager", "startIfStopped()");
        // A worker that is still stopping also counts as stopped, so a start request during an
        // asyncStop becomes a restart.
        if (!running || stopping) {
            restart();
        }
    }

    /**
     * Stop the worker and then restart it.
     */
    public void restart() {
        Log.d("CleanupManager", "restart()");
        // A restart that is already waiting for its stop is not queued again, so repeated calls
        // produce one stop and one restart.
        if (restartPending) {
            Log.d("CleanupManager", "already restarting!");
        } else {
            internalAsyncStop(true, this::restartWorker);
        }
    }

    /**
     * Passed to internalAsyncStop by restart and run once the stop completes. It starts the worker
     * only if the restart is still wanted and onWorkerStopped has cleared running.
     */
    private Unit restartWorker() {
        if (restartPending && !running) {
            restartPending = false;
            running = true;
            stopping = false;
            idsLimited = false;
            // Forces the shared state to IDLE, so a StopWaiter created later cannot block on a
            // state left over from before.
            workerState.lock();
            workerState.unlockWithCondition(WorkerState.IDLE.getValue());
            // The first run fires after a random 10 to 130 seconds, computed in scheduleWorker.
            scheduleWorker(true);
            Log.d("CleanupManager", "restarted.");
        }
        return Unit.INSTANCE;
    }

    /**
     * Stop the worker, calling the callback when it has actually stopped working.
     */
    public void asyncStop(Function0<Unit> callback) {
        Log.d("CleanupManager", "asyncStop()");
        internalAsyncStop(false, callback);
    }

    /**
     * The internal worker stop procedure. Stopping can be triggered in 2 ways: asyncStop
     * to make the worker fully stop its operation, and restart to stop and then start the worker.
     * asyncStop passes shouldRestart=false and the caller's callback, while restart passes
     * shouldRestart=true and a callback that starts the worker again. This function makes sure
     * no operations are running when it's considered finished.
     *
     * @param shouldRestart Whether new initialization should be done after the worker has stopped.
     * @param callback      Callback that will be triggered when the stopping is complete.
     */
    public void internalAsyncStop(boolean shouldRestart, Function0<Unit> callback) {
        Log.d("CleanupManager", "internalAsyncStop(shouldRestart=" + shouldRestart + ")");
        // A later asyncStop overwrites an earlier restart's flag with false, so restartWorker then
        // does nothing.
        restartPending = shouldRestart;

        // Store the callback
        if (callback != null) {
            // Callbacks from overlapping stop requests accumulate, and the next completed stop
            // invokes each of them once.
            stopCallbacks.add(callback);
        }

        Log.d("CleanupManager", "Stopping worker (if running) ...");
        stopping = true;
        if (currentTask != null) {
            // Don't interrupt the task/thread, in order to prevent an illegal state
            // in the database or file system, just cancel it
            currentTask.cancel(false);
            // After cancel(false), the task's onCancelled still runs on the main thread and
            // continues the chain to onWorkerFinished, which sets the state to IDLE. That state
            // change is what the StopWaiter below waits for.
            currentTask = null;
        }
        if (apiRequest != null) {
            // Cancel the API request
            apiRequest.cancel();
            apiRequest = null;
            // A cancelled Volley request delivers no callback, so the chain continues here
            // instead. With stopping already true, this goes straight to onWorkerFinished and sets
            // the state to IDLE.
            startMediaCleanup();
        }
        // Remove pending timer callbacks
        handler.removeCallbacksAndMessages(null);
        // Waits on a background thread until the worker state is IDLE, then calls onWorkerStopped
        // on the main thread. If no run is in progress, the state is already IDLE and it finishes
        // at once.
        new StopWaiter().execute();
    }

    private void onWorkerStopped() {
        // A later waiter of an already completed stop must not touch a worker that has restarted.
        if (!stopping) {
            return;
        }
        // Copies and clears the list before invoking, so a callback that starts another stop adds
        // to the fresh list rather than the one being iterated.
        ArrayList<Function0<Unit>> callbacks = new ArrayList<>(stopCallbacks);
        stopCallbacks.clear();
        // Cleared before the callbacks run, because restartWorker only proceeds while running is
        // false.
        running = false;
        Log.d("CleanupManager", "... worker stopped.");
        for (Function0<Unit> callback : callbacks) {
            callback.invoke();
        }
    }

    // Schedule the next run after a set interval
    private void scheduleWorker(boolean isFirstRun) {
        // Drops any earlier pending timer, so at most one run is scheduled.
        handler.removeCallbacksAndMessages(null);
        int intervalInSeconds;
        if (isFirstRun) {
            // Math.random() of 0.5 gives round(60) = 60, so the first run fires after 70 seconds;
            // the range is 10 to 130.
            intervalInSeconds = 10 + (int) Math.round(Math.random() * 120);
            Log.d("CleanupManager", "Scheduling initial worker (fires in " + intervalInSeconds + " seconds) ...");
        } else {
            // check back sooner if not all task IDs were handled
            if (idsLimited) {
                intervalInSeconds = 900; // check back in 15 minutes
            } else {
                intervalInSeconds = 3 * 60 * 60; // check back in 3 hours
            }
            Log.d("CleanupManager", "Scheduling next worker (fires in " + (float) intervalInSeconds / 60f + " minutes) ...");
        }

        // Delay in milliseconds as a long: 3 hours is 10800 seconds, that is 10,800,000 ms.
        handler.postDelayed(this::onTimerFired, intervalInSeconds * 1000L);
    }

    // Callback for the timer
    private void onTimerFired() {
        Log.d("CleanupManager", "Cleanup timer fired. Starting worker ...");
        // Marks a run as in progress before its first task starts, so any stop from here on waits
        // until onWorkerFinished sets IDLE.
        workerState.lock();
        workerState.unlockWithCondition(WorkerState.WORKING.getValue());
        currentTask = new TaskIdCollector();
        ((TaskIdCollector) currentTask).execute();
    }

    /**
     * Common next step after the database phase, reached from success, empty results, API errors
     * and cancellations. While stopping, it skips the file scan and ends the run.
     */
    private void startMediaCleanup() {
        Log.d("CleanupManager", "Database cleanup finished. Starting media file cleanup worker ...");
        if (!stopping) {
            currentTask = new MediaFileDeleter();
            ((MediaFileDeleter) currentTask).execute();
        } else {
            onWorkerFinished();
        }
    }

    /**
     * Ends every run. The state is set to IDLE last because that releases any waiting StopWaiter.
     */
    private void onWorkerFinished() {
        if (!stopping) {
            scheduleWorker(false);
        }
        Log.d("CleanupManager", " ... worker finished.");
        workerState.lock();
        workerState.unlockWithCondition(WorkerState.IDLE.getValue());
    }

    /**
     * Integer conditions handed to workerState: 0 while idle, 1 while a run is in progress.
     */
    private enum WorkerState {
        IDLE(0),
        WORKING(1);

        private final int value;

        WorkerState(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * First step of a run: collects task IDs in the background, then on the main thread either
     * requests the cleanable spots or skips to media cleanup.
     */
    private class TaskIdCollector extends AsyncTask<Void, Void, Set<Long>> {

        @Override
        protected Set<Long> doInBackground(Void... params) {
            return collectTaskIds(params);
        }

        @Override
        protected void onCancelled(Set<Long> taskIds) {
            // Reached when a stop cancels the task; the partial ID set is dropped.
            handleCancelled(taskIds);
        }

        @Override
        protected void onPostExecute(Set<Long> taskIds) {
            handleCollected(taskIds);
        }

        Set<Long> collectTaskIds(Void... params) {
            Log.d("CleanupManager", "TaskIDCollector doInBackground ...");

            // Reset on each run, so the short interval only recurs while more than 100 IDs remain
            // or the API call fails.
            idsLimited = false;

            Set<Long> results = new HashSet<>();
            SQLiteDatabase db = MelvelioApplication.getInstance().components.getWritableDatabase();

            Cursor resultCursor;
            for (String taskTable : taskTables) {
                if (isCancelled()) {
                    break;
                }
                resultCursor = null;
                try {
                    // distinct=true returns each task_id once per table, and the HashSet merges
                    // IDs that appear in several tables.
                    resultCursor = db.query(true,
                            taskTable, new String[]{"task_id"}, null, null, null, null, null,
                            null);
                    if (resultCursor.moveToFirst()) {
                        do {
                            results.add(resultCursor.getLong(0));
                            // This break only leaves the current table; the check at the top of
                            // the outer loop skips the remaining tables.
                            if (isCancelled()) {
                                break;
                            }
                        } while (resultCursor.moveToNext());
                    }
                } catch (SQLiteException ignore) {
                    // ignore
                } finally {
                    if (resultCursor != null) {
                        resultCursor.close();
                    }
                }
            }

            if (!isCancelled()) {
                Log.d("CleanupManager", "Collected " + results.size() + " taskIDs from database");

                int size = results.size();
                // With more than 100 IDs, a partial Fisher–Yates shuffle picks 100 at random, so
                // different tasks get their turn in later runs.
                if (size > 100) {
                    Long[] list = results.toArray(new Long[size]);
                    results.clear();

                    // shuffle first 100 results
                    for (int i = 0; i < 100; i++) {
                        // Draws from the positions not yet chosen, i to size-1. With size 250, i =
                        // 0 draws from 0..249, and i = 99 draws from 99..249.
                        int swap = (int) Math.floor(Math.random() * (size - i)) + i;
                        Long tmp = list[i];
                        list[i] = list[swap];
                        list[swap] = tmp;
                    }

                    // limit to 100 results
                    Long[] tmp = new Long[100];
                    System.arraycopy(list, 0, tmp, 0, 100);
                    results = new HashSet<>(Arrays.asList(tmp));

                    // Makes the next run come after 15 minutes.
                    idsLimited = true;
                    Log.d("CleanupManager", "Limited to " + results.size() + " taskIDs");
                }
            }

            return results;
        }

        void handleCancelled(Set<Long> taskIds) {
            Log.d("CleanupManager", "TaskIDCollector onCancelled");
            currentTask = null;
            startMediaCleanup();
        }

        void handleCollected(final Set<Long> taskIds) {
            Log.d("CleanupManager", "TaskIDCollector onPostExecute: Collected " + taskIds.size() + " taskIDs");
            super.onPostExecute(taskIds);
            currentTask = null;

            // An empty ID set or a pending stop skips the API call.
            if (stopping || taskIds.size() <= 0) {
                startMediaCleanup();
            } else {
                Log.d("CleanupManager", "Doing API call ...");
                ApiClient tileManager = MelvelioApplication.getInstance().getApi();
                // Stored so internalAsyncStop can cancel the request.
                apiRequest = tileManager.requestCleanableSpots(taskIds, new ApiCallback<CleanupBatch[]>() {
                    @Override
                    public void onSuccess(CleanupBatch[] result) {
                        Log.d("CleanupManager", "API call returned " + result.length + " cleanable Spots.");

                        apiRequest = null;

                        if (stopping || result.length <= 0) {
                            startMediaCleanup();
                        } else {
                            currentTask = new TaskAnswerDeleter();
                            // The whole batch array is passed as the single parameter and read
                            // back as params[0].
                            currentTask.execute(new CleanupBatch[][]{result});
                        }
                    }

                    @Override
                    public void onError(VolleyError error) {
                        Log.d("CleanupManager", "API call returned with error.");
                        apiRequest = null;
                        // A failed call is treated like a limited run, so the next run comes after
                        // 15 minutes.
                        idsLimited = true;

                        // API error is okay here, carry on
                        startMediaCleanup();
                    }
                });
            }
        }
    }

    /**
     * API result item; getTaskIds supplies the task IDs whose answers get deleted.
     */
    public static class CleanupBatch {
        private long taskId;
        private Set<Long> taskIds;

        public CleanupBatch(long taskId, Set<Long> taskIds) {
            this.taskId = taskId;
            this.taskIds = taskIds;
        }

        public Set<Long> getTaskIds() {
            return taskIds;
        }
    }

    /**
     * Second step: deletes the answers of every task ID in the returned batches, then hands over
     * to media cleanup.
     */
    private class TaskAnswerDeleter extends AsyncTask<CleanupBatch[], Void, Void> {

        @Override
        protected Void doInBackground(CleanupBatch[]... params) {
            return deleteAnswers(params);
        }

        @Override
        protected void onPostExecute(Void result) {
            finishDeletion(result);
        }

        protected Void deleteAnswers(CleanupBatch[]... params) {
            Log.d("CleanupManager", "TaskAnswerDeleter doInBackground ... Start deleting answers ...");

            int count = 0;
            CleanupBatch[] cleanBatches = params[0];
            for (CleanupBatch batch : cleanBatches) {
                // Cancellation is checked per batch, so a batch that has already started is
                // deleted completely.
                if (isCancelled()) {
                    break;
                }
                for (Long taskId : batch.getTaskIds()) {
                    count += deleteAnswersForTask(taskId);
                }
            }

            // count sums deleted answers, while cleanBatches.length counts batches.
            Log.d("CleanupManager", "... deleted " + count + " (of " + cleanBatches.length + ") answers");
            return null;
        }

        /**
         * Loads this task's answers from each of the ten answer types, deletes them and returns
         * how many were deleted.
         */
        private int deleteAnswersForTask(Long taskId) {
            int result = 0;

            result += deleteAnswerList(TaskFileCleaner.loadByTaskId(taskId));
            result += deleteAnswerList(TaskImageCleaner.loadByTaskId(taskId));
            result += deleteAnswerList(TaskVideoCleaner.loadByTaskId(taskId));
            result += deleteAnswerList(TaskAudioCleaner.loadByTaskId(taskId));
            result += deleteAnswerList(LocationTaskAnswer.loadByTaskId(taskId));
            result += deleteAnswerList(TaskDeleter.loadByTaskId(taskId));
            result += deleteAnswerList(PhotoTaskAnswer.findByTaskId(null, taskId));
            result += deleteAnswerList(TaskRowDeleter.loadByTaskId(taskId));
            result += deleteAnswerList(TaskCacheCleaner.loadByTaskId(taskId));
            result += deleteAnswerList(VideoTaskAnswerRecord.queryByTaskId(null, taskId));

            return result;
        }

        private int deleteAnswerList(ArrayList<? extends CleanupTask> answerList) {
            int result = 0;
            // A null or empty list counts as zero.
            if (answerList != null && answerList.size() > 0) {
                result = answerList.size();
                for (CleanupTask answer : answerList) {
                    answer.delete();
                }
            }
            return result;
        }

        @Override
        protected void onCancelled() {
            Log.d("CleanupManager", "TaskAnswerDeleter onCancelled");
            currentTask = null;
            startMediaCleanup();
        }

        protected void finishDeletion(Void result) {
            Log.d("CleanupManager", "TaskAnswerDeleter onPostExecute");
            super.onPostExecute(result);
            currentTask = null;
            startMediaCleanup();
        }
    }

    /**
     * Last step: deletes files in the photo and video media directories that no row in mediaTables
     * references, then ends the run.
     */
    private class MediaFileDeleter extends AsyncTask<Void, Void, Void> {

        // List space for lazy initialization
        List<File> files;

        @Override
        protected Void doInBackground(Void... params) {
            return deleteInBackground(params);
        }

        @Override
        protected void onPostExecute(Void result) {
            finishDeletion(result);
        }

        /**
         * Runs on the main thread before the background scan. If the environment uses external
         * storage and either storage permission is missing, the directory list stays empty and the
         * scan does nothing.
         */
        protected void onPreExecute() {
            Log.d("CleanupManager", "MediaFileDeleter onPreExecute");
            super.onPreExecute();

            // Prepare the list of files
            if (files != null) {
                files.clear();
            } else {
                files = new ArrayList<>();
            }

            // External storage needs the storage permissions
            MelvelioApplication application = MelvelioApplication.getInstance();
            EnvironmentBase.Environment2 environment =
                    AppEnvironment.getInstance().getCurrentEnvironment();
            if (environment.usesExternalStorage() && (ContextCompat.checkSelfPermission(application,
                    "android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(application,
                    "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED)) {
                Log.d("CleanupManager", "Skipping cleaning media directories, because we don't have permission yet!");
            } else {
                // Get the media directories (choose file type)
                files.add(environment
                        .getMediaDirectory(CameraUtils.MediaType.PHOTO));
                files.add(environment
                        .getMediaDirectory(CameraUtils.MediaType.VIDEO));
            }
        }

        protected Void deleteInBackground(Void... params) {
            Log.d("CleanupManager", "MediaFileDeleter doInBackground ...");

            for (File file : files) {
                deleteLeakedFile(file);
            }

            Log.d("CleanupManager", "... MediaFileDeleter doInBackground finished.");
            return null;
        }

        private void deleteLeakedFile(File mediaDirectory) {
            Log.d("CleanupManager", "MediaFileDeleter checking files in " + mediaDirectory + " ...");

            // A cancelled task or a path that is not a directory ends the scan of this directory.
            if (isCancelled() || !mediaDirectory.isDirectory()) {
                return;
            }

            SQLiteDatabase db = MelvelioApplication.getInstance().components.getWritableDatabase();

            // filter a list of entries to ignore directories
            String[] entries = mediaDirectory.list();
            File file;
            boolean isLeakingFile;
            String fileName;
            Cursor cursor;

            Log.d("CleanupManager", "Found " + entries.length + " entries.");

            for (String entry : entries) {
                if (isCancelled()) {
                    break;
                }
                file = new File(mediaDirectory, entry);
                fileName = entry;

                if (!file.isDirectory()) {
                    isLeakingFile = true;

                    // check if the media file is still in the DB
                    for (String mediaTable : mediaTables) {
                        cursor = null;
                        try {
                            // Suffix match on local_path: any row whose path ends with the entry's
                            // name keeps the file, so stored paths may include the directory.
                            cursor = db.query(mediaTable,
                                    new String[]{"task_id"},
                                    "local_path LIKE ?",
                                    new String[]{"%" + fileName}, null, null, null);
                            // One matching row in either table is enough to keep the file.
                            if (cursor != null && cursor.moveToFirst()) {
                                isLeakingFile = false;
                                break;
                            }
                        } catch (SQLiteException ignore) {
                            // keep the file when the lookup fails
                            isLeakingFile = false;
                            break;
                        } finally {
                            if (cursor != null) {
                                cursor.close();
                            }
                        }
                    }

                    if (isLeakingFile) {
                        Log.d("CleanupManager", "Found leaking media file " + fileName
                                + "! Deleting it ...");

                        // The return value is ignored; a file that cannot be deleted is checked
                        // again on the next run.
                        file.delete();
                    }

                } else {
                    Log.d("CleanupManager", "Found directory " + fileName + ". Ignoring.");
                    // ignore folders
                }
            }
        }

        @Override
        protected void onCancelled() {
            Log.d("CleanupManager", "MediaFileDeleter onCancelled");
            // Both end paths clear the list and call onWorkerFinished, which reschedules unless
            // stopping and sets the state to IDLE.
            files.clear();
            currentTask = null;
            onWorkerFinished();
        }

        protected void finishDeletion(Void result) {
            Log.d("CleanupManager", "MediaFileDeleter onPostExecute");
            super.onPostExecute(result);
            files.clear();
            currentTask = null;
            onWorkerFinished();
        }
    }

    /**
     * Stop helper: blocks a background thread until no run is in progress, then reports back on
     * the main thread.
     */
    private class StopWaiter extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            return waitForWorker(params);
        }

        @Override
        protected void onPostExecute(Void result) {
            onStopped(result);
        }

        protected Void waitForWorker(Void... params) {
            Log.d("CleanupManager", "waiting for worker to stop ...");
            // This call waits until the state is WorkerState.IDLE again, meaning
            // a running worker has finished.
            workerState.lockWhenCondition(WorkerState.IDLE.getValue());
            // Releases the state right away; only the wait matters, not holding it.
            workerState.unlock();

            return null;
        }

        protected void onStopped(Void result) {
            super.onPostExecute(result);
            onWorkerStopped();
        }
    }
}
