package unnamed;

import android.os.AsyncTask;

import com.android.volley.Request;

import java.util.ArrayList;

/**
 * Cleanup of uploaded answers (gen A, driven by CleanableSpotsTask): collect the stored task ids
 * (mode 2), ask the server which can go (spots/cleanable, answer in TaskHolder kind 10), delete
 * their answers and media (mode 1), and repeat while the id set was cut to 100. schedule() runs
 * listeners once no answer writer holds taskLock (mode 0), stopping a running pass first if asked.
 */
public final class CleanupManager {
    public static CleanupManager instance;
    /** The answer tables whose task ids are collected. */
    public static final String[] TASK_TABLES = {"assignment_task_answers", "download_app_task_answers", "html_task_answers",
            "info_task_answers", "location_task_answers", "multiple_choice_task_answers", "photo_task_answers",
            "rating_task_answers", "text_task_answers", "video_task_answers"};

    public final TaskLock taskLock = new TaskLock();
    public final ArrayList listeners = new ArrayList();
    /** Passes may run (start() was called and no stop is pending). */
    public boolean enabled;
    /** A stop was requested while a pass is running. */
    public boolean pending;
    /** A pass is running. */
    public boolean active;
    public boolean waitingForIdle;
    public boolean cancelled;
    public boolean stopped;
    public boolean failed;
    public volatile boolean truncated;
    /** Set while a user is logged in (ApiClient.setToken): the cleanup passes run for that user. */
    public boolean running;
    public AsyncTask currentTask;
    public CleanableSpotsTask cleanupTask;
    public Request request;

    public static CleanupManager getInstance() {
        if (instance == null) {
            instance = new CleanupManager();
        }
        return instance;
    }

    /** Starts a pass unless one is running. */
    public final void start() {
        enabled = true;
        pending = false;
        if (active) {
            return;
        }
        active = true;
        cancelled = false;
        stopped = false;
        failed = false;
        currentTask = new CleanableSpotsTask(this, 2);
        currentTask.execute();
    }

    /** Stops the running pass (its current step is cancelled). */
    public final void stop() {
        enabled = false;
        if (!active) {
            return;
        }
        pending = true;
        cancelled = true;
        stopped = true;
        if (request != null) {
            request.cancel();
            request = null;
            finish();
        } else if (currentTask != null) {
            currentTask.cancel(false);
        } else if (cleanupTask != null) {
            cleanupTask.cancel(false);
        }
    }

    /** Runs the listener once no writer is active; with stopFirst a running pass is stopped. */
    public final void schedule(boolean stopFirst, CleanupListener listener) {
        if (stopFirst) {
            stop();
        }
        listeners.add(listener);
        if (!waitingForIdle) {
            waitingForIdle = true;
            new CleanableSpotsTask(this, 0).execute();
        }
    }

    /**
     * Starts (or stops) the cleanup for a logged-in user. Stopping cancels the running pass;
     * listener, if any, runs once no answer writer is active (starting: the pass begins then).
     */
    public final void setRunning(boolean running, CleanupListener listener) {
        this.running = running;
        if (!running) {
            stop();
        }
        if (listener != null) {
            schedule(false, listener);
        }
    }

    /** Called when a step ended: another pass while the ids were truncated, else done. */
    public final void runNextStep() {
        if (cancelled || stopped || failed || !truncated) {
            finish();
            return;
        }
        truncated = false;
        currentTask = new CleanableSpotsTask(this, 2);
        currentTask.execute();
    }

    public final void finish() {
        active = false;
        pending = false;
        currentTask = null;
        cleanupTask = null;
        request = null;
        // A start() made while the cancelled pass was ending starts the next pass now.
        if (enabled && cancelled) {
            start();
        }
    }
}
