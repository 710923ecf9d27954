/*
 * Packs many unrelated deferred tasks into one Runnable. An integer kind, fixed at construction,
 * picks a branch in run, and three untyped Object slots carry that branch's inputs. Each branch
 * casts the slots to the types it expects, so a slot of the wrong type for the kind fails with
 * ClassCastException only when run executes. The branches cover measurement work (fetching and
 * caching an app instance id, applying client upload results to a queued batch, routing events
 * through an optional evaluator), camera control, network fetching and response delivery, message
 * acknowledgement, scroll animation, future chaining and traced execution. The larger branches
 * move into private helpers that read the same slots. Any throwable from a branch leaves run
 * unchanged through rethrowUnchecked.
 */
package unnamed;

import android.app.Service;
import android.app.job.JobParameters;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.graphics.PointF;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CaptureRequest;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.View;
import android.widget.OverScroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.facebook.common.time.RealtimeSinceBootClock;
import com.google.android.material.appbar.AppBarLayout;
import com.google.common.util.concurrent.AbstractFuture;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.SettableFuture;
import com.otaliastudios.cameraview.CameraView;

import j$.util.Objects;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Kinds 0 to 21 each have their own branch in run. toString describes only kind 22, which run
 * sends to its default branch.
 */
public final class SwitchRunnable implements Runnable {
    /**
     * Set once by the constructor and never changed; it selects the branch. The no-argument
     * constructor sets 9, the first constructor sets 17, and the others take it from the caller.
     */
    public final int kind;
    /**
     * The three slots have no fixed meaning. Each branch casts them to its own types: source is a
     * CameraController for kinds 1 and 2, for example, but a Handler for kind 9.
     */
    public Object source;
    public Object target;
    public Object payload;

    /**
     * Builds a kind 17 task. The reference is both the result holder and the monitor that a
     * waiting caller is notified on. The null check runs after target and payload are assigned, so
     * a null task throws NullPointerException from the constructor.
     */
    public SwitchRunnable(AppInstanceTask task, AtomicReference reference, ClientInfo clientInfo) {
        this.kind = 17;
        this.target = reference;
        this.payload = clientInfo;
        Objects.requireNonNull(task);
        this.source = task;
    }

    public SwitchRunnable(Object source, Object target, Object payload, int kind) {
        this.kind = kind;
        this.source = source;
        this.target = target;
        this.payload = payload;
    }

    // Same fields as above, taken in target, payload, source order.
    public SwitchRunnable(Object target, Object payload, Object source, int kind, boolean reordered) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.source = source;
    }

    /**
     * Builds a kind 9 task with every slot null. Branch 9 casts and calls target and source, so
     * these public fields must be assigned before run.
     */
    public SwitchRunnable() {
        this.kind = 9;
    }

    /**
     * Dispatches on kind, and every branch returns by itself. The outer catch takes any Throwable,
     * checked or not, and rethrows it unchanged. run can therefore surface checked exceptions that
     * the Runnable signature does not declare.
     */
    @Override
    public final void run() {
        try {
            switch (kind) {
                case 21: {
                    this.completeFuture();
                    return;
                }
                case 20: {
                    // Kind 20 logs and then finishes the job with the parameters in source. The
                    // holder's service is cast through Service to AppJobService, so it must be
                    // that subclass.
                    final JobServiceHolder jobServiceHolder = (JobServiceHolder)this.target;
                    final MeasurementLogger logger = (MeasurementLogger)this.payload;
                    final JobParameters jobParameters = (JobParameters)this.source;
                    logger.verbose.log("AppMeasurementJobService processed last upload request.");
                    ((AppJobService)(Service)jobServiceHolder.service).finishJob(jobParameters);
                    return;
                }
                case 19: {
                    this.updateBatchStatus();
                    return;
                }
                case 18: {
                    // Kind 18 is the asynchronous form of kind 17 and hands its result to a
                    // listener instead of a reference. instanceId stays null when consent is
                    // denied, the service is missing or the remote call throws. The finally block
                    // delivers it on each of these paths.
                    final BundleListener bundleListener = (BundleListener)this.payload;
                    final AppInstanceTask appInstanceTask = (AppInstanceTask)this.source;
                    String instanceId = null;
                    try {
                        final AppMeasurementHost host = (AppMeasurementHost)appInstanceTask.host;
                        final ConsentSettings config = host.config;
                        final MeasurementLogger logger = host.logger;
                        AppMeasurementHost.checkInitialized(config);
                        // Without analytics-storage consent, the cached id is cleared both in
                        // memory and in the stored preference. A later read therefore cannot
                        // return an older id.
                        if (!config.getConsent().isGranted(ConsentType.ANALYTICS_STORAGE)) {
                            AppMeasurementHost.checkLogger(logger);
                            logger.debug.log("Analytics storage consent denied; will not get app instance id");
                            final AnalyticsState analyticsState = host.analyticsState;
                            AppMeasurementHost.checkState(analyticsState);
                            analyticsState.appInstanceId.set(null);
                            AppMeasurementHost.checkInitialized(config);
                            config.instanceIdPref.store(null);
                        }
                        else {
                            final InstanceIdFetcher service = appInstanceTask.service;
                            if (service != null) {
                                // In this kind, target carries the client info, source the task
                                // and payload the listener.
                                instanceId = service.getAppInstanceId((ClientInfo)this.target);
                                // A null id from the service leaves both cached copies as they
                                // were, yet the call still counts as done below.
                                if (instanceId != null) {
                                    final AnalyticsState analyticsState = host.analyticsState;
                                    AppMeasurementHost.checkState(analyticsState);
                                    analyticsState.appInstanceId.set(instanceId);
                                    AppMeasurementHost.checkInitialized(config);
                                    config.instanceIdPref.store(instanceId);
                                }
                                // Reached only after the remote call returns normally. Both
                                // failure paths skip it.
                                appInstanceTask.onServiceCallDone();
                            }
                            else {
                                AppMeasurementHost.checkLogger(logger);
                                logger.error.log("Failed to get app instance id");
                            }
                        }
                    }
                    catch (RemoteException ex) {
                        // Only RemoteException is caught. Any other exception skips this log but
                        // still passes through finally, delivering a null id, before run rethrows
                        // it.
                        final MeasurementLogger logger = ((AppMeasurementHost)appInstanceTask.host).logger;
                        AppMeasurementHost.checkLogger(logger);
                        logger.error.logValue(ex, "Failed to get app instance id");
                    }
                    finally {
                        final UploadHandler uploadHandler = ((AppMeasurementHost)appInstanceTask.host).uploadHandler;
                        AppMeasurementHost.checkInitialized(uploadHandler);
                        uploadHandler.deliverAppInstanceId(instanceId, bundleListener);
                    }
                    return;
                }
                case 17: {
                    this.fetchAppInstanceId();
                    return;
                }
                case 16: {
                    // Kind 16 applies a client upload result to a queued batch. The record in
                    // source supplies the upload_queue rowId from its startMillis field and a
                    // linked row from signalRowId. Its status picks the outcome: 1 is success, 3
                    // puts the destination into backoff, and anything else only counts a retry.
                    final EventManager eventManager = (EventManager)this.target;
                    final ClientInfo clientInfo = (ClientInfo)this.payload;
                    final TimeRange timeRange = (TimeRange)this.source;
                    final EventProcessor processor = eventManager.processor;
                    processor.ensureReady();
                    final String appId = clientInfo.appId;
                    Checks.checkNotEmpty(appId);
                    final HashMap backoffStates = processor.backoffStates;
                    // The database work below must run on the worker thread with an open database.
                    // This assertion and the checkOnWorker and checkOpen calls guard that.
                    processor.getScheduler().assertOnWorkerThread();
                    processor.ensureUploadState();
                    final MeasurementDatabase database = processor.database;
                    EventProcessor.checkRegistered(database);
                    final long rowId = timeRange.startMillis;
                    final long signalRowId = timeRange.signalRowId;
                    database.checkOnWorker();
                    database.checkOpen();
                    Cursor cursor = null;
                    QueuedBatch batch;
                    try {
                        // Selects at most one row by rowId, using the limit "1". The column order
                        // here fixes the indexes 1 to 9 read below.
                        cursor = database.getWritableDatabase()
                                .query("upload_queue",
                                new String[]{"rowId", "app_id", "measurement_batch",
                                "upload_uri", "upload_headers", "upload_type", "retry_count",
                                "creation_timestamp", "associated_row_id",
                                "last_upload_timestamp"}, "rowId=?",
                                new String[]{String.valueOf(rowId)}, null, null, null, "1");
                        if (cursor.moveToFirst()) {
                            final String batchAppId = cursor.getString(1);
                            Checks.checkNotEmpty(batchAppId);
                            final byte[] blob = cursor.getBlob(2);
                            final String uploadUri = cursor.getString(3);
                            final String uploadHeaders = cursor.getString(4);
                            final int uploadType = cursor.getInt(5);
                            final int retryCount = cursor.getInt(6);
                            final long creationTimestamp = cursor.getLong(7);
                            final long associatedRowId = cursor.getLong(8);
                            final long lastUploadTimestamp = cursor.getLong(9);
                            // Column 0 is not read back; the rowId that was searched for is passed
                            // instead.
                            batch = database.createBatch(batchAppId, rowId, blob, uploadUri, uploadHeaders, uploadType,
                                    retryCount, creationTimestamp, associatedRowId, lastUploadTimestamp);
                        }
                        else {
                            batch = null;
                        }
                    }
                    catch (SQLiteException ex) {
                        // A query failure is logged and treated like a missing row. It ends in the
                        // warning below rather than an exception.
                        final MeasurementLogger logger = ((AppMeasurementHost)database.measurementHost).logger;
                        AppMeasurementHost.checkLogger(logger);
                        logger.error.logTwoValues("Error to querying MeasurementBatch from upload_queue. rowId", rowId, ex);
                        batch = null;
                    }
                    finally {
                        // cursor stays null if query itself threw, hence the check before closing.
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                    // Without a batch nothing changes: no backoff update, no delete and no retry
                    // count.
                    if (batch == null) {
                        processor.getLogger().warn.logTwoValues("[sgtm] Queued batch doesn't exist. appId, rowId", appId, rowId);
                    }
                    else {
                        final String destination = batch.destination;
                        final int status = timeRange.status;
                        // On success, any backoff recorded for the batch's destination is cleared
                        // and the queued row is deleted.
                        if (status == 1) {
                            if (backoffStates.containsKey(destination)) {
                                backoffStates.remove(destination);
                            }
                            final MeasurementDatabase batchDatabase = processor.database;
                            EventProcessor.checkRegistered(batchDatabase);
                            final Long boxedRowId = rowId;
                            batchDatabase.deleteQueuedBatch(boxedRowId);
                            processor.getLogger().verbose.logTwoValues("[sgtm] queued batch deleted after successful client upload. appId, rowId",
                                    appId, boxedRowId);
                            // A positive signalRowId means a linked row exists. Zero or a negative
                            // value skips this whole step, including scheduling an upload.
                            if (signalRowId > 0L) {
                                final MeasurementDatabase signalDatabase = processor.database;
                                EventProcessor.checkRegistered(signalDatabase);
                                final AppMeasurementHost host = (AppMeasurementHost)signalDatabase.measurementHost;
                                signalDatabase.checkOnWorker();
                                signalDatabase.checkOpen();
                                final Long boxedSignalRowId = signalRowId;
                                // Promotes the linked row from upload_type 4 to 1 and resets its
                                // creation_timestamp to now. The where clause also requires this
                                // app_id and type 4, so a row of another app, or one already
                                // promoted, is left unchanged and counts as not updated.
                                final ContentValues values = new ContentValues();
                                values.put("upload_type", Integer.valueOf(1));
                                final MeasurementClock clock = host.clock;
                                final MeasurementLogger logger = host.logger;
                                clock.getClass();
                                values.put("creation_timestamp", Long.valueOf(System.currentTimeMillis()));
                                try {
                                    if (signalDatabase.getWritableDatabase()
                                            .update("upload_queue", values,
                                            "rowid=? AND app_id=? AND upload_type=?",
                                            new String[]{String.valueOf(signalRowId), appId, String.valueOf(4)}) != 1L) {
                                        // Exactly one changed row is expected. Zero rows only logs
                                        // a warning, and the upload is still scheduled.
                                        AppMeasurementHost.checkLogger(logger);
                                        logger.warn.logTwoValues("Google Signal pending batch not updated. appId, rowId", appId, boxedSignalRowId);
                                    }
                                }
                                catch (SQLiteException ex) {
                                    AppMeasurementHost.checkLogger(logger);
                                    logger.error.logThreeValues("Failed to update google Signal pending batch. appid, rowId", appId, signalRowId, ex);
                                    // A database error is logged and rethrown. scheduleUpload is
                                    // then skipped, and run passes the exception on unchanged.
                                    throw ex;
                                }
                                processor.getLogger().verbose.logTwoValues("[sgtm] queued Google Signal batch updated. appId, signalRowId", appId, signalRowId);
                                processor.scheduleUpload(appId);
                            }
                        }
                        else {
                            // A destination seen for the first time gets a fresh BackoffState. A
                            // known one has its retryCount raised by one and nextRetryAt
                            // recomputed.
                            if (status == 3) {
                                BackoffState backoffState = (BackoffState)backoffStates.get(destination);
                                if (backoffState == null) {
                                    backoffState = new BackoffState(processor);
                                    backoffStates.put(destination, backoffState);
                                }
                                else {
                                    backoffState.retryCount++;
                                    backoffState.nextRetryAt = backoffState.computeNextRetry();
                                }
                                processor.getClock().getClass();
                                final long currentTimeMillis = System.currentTimeMillis();
                                // Logged in whole seconds by integer division: a nextRetryAt 45999
                                // ms after now logs 45.
                                final long delay = backoffState.nextRetryAt - currentTimeMillis;
                                processor.getLogger().verbose.logThreeValues("[sgtm] Putting sGTM server in backoff mode. appId, destination, nextRetryInSeconds",
                                        appId, destination, delay / 1000L);
                            }
                            // Reached for status 3 and for every status other than 1, so a backoff
                            // also counts as a retry on the batch.
                            final MeasurementDatabase batchDatabase = processor.database;
                            EventProcessor.checkRegistered(batchDatabase);
                            final Long boxedRowId = timeRange.startMillis;
                            batchDatabase.incrementRetryCount(boxedRowId);
                            processor.getLogger().verbose.logTwoValues("[sgtm] increased batch retry count after failed client upload. appId, rowId",
                                    appId, boxedRowId);
                        }
                    }
                    return;
                }
                case 15: {
                    // Kind 15: a null value in the property means deletion, found by its name; any
                    // non-null value is stored with the whole property object.
                    final EventProcessor processor = ((EventManager)this.source).processor;
                    processor.ensureReady();
                    final UploadBatch uploadBatch = (UploadBatch)this.target;
                    final Object value = uploadBatch.getValue();
                    final ClientInfo clientInfo = (ClientInfo)this.payload;
                    if (value == null) {
                        processor.deleteUserProperty(uploadBatch.name, clientInfo);
                    }
                    else {
                        processor.setUserProperty(uploadBatch, clientInfo);
                    }
                    return;
                }
                case 14: {
                    // payload is the String given first to handleEvent, and target is the event
                    // record.
                    final EventManager eventManager = (EventManager)this.source;
                    eventManager.processor.ensureReady();
                    final EventProcessor processor = eventManager.processor;
                    processor.handleEvent((String)this.payload, (EventRecord)this.target);
                    return;
                }
                case 13: {
                    EventRecord eventRecord = (EventRecord)this.target;
                    final ClientInfo clientInfo = (ClientInfo)this.payload;
                    final EventProcessor n = ((EventManager)this.source).processor;
                    // A _cmp event whose _cis parameter is one of the two referrer strings is
                    // logged as filtered. It is rebuilt as _cmpx with the same params, origin and
                    // timestamps. Other events, and a _cmp with null or empty params, pass through
                    // unchanged.
                    if ("_cmp".equals(eventRecord.name)) {
                        final EventParams params = eventRecord.params;
                        if (params != null) {
                            final BaseBundle bundle = params.bundle;
                            if (bundle.size() != 0) {
                                final String string = bundle.getString("_cis");
                                if ("referrer broadcast".equals(string) || "referrer API".equals(string)) {
                                    n.getLogger().info.logValue(eventRecord.toString(), "Event has been filtered ");
                                    eventRecord = new EventRecord("_cmpx", params, eventRecord.origin, eventRecord.timestampMillis, eventRecord.creationMillis);
                                }
                            }
                        }
                    }
                    final String eventName = eventRecord.name;
                    final RemoteConfigStore configStore = n.configStore;
                    final EventUtils utils = n.utils;
                    EventProcessor.checkRegistered(configStore);
                    final String appId = clientInfo.appId;
                    final EventEvaluator g;
                    // An empty app id never looks up an evaluator, so it takes the same path as an
                    // app with none loaded.
                    if (TextUtils.isEmpty(appId)) {
                        g = null;
                    }
                    else {
                        g = (EventEvaluator)configStore.evaluators.get(appId);
                    }
                    if (g == null) {
                        n.getLogger().verbose.logValue(clientInfo.appId, "EES not loaded for");
                        n.ensureReady();
                        n.processEvent(eventRecord, clientInfo);
                        return;
                    }
                    // applied stays false when evaluate throws EvaluationException. An evaluator
                    // error therefore falls back to processing the unmodified event.
                    EventPair c = null;
                    boolean applied = false;
                    try {
                        // outcome is read before evaluate but inspected only after evaluate
                        // returns true. The checks below see whatever evaluate left in that
                        // object.
                        c = g.outcome;
                        EventProcessor.checkRegistered(utils);
                        final HashMap map = EventUtils.bundleToMap(eventRecord.params.toBundle(), true);
                        // The name is translated between the two name tables for the evaluator. A
                        // name with no mapping is passed through as is.
                        final String mappedName = NameMapper.mapName(eventName, EventConstants.SOURCE_NAMES, EventConstants.TARGET_NAMES);
                        final String m = mappedName == null ? eventName : mappedName;
                        applied = g.evaluate(new EventInstance(m, eventRecord.timestampMillis, map));
                    }
                    catch (EvaluationException ex) {
                        n.getLogger().error.logTwoValues("EES error. appId, eventName", clientInfo.googleAppId, eventName);
                    }
                    if (!applied) {
                        n.getLogger().verbose.logValue(eventName, "EES was not applied to event");
                        n.ensureReady();
                        n.processEvent(eventRecord, clientInfo);
                        return;
                    }
                    // An edited event replaces the original; when edited equals original, the
                    // original record is processed. Either way exactly one version of the event is
                    // processed, and this happens before any created events.
                    if (!((EventInstance)c.edited).equals((EventInstance)c.original)) {
                        n.getLogger().verbose.logValue(eventName, "EES edited event");
                        EventProcessor.checkRegistered(utils);
                        final EventRecord editedRecord = EventUtils.toEventRecord((EventInstance)c.edited);
                        n.ensureReady();
                        n.processEvent(editedRecord, clientInfo);
                    }
                    else {
                        n.ensureReady();
                        n.processEvent(eventRecord, clientInfo);
                    }
                    // Each event the evaluator created is converted and processed in list order,
                    // after the main event.
                    if (!((ArrayList)c.created).isEmpty()) {
                        final ArrayList created = (ArrayList)c.created;
                        final int size = created.size();
                        int i = 0;
                        while (i < size) {
                            final Object item = created.get(i);
                            i++;
                            final EventInstance instance = (EventInstance)item;
                            n.getLogger().verbose.logValue(instance.name, "EES logging created event");
                            EventProcessor.checkRegistered(utils);
                            final EventRecord createdRecord = EventUtils.toEventRecord(instance);
                            n.ensureReady();
                            n.processEvent(createdRecord, clientInfo);
                        }
                    }
                    return;
                }
                case 12: {
                    // Kind 12 mirrors kind 15 for conditional properties: a null property value
                    // clears the entry, and any other value sets it.
                    final EventManager eventManager = (EventManager)this.source;
                    final EventProcessor c2 = eventManager.processor;
                    c2.ensureReady();
                    final DeferredEvent deferredEvent = (DeferredEvent)this.target;
                    final Object value = deferredEvent.property.getValue();
                    final ClientInfo clientInfo2 = (ClientInfo)this.payload;
                    if (value == null) {
                        c2.clearConditional(deferredEvent, clientInfo2);
                    }
                    else {
                        c2.setConditional(deferredEvent, clientInfo2);
                    }
                    return;
                }
                case 11: {
                    this.acknowledgeMessage();
                    return;
                }
                case 10: {
                    // Kind 10 runs the action against source, while the result goes to the task
                    // held by target.
                    final TaskSource taskSource = (TaskSource)this.target;
                    final TaskImpl taskImpl = (TaskImpl)taskSource.task;
                    try {
                        ((TaskAction)this.payload).apply((TaskImpl)this.source);
                        // The IllegalStateException thrown here is itself an Exception. The catch
                        // below passes it to setException instead of letting it escape.
                        if (!taskImpl.trySetResult(null)) {
                            throw new IllegalStateException("Cannot set the result of a completed task.");
                        }
                    }
                    catch (CancellationException ex) {
                        // CancellationException is caught before the general clause. Cancelling an
                        // already completed task only reports a failure message.
                        if (!taskImpl.trySetCanceled()) {
                            CameraLog.fail("Cannot cancel a completed task.");
                        }
                    }
                    catch (Exception ex2) {
                        taskSource.setException(ex2);
                    }
                    return;
                }
                case 9: {
                    Object call = null;
                    try {
                        // Kind 9 runs the callable on the current thread.
                        call = ((Callable2)this.target).call();
                    }
                    catch (Exception ex3) {
                        // A failed call delivers a null result.
                    }
                    // The outcome is posted to the Handler in source together with the callback
                    // holder from payload, wrapped in a kind 28 DelayedRunnable. Delivery
                    // therefore happens on that handler's thread.
                    final ResultCallbackHolder resultCallbackHolder = (ResultCallbackHolder)this.payload;
                    ((Handler)this.source).post(new DelayedRunnable(28, resultCallbackHolder, call, false));
                    return;
                }
                case 8: {
                    // Kind 8 sends one event and resets the attempt counter, then blocks the
                    // current thread for the computed delay.
                    final RateLimiter rateLimiter = (RateLimiter)this.source;
                    rateLimiter.sendEvent((Event)this.target, (SendResult)this.payload);
                    ((AtomicInteger)rateLimiter.retryState.attempts).set(0);
                    // The delay is the interval for the configured rate, times backoffBase raised
                    // to attemptCount, capped at 3600000 ms. With 30 events per minute, a base of
                    // 2 and an attemptCount of 3: 60000 / 30 = 2000 ms, and 2^3 × 2000 = 16000 ms.
                    final double d = 60000.0 / rateLimiter.eventsPerMinute;
                    final double min = Math.min(3600000.0, Math.pow(rateLimiter.backoffBase, rateLimiter.attemptCount()) * d);
                    String.format(Locale.US, "%.2f", Double.valueOf(min / 1000.0));
                    try {
                        // The double is truncated to whole milliseconds. An interrupt ends the
                        // wait early and the branch returns normally.
                        Thread.sleep((long)min);
                    }
                    catch (InterruptedException ex4) {
                    }
                    return;
                }
                case 7: {
                    // Kind 7 fetches the request URI and streams the body to the consumer. The
                    // stream and connection are released in finally whatever the outcome.
                    final NetworkFetcher networkFetcher = (NetworkFetcher)this.source;
                    final FetchState fetchState = (FetchState)this.target;
                    final StreamConsumer streamConsumer = (StreamConsumer)this.payload;
                    InputStream inputStream = null;
                    HttpURLConnection connection = null;
                    try {
                        connection = networkFetcher.openConnection(fetchState.context.request.uri, 5);
                        // The start time is taken after openConnection returns.
                        fetchState.fetchStartTime = ((RealtimeSinceBootClock)networkFetcher.clock).now();
                        // A null connection delivers nothing and reports no failure.
                        if (connection != null) {
                            inputStream = connection.getInputStream();
                            streamConsumer.onResponse(inputStream);
                        }
                    }
                    catch (IOException ex) {
                        // On an I/O error the failure is reported through the fetch state held by
                        // the consumer, not the one in target. The producer is reported as failed
                        // and as the final producer, the origin is set to network, and the
                        // consumer fails with the same exception.
                        final FetchState failedState = (FetchState)streamConsumer.fetchState;
                        final FetchContext context = failedState.context;
                        context.listener.onProducerFailed(context, "NetworkFetchProducer", ex, null);
                        final FetchContext context2 = failedState.context;
                        context2.listener.onUltimateProducerReached(context2, "NetworkFetchProducer", false);
                        context2.setOrigin("network", "default");
                        failedState.consumer.failWith(ex);
                    }
                    finally {
                        if (inputStream != null) {
                            try {
                                // A failure while closing is ignored, so disconnect still runs.
                                inputStream.close();
                            }
                            catch (IOException ex8) {}
                        }
                        if (connection != null) {
                            connection.disconnect();
                        }
                    }
                    return;
                }
                case 6: {
                    // Kind 6 drives one frame of a fling. While the scroller still has offset to
                    // compute, the header moves to its current Y and this same runnable is
                    // reposted for the next animation frame.
                    final CoordinatorLayout coordinatorLayout = (CoordinatorLayout)this.target;
                    final ScrollBehavior scrollBehavior = (ScrollBehavior)this.source;
                    final View child = (View)this.payload;
                    // A null child or a null scroller ends the loop without any further call.
                    if (child != null) {
                        final OverScroller scroller = scrollBehavior.scroller;
                        if (scroller != null) {
                            if (scroller.computeScrollOffset()) {
                                scrollBehavior.setHeaderOffset(coordinatorLayout, child, scrollBehavior.scroller.getCurrY());
                                child.postOnAnimation(this);
                            }
                            else {
                                // Once the scroller has finished, this branch casts to the app bar
                                // types, calls them and does not repost, which ends the loop.
                                final AppBarLayout.BaseBehavior behavior = (AppBarLayout.BaseBehavior)scrollBehavior;
                                final AppBarLayout layout = (AppBarLayout)child;
                                behavior.C(coordinatorLayout, layout);
                                if (layout.w) {
                                    layout.e(layout.f(AppBarLayout.BaseBehavior.z(coordinatorLayout)));
                                }
                            }
                        }
                    }
                    return;
                }
                case 5: {
                    this.deliverResponse();
                    return;
                }
                case 4: {
                    // Kind 4 moves a cached view to the tapped point and, when a gesture is
                    // present, restarts the indicator animation.
                    final CameraView cameraView = (CameraView)((ViewHolder)this.source).cameraView;
                    final ViewCache viewCache = cameraView.L;
                    final PointF[] array = {(PointF)this.target};
                    // Looks up key 1 in the views map. With no view there, positioning is skipped
                    // but the animation step still runs.
                    final View value = (View)viewCache.views.get(1);
                    if (value != null) {
                        value.clearAnimation();
                        final PointF point = array[0];
                        // Centres the view on the point. Half the width and height are
                        // integer-divided, and the difference is truncated to an int. Point
                        // (100.7, 200) with a 41 by 60 view gives translation (80, 170).
                        final float n2 = (int)(point.x - value.getWidth() / 2);
                        final float n3 = (int)(point.y - value.getHeight() / 2);
                        value.setTranslationX(n2);
                        value.setTranslationY(n3);
                    }
                    final IndicatorAnimatorListener d3 = cameraView.D;
                    if (d3 != null) {
                        // A null gesture maps to 2 and skips the animation; any gesture maps to 1.
                        final int n4 = (FocusGesture)this.payload == null ? 2 : 1;
                        final CameraIndicatorAnimator cameraIndicatorAnimator = (CameraIndicatorAnimator)d3;
                        if (n4 != 2) {
                            cameraIndicatorAnimator.outerView.clearAnimation();
                            cameraIndicatorAnimator.innerView.clearAnimation();
                            // Both views are reset (outer at 1.36 scale, inner at zero scale, both
                            // opaque) before animateView runs on each. A repeated focus therefore
                            // restarts from the same state.
                            cameraIndicatorAnimator.outerView.setScaleX(1.36f);
                            cameraIndicatorAnimator.outerView.setScaleY(1.36f);
                            cameraIndicatorAnimator.outerView.setAlpha(1.0f);
                            cameraIndicatorAnimator.innerView.setScaleX(0.0f);
                            cameraIndicatorAnimator.innerView.setScaleY(0.0f);
                            cameraIndicatorAnimator.innerView.setAlpha(1.0f);
                            CameraIndicatorAnimator.animateView(cameraIndicatorAnimator.outerView, 1.0f, 1.0f, 300L, 0L, null);
                            CameraIndicatorAnimator.animateView(cameraIndicatorAnimator.innerView, 1.0f, 1.0f, 300L, 0L, null);
                        }
                    }
                    for (CameraListener cameraListener : (CopyOnWriteArrayList<CameraListener>)cameraView.E) {
                        cameraListener.getClass();
                    }
                    return;
                }
                case 3: {
                    try {
                        // Kind 3 runs a queued callable task and routes its result back through
                        // the poster.
                        final EngineLogger taskLog = TaskHandler.TASK_LOG;
                        final Object[] args = {((CallableTask)this.target).name.toUpperCase(), "- Executing."};
                        taskLog.getClass();
                        EngineLogger.print(1, args);
                        final TaskResult result = (TaskResult)((CallableTask)this.target).callable.call();
                        final MainThreadPoster poster = (MainThreadPoster)this.payload;
                        final TaggedCallbackHolder callback = new TaggedCallbackHolder(8, this);
                        // A result that is already complete is delivered at once: directly when
                        // already on the poster's thread, otherwise posted to its handler. An
                        // incomplete result gets the same callback as a listener on the poster's
                        // executor.
                        if (result.isComplete()) {
                            final DelayedRunnable runnable = new DelayedRunnable(14, callback, result, false);
                            poster.getClass();
                            if (Thread.currentThread() == poster.thread) {
                                runnable.run();
                            }
                            else {
                                poster.handler.post(runnable);
                            }
                        }
                        else {
                            result.addListener(poster.executor, callback);
                        }
                    }
                    catch (Exception ex) {
                        // Any exception from the callable or the delivery steps is logged and,
                        // when dispatchExceptions is set, dispatched as a controller error. It is
                        // stored in the task's completion, and the task is removed under the
                        // handler's lock. It is not rethrown.
                        final EngineLogger taskLog = TaskHandler.TASK_LOG;
                        final Object[] args = {((CallableTask)this.target).name.toUpperCase(), "- Finished with ERROR.", ex};
                        taskLog.getClass();
                        EngineLogger.print(1, args);
                        if (((CallableTask)this.target).dispatchExceptions) {
                            CameraController.dispatchError((CameraController)((TaskHandler)this.source).owner.controller, ex, false);
                        }
                        ((CallableTask)this.target).completion.setError(ex);
                        synchronized (((TaskHandler)this.source).lock) {
                            TaskHandler.removeTask((TaskHandler)this.source, (CallableTask)this.target);
                        }
                    }
                    return;
                }
                case 2: {
                    // Kind 2 starts recording only if none is in progress and the mode is not
                    // PICTURE. An ongoing recording makes this a no-op with no failure message.
                    final VideoOptions videoOptions = (VideoOptions)this.payload;
                    final EngineLogger engineLog = CameraController.ENGINE_LOG;
                    final CameraController cameraController = (CameraController)this.source;
                    final Object[] args = {"takeVideo:", "running. isTakingVideo:", cameraController.isTakingVideo()};
                    engineLog.getClass();
                    EngineLogger.print(1, args);
                    if (!cameraController.isTakingVideo()) {
                        if (cameraController.mode != CameraMode.PICTURE) {
                            final File file = (File)this.target;
                            if (file != null) {
                                // The options receive the file, then the controller's location,
                                // facing, codecs, size and duration limits and bit rates as they
                                // are when this runs, just before takeVideo.
                                videoOptions.file = file;
                                videoOptions.location = cameraController.location;
                                videoOptions.facing = cameraController.facing;
                                videoOptions.videoCodec = cameraController.videoCodec;
                                videoOptions.audioCodec = cameraController.audioCodec;
                                videoOptions.maxSize = cameraController.maxSize;
                                videoOptions.maxDuration = cameraController.maxDuration;
                                videoOptions.videoBitRate = cameraController.videoBitRate;
                                videoOptions.audioBitRate = cameraController.audioBitRate;
                                cameraController.takeVideo(videoOptions);
                            }
                            else {
                                CameraLog.fail("file and fileDescriptor are both null.");
                            }
                        }
                        else {
                            CameraLog.fail("Can't record video while in PICTURE mode");
                        }
                    }
                    return;
                }
                case 1: {
                    final CameraController cameraController = (CameraController)this.source;
                    // Kind 1: when applyOption returns true the controller restarts; otherwise
                    // payload is stored as the pending option and no restart happens.
                    if (cameraController.applyOption((CameraOption)this.target)) {
                        cameraController.restart();
                    }
                    else {
                        cameraController.pendingOption = (CameraOption)this.payload;
                    }
                    return;
                }
                case 0: {
                    // Kind 0 applies the flash mode from target to the preview builder. Outside
                    // PREVIEW, applyFlash's boolean result decides whether applyPreviewRequest is
                    // called.
                    final CollectionSession collectionSession = (CollectionSession)this.source;
                    final CaptureRequest.Builder previewBuilder = collectionSession.previewBuilder;
                    final FlashMode flashMode = (FlashMode)this.target;
                    final boolean z = collectionSession.applyFlash(previewBuilder, flashMode);
                    // In PREVIEW a single capture is sent with the flash field set to OFF. The
                    // field is then set to payload, the flash is applied again and
                    // applyPreviewRequest is called.
                    if (collectionSession.stateHolder.currentState == CameraState.PREVIEW) {
                        collectionSession.flash = FlashMode.OFF;
                        collectionSession.applyFlash(collectionSession.previewBuilder, flashMode);
                        try {
                            collectionSession.captureSession.capture(collectionSession.previewBuilder.build(), null, null);
                        }
                        catch (CameraAccessException ex9) {
                            // CameraAccessException is converted and thrown. The flash field then
                            // stays OFF and applyPreviewRequest is not called.
                            throw CollectionSession.toCameraException(ex9);
                        }
                        collectionSession.flash = (FlashMode)this.payload;
                        collectionSession.applyFlash(collectionSession.previewBuilder, flashMode);
                        collectionSession.applyPreviewRequest();
                    }
                    else if (z) {
                        collectionSession.applyPreviewRequest();
                    }
                    return;
                }
                default: {
                    // Reached by every kind outside 0 to 21. With nothing pending on the guard,
                    // the task runs under the trace context from payload; otherwise Fallback.abort
                    // runs instead of the task.
                    if (((Guard)this.target).pending == null) {
                        final TraceContext traceContext = (TraceContext)this.payload;
                        final TraceTask traceTask = (TraceTask)this.source;
                        final TraceScope b3 = Tracing.current();
                        // swap returns the context that was current, and finally restores it even
                        // when the task throws.
                        final TraceContext a2 = Tracing.swap(b3, traceContext);
                        try {
                            traceTask.run();
                        }
                        catch (Throwable t) {
                            // A throwable is reported and then rethrown as is.
                            ErrorReporter.report(t);
                            throw t;
                        }
                        finally {
                            Tracing.swap(b3, a2);
                        }
                    }
                    else {
                        Fallback.abort();
                    }
                    return;
                }
            }
        }
        catch (Throwable t2) {
            // The helper's return type lets the call sit after throw, although the helper itself
            // always throws.
            throw rethrowUnchecked(t2);
        }
    }

    @Override
    public String toString() {
        // Only kind 22 gets a description, the task wrapped as propagating=[...]. The builder is
        // sized to the task's text length plus 14: 13 characters of prefix and 1 closing bracket.
        switch (kind) {
            case 22: {
                final TraceTask traceTask = (TraceTask)this.source;
                final int length = traceTask.toString().length();
                return new StringBuilder(length + 14).append("propagating=[").append(traceTask).append("]").toString();
            }
            default:
                return super.toString();
        }
    }

    /**
     * At the call site T is inferred as RuntimeException. The cast to a type variable is unchecked
     * and erased, so the original throwable, checked or not, is thrown unwrapped without a throws
     * clause.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(final Throwable t) throws T {
        throw (T)t;
    }

    /**
     * Delivers a network response to its request unless the request was canceled. A canceled
     * request is finished with a cancel marker, and neither a listener nor the runnable in source
     * runs.
     */
    private final void deliverResponse() {
        if (((TileRequestHandle)this.target).isCanceled()) {
            ((TileRequestHandle)this.target).finish("canceled-at-delivery");
            return;
        }
        final NetworkResponse response = (NetworkResponse)this.payload;
        final RequestError error = (RequestError)response.error;
        final TileRequestHandle tileRequestHandle = (TileRequestHandle)this.target;
        // No error means success, and the result goes to the request. Otherwise the error listener
        // is read under the request's lock and called outside it; a null listener drops the error.
        if (error == null) {
            tileRequestHandle.deliverResult(response.result);
        }
        else {
            ResponseListener listener;
            synchronized (tileRequestHandle.lock) {
                listener = tileRequestHandle.errorListener;
            }
            if (listener != null) {
                listener.onError(error);
            }
        }
        final TileRequestHandle request = (TileRequestHandle)this.target;
        // An intermediate response only adds a marker and leaves the request open for a later
        // response. Any other response finishes it.
        if (((NetworkResponse)this.payload).intermediate) {
            request.addMarker("intermediate-response");
        }
        else {
            request.finish("done");
        }
        // The optional runnable in source runs last, after delivery and finishing.
        final Runnable after = (Runnable)this.source;
        if (after != null) {
            after.run();
        }
    }

    /**
     * Acknowledges a received message using the intent in payload and the context in target, then
     * attaches a callback built around the latch in source.
     */
    private final void acknowledgeMessage() {
        final MessageIntent messageIntent = (MessageIntent)this.payload;
        final Intent m = messageIntent.intent;
        final String s = m.getStringExtra("google.message_id");
        // The id comes from google.message_id, falling back to message_id only when the first is
        // absent. An id that is missing or empty produces an already completed null result, so the
        // callback is still attached.
        final boolean empty = TextUtils.isEmpty(s == null ? m.getStringExtra("message_id") : s);
        Integer productId = null;
        TaskResult m2;
        if (empty) {
            m2 = TaskUtil.forResult(null);
        }
        else {
            final Bundle bundle = new Bundle();
            final Intent m3 = messageIntent.intent;
            final String s2 = m3.getStringExtra("google.message_id");
            bundle.putString("google.message_id", s2 == null ? m3.getStringExtra("message_id") : s2);
            final Intent m4 = messageIntent.intent;
            // hasExtra tells an absent product id apart from one stored as 0, which getIntExtra
            // alone cannot. The key is added to the bundle only when present.
            if (m4.hasExtra("google.product_id")) {
                productId = m4.getIntExtra("google.product_id", 0);
            }
            if (productId != null) {
                bundle.putInt("google.product_id", productId);
            }
            final Context context = (Context)this.target;
            bundle.putBoolean("supports_message_handled", true);
            final MessengerClient client = MessengerClient.getInstance(context);
            int requestId;
            synchronized (client) {
                // Reading and advancing the counter under the client's monitor gives each request
                // its own id. The send itself happens outside the lock.
                requestId = client.nextRequestId++;
            }
            m2 = client.send(new MessageRequest(requestId, 2, bundle, 0));
        }
        // The same callback, built around the latch from source, is attached on both paths.
        m2.addListener(ExecutorHolder.direct, new CountDownCallback((CountDownLatch)this.source));
    }

    /**
     * Kind 17, the synchronous form of kind 18. The whole lookup runs while holding the
     * reference's monitor. notify in finally wakes one waiting thread on every path: consent
     * denial, a missing service, a RemoteException or success.
     */
    private final void fetchAppInstanceId() {
        final AtomicReference atomicReference = (AtomicReference)this.target;
        synchronized (atomicReference) {
            try {
                final AppInstanceTask appInstanceTask = (AppInstanceTask)this.source;
                final AppMeasurementHost appMeasurementHost = (AppMeasurementHost)appInstanceTask.host;
                final ConsentSettings config = appMeasurementHost.config;
                AppMeasurementHost.checkInitialized(config);
                if (!config.getConsent().isGranted(ConsentType.ANALYTICS_STORAGE)) {
                    final MeasurementLogger r = appMeasurementHost.logger;
                    AppMeasurementHost.checkLogger(r);
                    r.debug.log("Analytics storage consent denied; will not get app instance id");
                    final AnalyticsState analyticsState = ((AppMeasurementHost)appInstanceTask.host).analyticsState;
                    AppMeasurementHost.checkState(analyticsState);
                    analyticsState.appInstanceId.set(null);
                    final ConsentSettings l2 = appMeasurementHost.config;
                    AppMeasurementHost.checkInitialized(l2);
                    l2.instanceIdPref.store(null);
                    // Denied consent yields null in the reference as well as clearing both cached
                    // copies.
                    atomicReference.set(null);
                }
                else {
                    final InstanceIdFetcher p = appInstanceTask.service;
                    if (p != null) {
                        // The result is published into the reference before it is cached. A null
                        // id is stored there as null and leaves the cached values alone.
                        atomicReference.set(p.getAppInstanceId((ClientInfo)this.payload));
                        final String s = (String)atomicReference.get();
                        if (s != null) {
                            final AnalyticsState analyticsState = ((AppMeasurementHost)appInstanceTask.host).analyticsState;
                            AppMeasurementHost.checkState(analyticsState);
                            analyticsState.appInstanceId.set(s);
                            final ConsentSettings l3 = appMeasurementHost.config;
                            AppMeasurementHost.checkInitialized(l3);
                            l3.instanceIdPref.store(s);
                        }
                        appInstanceTask.onServiceCallDone();
                    }
                    else {
                        // Without a service the reference keeps whatever value it already held.
                        final MeasurementLogger r = appMeasurementHost.logger;
                        AppMeasurementHost.checkLogger(r);
                        r.error.log("Failed to get app instance id");
                    }
                }
            }
            catch (RemoteException ex) {
                // After a RemoteException the reference also keeps its earlier value.
                final MeasurementLogger r2 = ((AppMeasurementHost)((AppInstanceTask)this.source).host).logger;
                AppMeasurementHost.checkLogger(r2);
                r2.error.logValue(ex, "Failed to get app instance id");
            }
            finally {
                atomicReference.notify();
            }
        }
    }

    /**
     * Kind 19 forwards a batch upload result to the remote service. With no service, the result is
     * dropped after an error log.
     */
    private final void updateBatchStatus() {
        final AppInstanceTask appInstanceTask = (AppInstanceTask)this.target;
        final ClientInfo clientInfo = (ClientInfo)this.payload;
        final TimeRange timeRange = (TimeRange)this.source;
        final AppMeasurementHost a = (AppMeasurementHost)appInstanceTask.host;
        final InstanceIdFetcher p = appInstanceTask.service;
        if (p == null) {
            final MeasurementLogger logger = a.logger;
            AppMeasurementHost.checkLogger(logger);
            logger.error.log("[sgtm] Discarding data. Failed to update batch upload status.");
            return;
        }
        try {
            // onServiceCallDone runs only when reportUploadStatus returns normally. A
            // RemoteException is logged with the rowId taken from startMillis.
            p.reportUploadStatus(clientInfo, timeRange);
            appInstanceTask.onServiceCallDone();
        }
        catch (RemoteException ex) {
            final MeasurementLogger logger = a.logger;
            AppMeasurementHost.checkLogger(logger);
            logger.error.logTwoValues("[sgtm] Failed to update batch upload status, rowId, exception", timeRange.startMillis, ex);
        }
    }

    /**
     * Kind 21. If Futures.y throws on the settable future, the chained future's n receives that
     * settable future itself, and the app state's output is not touched. Otherwise the value is
     * passed to l on the output future, which is then passed to n.
     */
    private final void completeFuture() {
        final AppState appState = (AppState)this.target;
        final SettableFuture settableFuture = (SettableFuture)this.payload;
        final AbstractFuture chainedFuture = (ChainedFuture)this.source;
        Object value;
        try {
            value = Futures.y(settableFuture);
        }
        catch (Throwable t) {
            chainedFuture.n(settableFuture);
            return;
        }
        final AbstractFuture settableFuture2 = (SettableFuture)appState.output;
        settableFuture2.l(value);
        chainedFuture.n(settableFuture2);
    }
}
