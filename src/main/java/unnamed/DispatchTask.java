package unnamed;

import com.melvelio.melvelio.util.CameraUtils.MediaType;

import android.app.Application;
import android.content.Intent;
import android.graphics.Typeface;
import android.hardware.Camera;
import android.hardware.camera2.CameraAccessException;
import android.location.Location;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.exifinterface.media.ExifInterface;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.ImageLoader;

import com.otaliastudios.cameraview.CameraView;
import com.melvelio.melvelio.ui.CameraActivityCameraView;
import com.melvelio.melvelio.ui.PresentMediaActivity;
import com.melvelio.melvelio.ui.BaseCameraActivity;
import com.melvelio.melvelio.ui.views.CustomSwitchPreferenceCompat;

import kotlin.collections.CollectionsKt;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * One Runnable for many deferred actions. kind selects the action, and arg and target are cast to
 * the types that action expects, so a wrong pairing fails only when run() executes.
 */
public final class DispatchTask implements Runnable {
    public final int kind;

    /**
     * Not final because kind 26 replaces it with the next queued task. A reposted run() then
     * resumes from that task.
     */
    public Object arg;

    public final Object target;

    /* STAYS OUT (androidx: ConstraintLayout/MotionLayout pending-state internal (kind 22); no app code constructs it
    public DispatchTask(EffectsController controller, ArrayList arg, PendingOperation target) {
        kind = 22;
        this.arg = arg;
        this.target = target;
    }
    */

    public DispatchTask(Object target, int kind, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    /**
     * The boolean only separates this overload from the one above. It is ignored.
     */
    public DispatchTask(int kind, Object arg, Object target, boolean overloadMarker) {
        this.kind = kind;
        this.arg = arg;
        this.target = target;
    }

    /* STAYS OUT (androidx recyclerview: ItemTouchHelper swipe-animation internal (kind 25); no app code constructs it
    public DispatchTask(SwipeHelper target, SwipeAnimation arg, int overloadMarker) {
        kind = 25;
        this.target = target;
        this.arg = arg;
    }

    */
    @Override
    public final void run() {
        switch (kind) {
            /* STAYS OUT (fresco drawee / appcompat / volley / core fonts / cameraview engine internals (kinds 0-15); no app file constructs these kinds, the served libraries do this work themselves
            case 0: {
                KeyedFlag keyedFlag = (KeyedFlag) arg;
                LoadingSource loadingSource = (LoadingSource) target;
                keyedFlag.getClass();
                boolean finished = loadingSource.isFinished();
                float progress = loadingSource.getProgress();
                ImageController imageController = keyedFlag.controller;
                String id = keyedFlag.id;
                // Progress from a source that is no longer current is dropped, and that source is
                // closed.
                if (imageController.isCurrentSource(id, loadingSource)) {
                    if (!finished) {
                        ProgressHierarchy progressHierarchy = imageController.hierarchy;
                        LayeredDrawable layeredDrawable = progressHierarchy.layers;
                        if (layeredDrawable.getLayer(3) != null) {
                            // setProgress runs between the raised batch depth and endBatch, so the
                            // layer change is applied as one batch. Nothing happens unless layer 3
                            // exists.
                            layeredDrawable.batchDepth++;
                            progressHierarchy.setProgress(progress);
                            layeredDrawable.endBatch();
                        }
                    }
                } else {
                    imageController.logMessage("ignore_old_datasource @ onProgress", null);
                    loadingSource.close();
                }
                return;
            }
            case 1: {
                OverflowMenuPopup overflowPopup = (OverflowMenuPopup) arg;
                ActionBarMenuPresenter presenter = (ActionBarMenuPresenter) target;
                MenuModel menuModel = presenter.menu;
                if (menuModel != null) {
                    MenuCallback menuCallback = menuModel.callback;
                    if (menuCallback != null) {
                        menuCallback.onModeChange(menuModel);
                    }
                }
                View view = (View) presenter.menuView;
                // The popup can only be shown while the menu view is attached to a window.
                // Otherwise it is never stored.
                if (view != null && view.getWindowToken() != null) {
                    boolean shown = overflowPopup.tryShow();
                    if (shown) {
                        presenter.overflowPopup = overflowPopup;
                    } else if (overflowPopup.anchor != null) {
                        overflowPopup.show(0, 0, false, false);
                        presenter.overflowPopup = overflowPopup;
                    }
                }
                // Cleared on every path so a later open request can be queued again.
                presenter.pendingOpen = null;
                return;
            }
            case 2: {
                ActivityReferenceCleaner activityReferenceCleaner = (ActivityReferenceCleaner) arg;
                activityReferenceCleaner.token = target;
                return;
            }
            case 3: {
                Application application = (Application) arg;
                ActivityReferenceCleaner callbacks = (ActivityReferenceCleaner) target;
                application.unregisterActivityLifecycleCallbacks(callbacks);
                return;
            }
            case 4: {
                Object token = target;
                Object receiver = arg;
                // The two-argument variant is used only when the variant that takes a reason is
                // absent.
                try {
                    Method method = RecreationHelper.stopWithReason;
                    if (method != null) {
                        method.invoke(receiver, token, Boolean.FALSE, "AppCompat recreation");
                        return;
                    } else {
                        RecreationHelper.stopWithoutReason.invoke(receiver, token, Boolean.FALSE);
                        return;
                    }
                } catch (RuntimeException e) {
                    // Only a plain RuntimeException whose message starts with "Unable to stop" is
                    // rethrown. All other failures are swallowed.
                    if (e.getClass() != RuntimeException.class || e.getMessage() == null || !e.getMessage().startsWith("Unable to stop")) {
                        return;
                    }
                    throw e;
                } catch (Throwable ignored) {
                    return;
                }
            }
            case 5:
                try {
                    ((RequestDispatcher) target).queue.put((TileRequestHandle) arg);
                    return;
                } catch (InterruptedException interrupted) {
                    // Restores the interrupt flag. The request is dropped.
                    Thread.currentThread().interrupt();
                    return;
                }
            case 6: {
                TypefaceRequest typefaceRequest = (TypefaceRequest) arg;
                TypefaceCallback typefaceCallback = (TypefaceCallback) typefaceRequest.callback;
                if (typefaceCallback != null) {
                    typefaceCallback.onTypefaceReady((Typeface) target);
                    return;
                }
                return;
            }
            case 7: {
                CollectionController collectionController = (CollectionController) target;
                Camera.Parameters parameters = collectionController.camera.getParameters();
                // Parameters are written back only when applying the option changed them.
                if (collectionController.applyCameraOption(parameters, (CameraOption) arg)) {
                    collectionController.camera.setParameters(parameters);
                    return;
                }
                return;
            }
            case 8: {
                CollectionController collectionController = (CollectionController) target;
                Camera.Parameters parameters = collectionController.camera.getParameters();
                if (collectionController.applyCaptureOption(parameters, (CaptureOption) arg)) {
                    collectionController.camera.setParameters(parameters);
                    return;
                }
                return;
            }
            case 9: {
                CollectionController collectionController = (CollectionController) target;
                Camera.Parameters parameters = collectionController.camera.getParameters();
                if (collectionController.applySensorOption(parameters, (SensorOption) arg)) {
                    collectionController.camera.setParameters(parameters);
                    return;
                }
                return;
            }
            case 10: {
                CollectionSession collectionSession = (CollectionSession) target;
                // The request is committed only when the option changed the builder.
                if (collectionSession.applyCaptureOption(collectionSession.requestBuilder, (CaptureOption) arg)) {
                    collectionSession.commitRequest();
                    return;
                }
                return;
            }
            case 11: {
                CollectionSession collectionSession = (CollectionSession) target;
                if (collectionSession.applySensorOption(collectionSession.requestBuilder, (SensorOption) arg)) {
                    collectionSession.commitRequest();
                    return;
                }
                return;
            }
            case 12: {
                CollectionSession collectionSession = (CollectionSession) target;
                VideoOptions videoOptions = (VideoOptions) arg;
                MediaRecorderBase recorder = collectionSession.recorder;
                if (recorder instanceof SessionRecorder) {
                    SessionRecorder sessionRecorder = (SessionRecorder) recorder;
                    try {
                        // keeps the checked CameraAccessException catch below valid
                        if (false) {
                            throw (CameraAccessException) null;
                        }
                        // Order matters: enter the phase, attach the recorder surface, apply the
                        // template, and only then start recording.
                        collectionSession.enterPhase(3);
                        collectionSession.attachTarget(sessionRecorder.target);
                        collectionSession.applyTemplate(3, true);
                        collectionSession.recorder.start(videoOptions);
                        return;
                    } catch (CameraFailure failure) {
                        // Each failure is reported to the session before it propagates.
                        // CameraAccessException is converted to the session's failure type.
                        collectionSession.handleFailure(null, failure);
                        throw failure;
                    } catch (CameraAccessException e) {
                        collectionSession.handleFailure(null, e);
                        throw CollectionSession.toCameraFailure(e);
                    }
                }
                Checks.failUnexpected(collectionSession.recorder, "doTakeVideo called, but video recorder is not a Full2VideoRecorder! ");
                return;
            }
            case 13: {
                CameraEngineBase engine = (CameraEngineBase) target;
                Throwable throwable = (Throwable) arg;
                if (throwable instanceof CameraFailure) {
                    CameraFailure failure = (CameraFailure) throwable;
                    int reason = failure.reason;
                    // Reasons 1, 2 and 3 tear the engine down without the true flag. The error is
                    // still dispatched to the callback afterwards.
                    if (1 == reason || 2 == reason || 3 == reason) {
                        CameraLog log = CameraEngineBase.LOG;
                        log.getClass();
                        CameraLog.log(3, "EXCEPTION:", "Got CameraException. Since it is unrecoverable, executing destroy(false).");
                        engine.destroy(0, false);
                    }
                    CameraEngineBase.LOG.log(3, "EXCEPTION:", "Got CameraException. Dispatching to callback.");
                    engine.callback.dispatchError(failure);
                } else {
                    // Any other throwable destroys the engine with true and is rethrown. Checked
                    // throwables go through Checks.rethrow.
                    CameraEngineBase.LOG.log(3, "EXCEPTION:", "Unexpected error! Executing destroy(true).");
                    engine.destroy(0, true);
                    CameraLog.log(3, "EXCEPTION:", "Unexpected error! Throwing.");
                    if (throwable instanceof RuntimeException) {
                        throw ((RuntimeException) throwable);
                    }
                    Checks.rethrow(throwable);
                }
                return;
            }
            case 14:
                ((TaggedCallbackHolder) arg).deliver((CameraResult) target);
                return;
            case 15: {
                View previewView = ((PreviewHolder) target).getView();
                // The preview view is detached from its current parent before the payload
                // resolves.
                ViewParent parent = previewView.getParent();
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(previewView);
                }
                ((Payload) arg).resolve(null);
                return;
            }
            */
            case 16: {
                DispatchCallback callback = (DispatchCallback) target;
                File file = (File) arg;
                CameraActivityCameraView activity = (CameraActivityCameraView) callback.owner;
                File photoFile = (File) callback.payload;
                // A null result finishes the activity without opening the review screen.
                if (file == null) {
                    activity.finish();
                    return;
                }
                activity.getClass();
                Date date = new Date();
                ExifInterface exifInterface;
                try {
                    exifInterface = new ExifInterface(photoFile.getAbsolutePath());
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
                // The thumbnail fields are reached by reflection. If that fails, the error is
                // reported and tagging continues.
                try {
                    FieldAccess.setField(exifInterface, "mHasThumbnail", Boolean.FALSE);
                    FieldAccess.setField(exifInterface, "mThumbnailBytes", null);
                } catch (Exception e) {
                    e.printStackTrace();
                    ViewUtils2.reportError("exifInterfaceRemoveThumbnail failed!", null);
                }
                // Rewrites LightSource with its own value, using 0 when the tag is missing.
                exifInterface.setAttribute("LightSource", String.valueOf(exifInterface.getAttributeInt("LightSource", 0)));
                exifInterface.setAttribute("Software", activity.softwareExifInfo);
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy:MM:dd", Locale.US);
                SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.US);
                String dateTime = exifInterface.getAttribute("DateTime");
                String dateTimeOriginal;
                String dateTimeDigitized;
                // All three timestamps are overwritten together, but only when any one of them is
                // missing or empty. The stamp uses the device's default time zone.
                if (dateTime == null || dateTime.length() == 0
                        || (dateTimeOriginal = exifInterface.getAttribute("DateTimeOriginal")) == null
                        || dateTimeOriginal.length() == 0
                        || (dateTimeDigitized = exifInterface.getAttribute("DateTimeDigitized")) == null
                        || dateTimeDigitized.length() == 0) {
                    String stamp = dateFormat.format(date) + " " + timeFormat.format(date);
                    exifInterface.setAttribute("DateTime", stamp);
                    exifInterface.setAttribute("DateTimeOriginal", stamp);
                    exifInterface.setAttribute("DateTimeDigitized", stamp);
                }
                Location location = activity.location;
                // lastLocation must be non-null here, or this throws NullPointerException.
                location.getClass();
                double latitude = location.getLatitude();
                double longitude = location.getLongitude();
                // 0.0 counts as N or E.
                String latitudeRef = latitude >= 0.0d ? "N" : "S";
                String longitudeRef = longitude >= 0.0d ? "E" : "W";
                int defaultCode = BaseCameraActivity.DEFAULT_VALUE;
                exifInterface.setAttribute("GPSLatitude", GeoFormat.toExifDegrees(latitude));
                exifInterface.setAttribute("GPSLatitudeRef", latitudeRef);
                exifInterface.setAttribute("GPSLongitude", GeoFormat.toExifDegrees(longitude));
                exifInterface.setAttribute("GPSLongitudeRef", longitudeRef);
                double altitude = location.getAltitude();
                // EXIF stores altitude as a rational magnitude plus a reference. For example, -12.5
                // becomes a magnitude of 12.5 with ref "1", and 30.0 becomes 30.0 with ref "0".
                String altitudeRef = altitude >= 0.0d ? "0" : "1";
                exifInterface.setAltitude(altitude);
                exifInterface.setAttribute("GPSAltitudeRef", altitudeRef);
                // The formatters switch to GMT only after the local stamp above is built, so GPS
                // date and time are in GMT while DateTime stays local.
                TimeZone timeZone = TimeZone.getTimeZone("GMT");
                dateFormat.setTimeZone(timeZone);
                timeFormat.setTimeZone(timeZone);
                long time = location.getTime();
                String dateStamp = dateFormat.format(new Date(time));
                String timeStamp = timeFormat.format(new Date(time));
                exifInterface.setAttribute("GPSDateStamp", dateStamp);
                exifInterface.setAttribute("GPSTimeStamp", timeStamp);
                try {
                    // Saved before the review activity starts, so it opens the updated file.
                    exifInterface.saveAttributes();
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
                Intent intent = new Intent(activity, PresentMediaActivity.class);
                TypefaceHelper.sharedFontCache = new DispatchFunction(4, photoFile);
                String uri = Uri.fromFile(photoFile).toString();
                uri.getClass();
                MediaType mediaType = MediaType.PHOTO;
                ArrayList media = CollectionsKt.arrayListOf(new MediumKey[]{new MediumKey(uri, mediaType, mediaType, true)});
                PresentMediaMode reviewMode = PresentMediaMode.CAPTURE_REVIEW;
                boolean captureFlag = activity.acceptMore;
                LocationBox locationBox = new LocationBox();
                locationBox.location = location;
                intent.putExtra("parameters", new PresentMediaParameters(media, 0, reviewMode, captureFlag, true, locationBox));
                activity.startActivity(intent);
                // 0, 0 turns off the transition animation.
                activity.overridePendingTransition(0, 0);
                activity.finish();
                return;
            }
            /* STAYS OUT (cameraview: CameraView frame/listener dispatch internals (kinds 17-20); the served com.otaliastudios.cameraview CameraView calls the app CameraListener itself, whose overrides do the app's part of 18-20; no app file constructs these kinds
            case 17: {
                Query query = (Query) target;
                CameraLog log = (CameraLog) query.log;
                CapturedFrame frame = (CapturedFrame) arg;
                log.getClass();
                CameraLog.log(0, "dispatchFrame: executing. Passing", frame.describe(), "to processors.");
                for (Object processor : ((CameraView) query.view).F) {
                    if (processor == null) {
                        try {
                            // a missing processor raises a NullPointerException, which is logged
                            throw null;
                        } catch (Exception e) {
                            log.getClass();
                            CameraLog.log(2, "Frame processor crashed:", e);
                            continue;
                        }
                    }
                    Fallback.fail();
                    return;
                }
                // The frame is released only after the loop finishes.
                frame.release();
                return;
            }
            case 18:
                for (ActivityCameraListener listener : (CopyOnWriteArrayList<ActivityCameraListener>) ((CameraView) ((Query) target).view).E) {
                    ItemTypeFilter itemTypeFilter = (ItemTypeFilter) arg;
                    listener.getClass();
                    itemTypeFilter.getClass();
                    CameraActivityCameraView cameraActivity = listener.activity;
                    cameraActivity.updateFlashButton();
                    cameraActivity.refreshControls(true);
                }
                return;
            case 19: {
                CapturedPicture picture = (CapturedPicture) arg;
                boolean snapshot = picture.snapshot;
                Size2D size2D = (Size2D) picture.size;
                byte[] data = (byte[]) picture.data;
                for (ActivityCameraListener listener : (CopyOnWriteArrayList<ActivityCameraListener>) ((CameraView) ((Query) target).view).E) {
                    listener.getClass();
                    CameraActivityCameraView cameraActivity = listener.activity;
                    // getAndSet(null) claims the pending file once, so a second picture for the
                    // same request is ignored.
                    File pendingFile = (File) cameraActivity.pendingCapture.getAndSet(null);
                    if (pendingFile != null) {
                        int zeroCode = CameraActivityCameraView.ZERO_CODE;
                        size2D.getClass();
                        Sizes.check(size2D);
                        Objects.toString(size2D);
                        DispatchCallback pictureCallback = new DispatchCallback(cameraActivity, 15, pendingFile);
                        CameraLog pictureLog = PictureTools.LOG;
                        // The Handler binds to the current thread's Looper, and the callback is
                        // posted back through it. The file is written on the worker thread.
                        TraceTask traceTask = new TraceTask(data, pendingFile, new Handler(), pictureCallback, 2, false);
                        WorkerThread.get("FallbackCameraThread").handler.post(traceTask);
                    }
                }
                return;
            }
            case 20: {
                VideoOptions videoOptions = (VideoOptions) arg;
                videoOptions.getClass();
                File videoFile = videoOptions.file;
                for (ActivityCameraListener listener : (CopyOnWriteArrayList<ActivityCameraListener>) ((CameraView) ((Query) target).view).E) {
                    listener.getClass();
                    CameraActivityCameraView cameraActivity = listener.activity;
                    Cache cache = cameraActivity.binding;
                    if (cache == null) {
                        // A missing binding throws before any listener work happens.
                        CommonUtils.throwNotInitialized("binding");
                        throw null;
                    }
                    ((TextView) cache.label).setVisibility(8);
                    if (videoFile == null) {
                        Checks.illegalState("File is only available when takeVideo(File) is used.");
                        return;
                    }
                    Intent intent = new Intent(cameraActivity, PresentMediaActivity.class);
                    String uri = Uri.fromFile(videoFile).toString();
                    uri.getClass();
                    MediaType mediaType = MediaType.VIDEO;
                    ArrayList media = ResultChecks.arrayListOf(new MediumKey[]{new MediumKey(uri, mediaType, mediaType, true)});
                    ReviewMode reviewMode = ReviewMode.CAPTURE_REVIEW;
                    boolean captureFlag = cameraActivity.captureFlag;
                    Location location = cameraActivity.lastLocation;
                    LocationBox locationBox = null;
                    // Unlike the photo path, a missing location is allowed here and is passed as
                    // null.
                    if (location != null) {
                        LocationBox filledBox = new LocationBox();
                        filledBox.location = location;
                        locationBox = filledBox;
                    }
                    intent.putExtra("parameters", new MediaReviewParameters(media, 0, reviewMode, captureFlag, true, locationBox));
                    cameraActivity.startActivity(intent);
                    cameraActivity.overridePendingTransition(0, 0);
                    cameraActivity.finish();
                }
                return;
            }
            */
            case 21: {
                ComposeView composeView = (ComposeView) arg;
                // Binds only when the view is attached and an owner is found. Otherwise the call
                // does nothing.
                if (composeView.isAttachedToWindow() && androidx.lifecycle.ViewTreeLifecycleOwner.get(composeView) != null) {
                    ((CustomSwitchPreferenceCompat) target).bindCompose(composeView);
                    return;
                }
                return;
            }
            /* STAYS OUT (cameraview GL preview / recyclerview ItemTouchHelper / kotlinx-coroutines LimitedDispatcher internals (kinds 22-26); kind 23 only from PictureSnapshotController (cameraview copy, CameraPreviewController stays out)
            case 22: {
                ArrayList operations = (ArrayList) arg;
                PendingOperation operation = (PendingOperation) target;
                // Removing the operation before applying it means the state is applied at most
                // once, even if this task is posted twice.
                if (operations.contains(operation)) {
                    operations.remove(operation);
                    StateApplier.apply(operation.owner.view, operation.state);
                    return;
                }
                return;
            }
            case 23: {
                CameraPreviewController previewController = (CameraPreviewController) target;
                // A new listener immediately gets the current texture, if a drawer exists, and the
                // current effect.
                previewController.listeners.add((FrameListener) arg);
                TextureDrawer textureDrawer = previewController.drawer;
                if (textureDrawer != null) {
                    ((FrameListener) arg).onTextureReady(textureDrawer.texture.id);
                }
                ((FrameListener) arg).onEffectChanged(previewController.effect);
                return;
            }
            case 24: {
                PreviewEffect previewEffect = (PreviewEffect) arg;
                CameraPreviewController previewController = (CameraPreviewController) target;
                TextureDrawer textureDrawer = previewController.drawer;
                if (textureDrawer != null) {
                    // The drawer is updated before listeners are notified, so they see the new
                    // effect in place.
                    textureDrawer.effect = previewEffect;
                }
                for (FrameListener frameListener : (CopyOnWriteArraySet<FrameListener>) previewController.listeners) {
                    frameListener.onEffectChanged(previewEffect);
                }
                return;
            }
            case 25: {
                SwipeAnimation animation = (SwipeAnimation) arg;
                ListRowHolder holder = animation.holder;
                SwipeHelper helper = (SwipeHelper) target;
                RecyclerView recyclerView = helper.recyclerView;
                // No work is done without a RecyclerView, for a cancelled animation, or when the
                // holder has no position (-1).
                if (recyclerView == null || !recyclerView.E || animation.cancelled || holder.getPosition() == -1) {
                    return;
                }
                ListItemAnimator itemAnimator = recyclerView.getItemAnimator();
                // Reposts itself until no item animation is running and every swipe animation has
                // finished.
                if (!(itemAnimator == null || !itemAnimator.isRunning())) {
                    recyclerView.post(this);
                    return;
                }
                ArrayList animations = helper.animations;
                int size = animations.size();
                int index = 0;
                while (true) {
                    if (index >= size) {
                        helper.callback.getClass();
                        holder.getClass();
                        return;
                    } else {
                        if (!((SwipeAnimation) animations.get(index)).finished) {
                            recyclerView.post(this);
                            return;
                        }
                        index++;
                    }
                }
            }
            case 26:
                try {
                    int runs = 0;
                    while (true) {
                        try {
                            Runnable runnable = (Runnable) arg;
                            runnable.getClass();
                            runnable.run();
                        } catch (Throwable failure) {
                            // A failing task is passed to the error handler, and the loop
                            // continues with the next task.
                            ErrorHandlers.handle(NoContext.INSTANCE, failure);
                        }
                        Runnable next = ((LimitedExecutor) target).nextTaskOrRelease();
                        if (next == null) {
                            return;
                        }
                        arg = next;
                        // runs is never reset. From the 16th follow-up task onward, each iteration
                        // may hand this runnable back to the dispatcher so other work can run, and
                        // it continues later from arg.
                        runs++;
                        if (runs >= 16) {
                            LimitedExecutor executor = (LimitedExecutor) target;
                            if (DispatchUtils.isDispatchNeeded(executor.dispatcher, executor)) {
                                LimitedExecutor dispatchingExecutor = (LimitedExecutor) target;
                                DispatchUtils.dispatch(dispatchingExecutor.dispatcher, dispatchingExecutor, this);
                                return;
                            }
                        }
                    }
                } catch (Throwable e) {
                    // Reached only when something outside a task throws. The worker count is
                    // decremented under the lock before the error propagates.
                    LimitedExecutor executor = (LimitedExecutor) target;
                    synchronized (executor.workerLock) {
                        LimitedExecutor.RUNNING_WORKERS.decrementAndGet(executor);
                    }
                    throw e;
                }
            */
            /* STAYS OUT (volley NetworkImageView internal, kotlin2): JsonStringWriter's NetworkImageView listener role (kind 5) stays out, so nothing builds kind 27
            case 27:
                ((JsonStringWriter) target).onResponse((ImageLoader.ImageContainer) arg, false);
                return;
            */
            /* STAYS OUT (unknown library sink (kind 28 / default); no app file constructs these kinds
            case 28:
                ((ValueConsumer) arg).accept(target);
                return;
            default:
                ((EventSink) target).receive((SinkEvent) arg);
                return;
            */
        }
    }
}
