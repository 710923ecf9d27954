/*
 * Finds and removes local task data that can be cleaned, as one background step in a chain that
 * CleanupManager drives; `mode` picks the job. Mode 0 waits on the owner's TaskLock until no work
 * is active, then calls and clears the owner's listeners on the main thread. Mode 1 deletes every
 * record tied to each task id in the given groups. Any other mode gathers task ids from the photo
 * and video folders and ten database tables, samples at most 100, and posts them to
 * "spots/cleanable". Modes 1 and 2 clear `owner.currentTask` and call `runNextStep` when they
 * finish or are cancelled, so the chain keeps moving.
 */
package unnamed;

import com.melvelio.melvelio.util.CameraUtils.MediaType;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.AsyncTask;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CleanableSpotsTask extends AsyncTask {
    /**
     * Picks the job that doInBackground, onPostExecute and the onCancelled hooks run: 0, 1, or
     * anything else.
     */
    public final int mode;
    public final CleanupManager owner;

    public CleanableSpotsTask(CleanupManager mgr, int mode) {
        super();
        this.mode = mode;
        owner = mgr;
    }

    /**
     * Calls delete on each element, which must be a CleanupTask, and returns how many there were;
     * an empty list returns 0 and deletes nothing.
     */
    public static int runAll(ArrayList tasks) {
        if (tasks.isEmpty()) {
            return 0;
        }
        final int j = tasks.size();
        int count = tasks.size();
        for (int i = 0; i < count; i++) {
            ((CleanupTask) tasks.get(i)).delete();
        }
        return j;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        switch (mode) {
            case 0: {
                // Mode 0 blocks this worker thread until the lock's activeCount falls to zero, so
                // its onPostExecute only runs once the owner is idle.
                TaskLock lock = owner.taskLock;
                lock.lock.lock();
                // The count is checked again after each wake-up because await can return early; an
                // interrupt is swallowed and the wait goes on.
                while (lock.activeCount != 0) {
                    try {
                        lock.condition.await();
                    } catch (InterruptedException interruptedexception) { }
                }
                owner.taskLock.lock.unlock();
                return null;
            }

            case 1: {
                // Mode 1 expects one argument, a SpotGroup2 array, whose groups each hold a set of
                // task ids.
                SpotGroup2[] groups = ((SpotGroup2[][]) params)[0];
                int k = groups.length;
                int j = 0;
                while (j < k) {
                    SpotGroup2 group = groups[j];
                    // Cancellation is checked only between groups, so a group that has started is
                    // always fully deleted.
                    if (isCancelled()) {
                        break;
                    }
                    Iterator iterator = group.ids.iterator();
                    while (iterator.hasNext()) {
                        Long taskId = (Long) iterator.next();
                        runAll(TaskFileCleaner.loadByTaskId(taskId));
                        runAll(TaskImageCleaner.loadByTaskId(taskId));
                        runAll(TaskVideoCleaner.loadByTaskId(taskId));
                        runAll(TaskAudioCleaner.loadByTaskId(taskId));
                        runAll(LocationTaskAnswer.loadByTaskId(taskId));
                        runAll(TaskDeleter.query("task_id=?", new String[] {
                            String.valueOf(taskId.longValue())
                        }));
                        runAll(TaskRowDeleter.queryByTaskId(null, taskId));
                        runAll(PhotoTaskAnswer.query("task_id=?", new String[] {
                            String.valueOf(taskId.longValue())
                        }));
                        runAll(TaskCacheCleaner.loadByTaskId(taskId));
                        runAll(VideoTaskAnswerRecord.queryByTaskId(null, taskId));
                    }
                    j++;
                }
                return null;
            }

            default: {
                // Reset on each run and set to true only when the id set is cut down to 100 below.
                owner.truncated = false;
                HashSet hashset = new HashSet();
                File photoDir = com.melvelio.melvelio.util.AppEnvironment.getInstance().getCurrentEnvironment().getMediaDirectory(MediaType.PHOTO);
                // Each scan adds task ids it finds under that media folder to the same set, so ids
                // that repeat across folders count once.
                MediaFileScanner.collectTaskIds(photoDir, hashset);
                File videoDir = com.melvelio.melvelio.util.AppEnvironment.getInstance().getCurrentEnvironment().getMediaDirectory(MediaType.VIDEO);
                MediaFileScanner.collectTaskIds(videoDir, hashset);
                if (isCancelled()) {
                    return hashset;
                }
                hashset.size();
                int initialCount = AppDatabaseHelper.INITIAL_COUNT;
                SQLiteDatabase db = TypeConverter.getApplication().components.getWritableDatabase();
                String[] tables = CleanupManager.TASK_TABLES;
                // Reads the first ten entries of TASK_TABLES, so that array must hold at least ten
                // names.
                for (int j = 0; j < 10; j++) {
                    String table = tables[j];
                    if (isCancelled()) {
                        break;
                    }
                    Cursor cursor = null;
                    try {
                        // A distinct query on task_id alone; ids that repeat across tables fold
                        // into the HashSet.
                        cursor = db.query(true, table, new String[] {
                            "task_id"
                        }, null, null, null, null, null, null);
                        if (cursor.moveToFirst()) {
                            do {
                                hashset.add(Long.valueOf(cursor.getLong(0)));
                            } while (!isCancelled() && cursor.moveToNext());
                        }
                    } catch (SQLiteException sqliteexception) {
                        // a table that cannot be read is skipped
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                }
                if (isCancelled()) {
                    return hashset;
                }
                hashset.size();
                int l = hashset.size();
                // Caps the upload at 100 ids, chosen at random.
                if (l > 100) {
                    Long[] ids = (Long[]) hashset.toArray(new Long[l]);
                    hashset.clear();
                    // partial shuffle: the first 100 slots get a random pick of all ids
                    for (int j = 0; j < 100; j++) {
                        // Partial Fisher–Yates: with 250 ids, slot 0 swaps with one of 0–249 and
                        // slot 99 with one of 99–249, so the first 100 slots end up a uniform
                        // random pick.
                        int swapIndex = j + (int) Math.floor(Math.random() * (double) (l - j));
                        Long tmp = ids[j];
                        ids[j] = ids[swapIndex];
                        ids[swapIndex] = tmp;
                    }

                    Long[] sample = new Long[100];
                    System.arraycopy(ids, 0, sample, 0, 100);
                    hashset = new HashSet(Arrays.asList(sample));
                    owner.truncated = true;
                    hashset.size();
                }
                return hashset;
            }
        }
    }

    @Override
    public void onCancelled() {
        // Mode 1 ends its chain step here; AsyncTask's default onCancelled(Object) also ends up
        // here, so a cancelled mode 1 task moves the owner on too.
        switch (mode) {
            default:
                super.onCancelled();
                break;

            case 1:
                owner.currentTask = null;
                owner.runNextStep();
                break;
        }
    }

    @Override
    public void onCancelled(Object obj) {
        // Mode 2 cancellation, which receives the partial id set, also hands control back to the
        // owner's next step.
        switch (mode) {
            default:
                super.onCancelled(obj);
                break;

            case 2:
                owner.currentTask = null;
                owner.runNextStep();
                break;
        }
    }

    @Override
    public final void onPostExecute(Object obj) {
        switch (mode) {
            case 0: {
                super.onPostExecute(obj);
                // The listeners are copied and the owner's list is cleared before any callback
                // runs, so a listener that adds itself during onCleanup waits for the next idle
                // signal.
                ArrayList listeners = new ArrayList(owner.listeners);
                owner.listeners.clear();
                owner.waitingForIdle = false;
                int size = listeners.size();
                for (int j = 0; j < size; j++) {
                    ((CleanupListener) listeners.get(j)).onCleanup();
                }
                break;
            }

            case 1:
                super.onPostExecute(obj);
                owner.currentTask = null;
                owner.runNextStep();
                break;

            default: {
                // Any other mode gets the id set from doInBackground; an empty set, or an owner
                // that is already cancelled, skips the network call and moves on at once.
                Set spots = (Set) obj;
                spots.size();
                super.onPostExecute(spots);
                owner.currentTask = null;
                if (owner.cancelled || spots.isEmpty()) {
                    owner.runNextStep();
                    break;
                }
                ApiClient client = TypeConverter.getMainCache();
                // The holder receives both the JSON response and any error, and links them back to
                // this task.
                TaskHolder holder = new TaskHolder(10, this);
                SpotsRequest request = null;
                if (client.isLoggedIn()) {
                    JSONObject body = new JSONObject();
                    try {
                        // The body has the form {"taskIDs":[...]}, built straight from the id set.
                        body.put("taskIDs", new JSONArray(spots));
                        request = new SpotsRequest(client.accessToken, ApiUrls.getBaseUrl().concat("spots/cleanable"), body, new JsonResponseHandler(5, holder), new ErrorListener(client, holder, 3), client.userAgent);
                        client.requestQueue.add(request);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        holder.onDiscard(new ErrorResult(e));
                    }
                } else {
                    // When the client isn't logged in, the holder gets the failure at once and no
                    // request is queued.
                    holder.onDiscard(new NoNetworkError());
                }
                // Stays null when nothing was queued, whether because of no login or a JSON error.
                owner.request = request;
                break;
            }
        }
    }

}
