/*
 * Acts as several tasks, chosen by kind, and casts payload to the type that kind expects. In run,
 * kind 1 clears dropped log events and records the metrics upload time; every other kind schedules
 * a job for each transport context returned by a query. cancel2 treats the payload by kind, and
 * release always treats it as a latch.
 */
package unnamed;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ScheduledFuture;

public final class MultiTask implements TaskRunnable, CancelHandler, ReleaseHandler {

    public final int kind;

    public final Object payload;

    public MultiTask(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public Object run() {
        switch(kind) {
            case 1: {
                DatabaseProvider provider = (DatabaseProvider) ((DatabaseContainer) payload).database;
                SQLiteDatabase database = provider.getDatabase();
                // The delete and the update commit together; if setTransactionSuccessful is not
                // reached, endTransaction in finally rolls both back.
                database.beginTransaction();
                try {
                    database.compileStatement("DELETE FROM log_event_dropped").execute();
                    database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms="
                            + provider.clock.getTime()).execute();
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return null;
            }
            default: {
                DirProvider dirProvider = (DirProvider) payload;
                // Each context is scheduled with the arguments 1 and false.
                for (TransportContext ctx : (Iterable<TransportContext>) ((DatabaseProvider) dirProvider.database)
                        .query(new TransportRequest(7))) {
                    ((TaggedHolder2) dirProvider.state).scheduleJob(ctx, 1, false);
                }

                return null;
            }
        }
    }

    @Override
    public void cancel2(CameraResult reason) {
        switch(kind) {
            case 3:
                ApiUrls.cancelIntent((Intent) payload);
                return;
            case 4:
                ((CompletionHolder) payload).completer.complete(null);
                return;
            // Kinds other than 3 and 4 treat the payload as a ScheduledFuture and cancel it
            // without interrupting a task that is already running.
            default:
                ((ScheduledFuture) payload).cancel(false);
        }
    }

    @Override
    public Object release(CameraResult releasedResult) {
        // kind is ignored here; the payload must be a CountDownLatch, or the cast throws.
        CountDownLatch latch = (CountDownLatch) payload;
        latch.countDown();
        return null;
    }
}
