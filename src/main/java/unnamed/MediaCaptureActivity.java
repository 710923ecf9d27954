/*
 * Drives a task screen where the user takes or picks photos or videos; subclasses supply the
 * button text, the media type and how an item is created. onCreate registers a single or multiple
 * media picker depending on maxMedia, and onContentReady wires the buttons, the adapter and a
 * swipe helper over the item list held in rules. Picked URIs go through onUrisSelected into
 * processMedia, which copies or re-encodes the file into the item's storage and updates the list.
 * After each change isSubmitAllowed renumbers the items and refreshUi recomputes counters, button
 * visibility and whether finishing is allowed. pendingLoadFlag carries a cancel token to the load
 * scheduled by loadMedia.
 */
package unnamed;

import com.melvelio.melvelio.util.CameraUtils.MediaType;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.webkit.MimeTypeMap;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.exifinterface.media.ExifInterface;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.core.os.BundleCompat;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;
import org.joda.time.DateTime;
import androidx.recyclerview.widget.RecyclerView;

import com.melvelio.melvelio.R;
import com.melvelio.melvelio.ui.views.CustomButton;

import java.util.Objects;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class MediaCaptureActivity extends TaskActivity {
    /**
     * Token shared with the CameraLaunchTask scheduled by loadMedia; cancelPendingLoad sets it to
     * true and drops the reference.
     */
    public AtomicBoolean pendingLoadFlag;
    public RecyclerView mediaContainer;
    public CameraTaskAdapter mediaAdapter;
    public CustomButton takePhotoButton;
    public CustomButton choosePhotoButton;
    public TextView mediaCounter;
    public TextView requiredMediaCounter;
    public ActivityResultLauncher permissionLauncher;
    public ScrollView scrollView;
    public ItemTouchHelper touchHelper;
    /**
     * Id of the item to fill or replace; null makes the next media create a new item. Saved under
     * "camera_selected_answer", restored in onCreate and cleared at the end of each processMedia
     * call.
     */
    public Long selectedItemId;
    /**
     * Taken from the "uploaded" intent extra; when true, canEdit returns false.
     */
    public boolean uploaded;
    /**
     * Number of items with a stored path, recounted from zero by each refreshUi.
     */
    public int selectedCount;

    public abstract String getButtonText();

    /**
     * Called by processMedia with the task id when a new item is needed.
     */
    public abstract SyncableImage createItem(long v1);

    public abstract MediaType getMediaType();

    /**
     * Sets the pending load's token before the base class submits.
     */
    @Override
    public final void submitTask() {
        this.cancelPendingLoad();
        super.submitTask();
    }

    /**
     * Looks up the views of the layout set in onCreate, then builds the adapter over the same list
     * object that rules holds.
     */
    @Override
    public final void onContentReady(Bundle savedInstanceState) {
        this.requiredMediaCounter = (TextView) this.findViewById(R.id.required_media_counter);
        this.mediaCounter = (TextView) this.findViewById(R.id.media_counter);
        CustomButton takeButton = (CustomButton) this.findViewById(R.id.btn_take_photo);
        takeButton.setup();
        this.takePhotoButton = takeButton;
        CustomButton chooseButton = (CustomButton) this.findViewById(R.id.btn_choose_photo);
        chooseButton.setup();
        this.choosePhotoButton = chooseButton;
        View view = this.findViewById(R.id.media_task_container);
        view.getClass();
        this.mediaContainer = (RecyclerView) view;
        view = this.findViewById(R.id.sv_camera_task);
        view.getClass();
        this.scrollView = (ScrollView) view;
        TextView btn = this.takePhotoButton;
        btn.getClass();
        btn.setText(this.getButtonText());

        btn = this.takePhotoButton;
        btn.getClass();
        // The integer passed to ButtonClickListener tells the take, choose and finish buttons
        // apart.
        btn.setOnClickListener(new ButtonClickListener(this, 0));

        btn = this.choosePhotoButton;
        btn.getClass();
        btn.setOnClickListener(new ButtonClickListener(this, 1));

        this.finishButton.setOnClickListener(new ButtonClickListener(this, 2));

        // Items without a stored original are deleted before the adapter is built, so the list
        // never binds them; scroll is false because the views are not ready for an update yet.
        this.removeUnfinishedItems(false);

        List items = this.getMediaItems();
        boolean progressMode = this.reviewOnly;
        boolean descOptional = this.getTaskConfig().descriptionOptional;

        ItemCallback deleteCallback = new ItemCallback(this, 2);
        ItemCallback saveCallback = new ItemCallback(this, 3);
        ThumbnailCallback renderCallback = new ThumbnailCallback(this, 1);
        ItemCallback editCallback = new ItemCallback(this, 4);

        this.mediaAdapter = new CameraTaskAdapter(items, progressMode, descOptional, deleteCallback, saveCallback, renderCallback, editCallback);

        RecyclerView recyclerView = this.mediaContainer;
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(this.mediaAdapter);
        // Nested scrolling is off because the list sits inside scrollView, which does the
        // scrolling.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setItemAnimator(null);

        ScrollView sv = this.scrollView;
        // The swipe callback is given the scroll view it works alongside.
        ItemTouchHelper helper = new ItemTouchHelper(new SwipeCallback(this, sv));
        helper.attachToRecyclerView(this.mediaContainer);
        /* ItemTouchHelper.attachToRecyclerView, inlined from the library (ui2: replaced by the call above)

        // Attach the swipe helper to the media list
        RecyclerView container = this.mediaContainer;
        // Attaches the helper only when it is not already on this list. If it is bound to another
        // list, it is first unregistered there and its animations, velocity tracker and gesture
        // listener are dropped.
        RecyclerView previous = helper.recyclerView;
        if (previous != container) {
            if (previous != null) {
                previous.e0(helper);
                RecyclerView attached = helper.recyclerView;
                attached.C.remove(helper.itemTouchListener);
                if (attached.D == helper.itemTouchListener) {
                    attached.D = null;
                }
                ArrayList attachListeners = helper.recyclerView.O;
                if (attachListeners != null) {
                    attachListeners.remove(helper);
                }
                ArrayList animations = helper.recoverAnimations;
                for (int i = animations.size() - 1; i >= 0; i--) {
                    SwipeAnimation animation = (SwipeAnimation) animations.get(0);
                    animation.animator.cancel();
                    helper.callback.clearView(helper.recyclerView, animation.viewHolder);
                }
                animations.clear();
                helper.overdrawChild = null;
                VelocityTracker tracker = helper.velocityTracker;
                if (tracker != null) {
                    tracker.recycle();
                    helper.velocityTracker = null;
                }
                SwipeGestureListener listener = helper.gestureListener;
                if (listener != null) {
                    listener.shouldReactToLongPress = false;
                    helper.gestureListener = null;
                }
                if (helper.gestureDetector != null) {
                    helper.gestureDetector = null;
                }
            }
            helper.recyclerView = container;
            Resources resources = container.getResources();
            // Dimension resources come back in pixels for the current screen density.
            helper.swipeEscapeVelocity = resources.getDimension(R.dimen.item_touch_helper_swipe_escape_velocity);
            helper.maxSwipeVelocity = resources.getDimension(R.dimen.item_touch_helper_swipe_escape_max_velocity);
            ViewConfiguration.get(helper.recyclerView.getContext()).getScaledTouchSlop();
            // Registers the helper with the new list in the same places it was removed from above.
            // O is created on first use.
            helper.recyclerView.i(helper);
            helper.recyclerView.C.add(helper.itemTouchListener);
            RecyclerView attached = helper.recyclerView;
            if (attached.O == null) {
                attached.O = new ArrayList<>();
            }
            attached.O.add(helper);
            // The gesture listener and detector are rebuilt against the new list's context.
            helper.gestureListener = new SwipeGestureListener(helper);
            Context context = helper.recyclerView.getContext();
            helper.gestureDetector = new GestureDetector(context, helper.gestureListener);
        }
        */
        this.touchHelper = helper;

        // Sets the first counter, button and finish state from the items already present.
        this.refreshUi();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_camera_task);

        View view = this.findViewById(android.R.id.content);
        view.getClass();
        ViewUtils2.setWindowInsetsListener(view, 0, 7);

        // A selection already held wins over the one in the saved state.
        if (this.selectedItemId == null && savedInstanceState != null) {
            this.selectedItemId = (Long) BundleCompat.getSerializable(savedInstanceState, "camera_selected_answer", Long.class);
        }

        Bundle extras = this.getIntent().getExtras();
        // Missing extras count as not uploaded.
        this.uploaded = extras != null && extras.getBoolean("uploaded", false);

        // A task allowing one item gets the single picker; otherwise the multiple picker is capped
        // at maxMedia, so a maxMedia of 5 lets the user pick up to 5 at once. The ResultCallback
        // mode (1 or 0) matches the picker used.
        if (this.getTaskConfig().maxMedia == 1) {
            ActivityResultContracts.PickVisualMedia picker = new ActivityResultContracts.PickVisualMedia();
            this.permissionLauncher = this.registerForActivityResult(picker, new ResultCallback(this, 1));
            return;
        }
        ActivityResultContracts.PickMultipleVisualMedia picker = new ActivityResultContracts.PickMultipleVisualMedia(this.getTaskConfig().maxMedia);
        this.permissionLauncher = this.registerForActivityResult(picker, new ResultCallback(this, 0));
    }

    @Override
    public final void onPause() {
        super.onPause();
        this.cancelPendingLoad();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        permissions.getClass();
        grantResults.getClass();
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request codes 3 and 4 are handled here.
        if (requestCode != 3 && requestCode != 4) {
            return;
        }

        for (int result : grantResults) {
            // -1 is PackageManager.PERMISSION_DENIED; the first denied permission shows a single
            // dialog and ends the loop.
            if (result == -1) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(R.string.permissions_missing_title);
                builder.setMessage(R.string.permissions_missing_message);
                builder.setPositiveButton(R.string.permissions_open_settings_button, new ClickActionHandler(1, this));
                builder.setNegativeButton(R.string.cancel, new DismissListener(3));
                builder.create().show();
                return;
            }
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        outState.getClass();
        // putSerializable accepts null, so having no selection is saved as null.
        outState.putSerializable("camera_selected_answer", this.selectedItemId);
        super.onSaveInstanceState(outState);
    }

    /**
     * Returns the rules list itself, so changes made through it change rules.
     */
    public final List getMediaItems() {
        ArrayList wrapped = this.rules;
        wrapped.getClass();
        return (List) wrapped;
    }

    /**
     * The task is expected to be a MediaConstraints; any other type makes the cast throw.
     */
    public final MediaConstraints getTaskConfig() {
        TaskItem eventTask = this.task;
        eventTask.getClass();
        return (MediaConstraints) eventTask;
    }

    public final boolean isVideoTask() {
        return this.getMediaType() == MediaType.VIDEO;
    }

    @Override
    public final boolean isSubmitAllowed() {
        // Cancels any pending load, gives each item an orderId matching its list position from 0,
        // and reports false if any item is not ready. Example: three items, the second not ready,
        // get orderIds 0, 1 and 2 and the result is false.
        this.cancelPendingLoad();

        boolean submitAllowed = true;
        int index = 0;

        Iterator iterator = this.rules.iterator();
        iterator.getClass();

        while (iterator.hasNext()) {
            Object item = iterator.next();
            item.getClass();

            SyncableImage media = (SyncableImage) item;
            int index2 = index + 1;
            media.orderId = index;

            if (!media.isReady()) {
                submitAllowed = false;
            }

            index = index2;
        }

        // The CleanupManager singleton is created on first use and stored for later calls.
        CleanupManager managerInstance = CleanupManager.instance;
        if (managerInstance == null) {
            managerInstance = new CleanupManager();
            CleanupManager.instance = managerInstance;
        }

        // Scheduling is skipped when the manager is enabled and not pending, or already active;
        // the submit result is the same either way.
        if (managerInstance.enabled && !managerInstance.pending || managerInstance.active) {
            return submitAllowed;
        }
        managerInstance.schedule(true, new CleanupRunnable(2, managerInstance));
        return submitAllowed;
    }

    /**
     * When the focused view lies inside scrollView, hides the keyboard, clears that focus and
     * moves focus to the scroll view. Focus outside the scroll view is left alone, and with no
     * focus at all the scroll view takes it.
     */
    public final void resetFocus() {
        View scroller = this.scrollView;
        if (scroller != null) {
            View focused = this.getCurrentFocus();
            if (focused != null) {
                for (ViewParent parent = focused.getParent(); parent instanceof View; parent = ((View) parent).getParent()) {
                    if (parent == scroller) {
                        focused.cancelPendingInputEvents();
                        LatLngBoundsFactory.hideKeyboard(this);
                        focused.clearFocus();
                        scroller.cancelPendingInputEvents();
                        scroller.requestFocus();
                        return;
                    }
                }
                return;
            }
            scroller.cancelPendingInputEvents();
            scroller.requestFocus();
        }
    }

    /**
     * Each URI fills the selected item if there is one, otherwise a new item. Because processMedia
     * clears the selection, only the first URI can replace; later ones append. Example: maxMedia
     * 3, two items, three URIs with no selection gives one new item, then the toast and the rest
     * are dropped.
     */
    public final void onUrisSelected(List uris) {
        uris.size();
        this.getTaskConfig();
        this.rules.size();

        for (Uri uri : (List<Uri>) uris) {
            if (this.findSelectedItem() == null && this.rules.size() >= this.getTaskConfig().maxMedia) {
                String msgString = this.getString(R.string.selected_images_count_too_large);
                // A duration of 1 is Toast.LENGTH_LONG.
                Toast.makeText(this, msgString, 1).show();
                break;
            }

            this.processMedia(this.findSelectedItem(), uri, false, null, null);
        }

        this.isSubmitAllowed();
        this.refreshUi();
    }

    /**
     * Keeps only items that have both a path and an original file; the rest are deleted and
     * removed from the list. With scroll true and the views built, the whole adapter is refreshed
     * and the counters are updated.
     */
    public final void removeUnfinishedItems(boolean scroll) {
        ArrayList unfinished = new ArrayList<>();
        for (Object item : (Iterable) this.getMediaItems()) {
            SyncableImage media = (SyncableImage) item;
            if (MediaFiles.hasPath(media) && MediaFiles.getOriginal(media) != null) {
                continue;
            }
            unfinished.add(item);
        }

        if (!unfinished.isEmpty()) {
            int size = unfinished.size();
            int i = 0;
            while (i < size) {
                Object item = unfinished.get(i);
                i++;
                ((SyncableImage) item).delete();
            }

            this.getMediaItems().removeAll(unfinished);

            if (scroll) {
                if (this.mediaAdapter != null && this.mediaContainer != null && this.scrollView != null) {
                    this.resetFocus();
                    this.mediaContainer.stopScroll();
                }
                if (this.mediaAdapter != null && this.mediaContainer != null && this.scrollView != null) {
                    // Layout is suppressed while the adapter is notified, and the finally block
                    // turns it back on even if the notification throws.
                    this.mediaContainer.suppressLayout(true);
                    try {
                        CameraTaskAdapter adapter = this.mediaAdapter;
                        if (adapter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mediaAdapter");
                            throw null;
                        }
                        adapter.notifyDataSetChanged();
                    } finally {
                        RecyclerView container = this.mediaContainer;
                        if (container == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mediaContainer");
                            throw null;
                        }
                        container.suppressLayout(false);
                    }
                    this.refreshUi();
                }
            }
        }
    }

    /**
     * Linear search by id; returns null when nothing is selected or the id is no longer in the
     * list.
     */
    public final SyncableImage findSelectedItem() {
        if (this.selectedItemId != null) {
            for (SyncableImage selectedItem : (List<SyncableImage>) this.getMediaItems()) {
                long itemIdentifier = selectedItem.id;
                Long selected = this.selectedItemId;

                if (selected != null && itemIdentifier == selected.longValue()) {
                    return selectedItem;
                }
            }
        }
        return null;
    }

    /**
     * After this a later loadMedia gets a fresh token; a second call does nothing because the
     * field is already null.
     */
    public final void cancelPendingLoad() {
        AtomicBoolean pending = this.pendingLoadFlag;
        if (pending != null) {
            pending.getClass();
            pending.set(true);
            this.pendingLoadFlag = null;
        }
    }

    /**
     * Recomputes selectedCount, the capture buttons, both counters and the finish button from the
     * current items.
     */
    public final void refreshUi() {
        this.selectedCount = 0;

        Iterator iterator = this.rules.iterator();
        iterator.getClass();

        // Set when a stored media item has no description
        int adjust = 0;
        while (iterator.hasNext()) {
            Object option = iterator.next();
            option.getClass();

            SyncableImage media = (SyncableImage) option;
            if (MediaFiles.hasPath(media)) {
                this.selectedCount++;

                // Any stored item with a blank description blocks finishing unless
                // descriptionOptional is set.
                if (LatLngBoundsFactory.isBlank(media.description)) {
                    adjust = 1;
                }
            }
        }

        // Capture buttons are shown only while editable and below maxMedia; the gallery button is
        // also hidden when albumForbidden. 0 is View.VISIBLE and 8 is View.GONE.
        if (!this.reviewOnly && this.rules.size() < this.getTaskConfig().maxMedia) {
            View view = this.takePhotoButton;
            view.getClass();
            view.setVisibility(0);

            view = this.choosePhotoButton;
            view.getClass();
            view.setVisibility(this.getTaskConfig().albumForbidden ? 8 : 0);
        } else {
            View view = this.takePhotoButton;
            view.getClass();
            view.setVisibility(8);

            view = this.choosePhotoButton;
            view.getClass();
            view.setVisibility(8);
        }

        MediaConstraints task = this.getTaskConfig();
        int minMedia = task.minMedia;
        int maxMedia = task.maxMedia;
        boolean mediaExists = this.selectedCount >= minMedia;

        TextView counter1 = this.requiredMediaCounter;
        counter1.getClass();

        int pluralId;
        int quantity;
        // With maxMedia 0 the text is NoRequirements or MinRequirement counted by minMedia;
        // otherwise it is Exact, Max or MinMax counted by maxMedia. Example: min 2, max 5 picks
        // MinMax with quantity 5 and arguments 2 and 5.
        if (maxMedia == 0) {
            if (minMedia == 0) {
                pluralId = this.isVideoTask() ? R.plurals.VideoCountNoRequirements : R.plurals.PhotoCountNoRequirements;
            } else {
                pluralId = this.isVideoTask() ? R.plurals.VideoCountMinRequirement : R.plurals.PhotoCountMinRequirement;
            }
            quantity = minMedia;
        } else {
            if (minMedia == maxMedia) {
                pluralId = this.isVideoTask() ? R.plurals.VideoCountExactRequirement : R.plurals.PhotoCountExactRequirement;
            } else if (minMedia == 0) {
                pluralId = this.isVideoTask() ? R.plurals.VideoCountMaxRequirement : R.plurals.PhotoCountMaxRequirement;
            } else {
                pluralId = this.isVideoTask() ? R.plurals.VideoCountMinMaxRequirement : R.plurals.PhotoCountMinMaxRequirement;
            }
            quantity = maxMedia;
        }
        String msg = this.getResources().getQuantityString(pluralId, quantity, Integer.valueOf(minMedia), Integer.valueOf(maxMedia));
        msg.getClass();
        counter1.setText(msg);

        TextView counter2 = this.mediaCounter;
        // Shows progress such as "1/3" against the minimum, and is hidden when there is no
        // minimum.
        if (minMedia > 0) {
            counter2.getClass();
            counter2.setText(this.selectedCount + "/" + minMedia);
            counter2.setVisibility(0);
        } else {
            counter2.getClass();
            counter2.setVisibility(8);
        }

        // Finishing needs at least minMedia stored items and, unless descriptions are optional, no
        // blank description. Example: min 2, two stored items, one blank and not optional gives a
        // disabled button.
        boolean enabled = adjust == 0 || this.getTaskConfig().descriptionOptional ? mediaExists : false;
        this.finishButton.setEnabled(enabled);
    }

    public final void processMedia(SyncableImage item, Uri uri, boolean fromApp, Location location, DateTime timestamp) {
        // Remembers whether this call created the item, so a failed copy removes only a new item
        // and keeps a replaced one.
        boolean clearSelection = item == null;
        if (item == null) {
            item = this.createItem(this.task.id);

            item.isReady();
            this.rules.add(item);

            // The new item is inserted into the adapter under suppressed layout, so it shows
            // before the copy finishes.
            int index = this.getMediaItems().indexOf(item);
            if (index >= 0) {
                if (this.mediaAdapter != null && this.mediaContainer != null && this.scrollView != null) {
                    this.resetFocus();
                    this.mediaContainer.stopScroll();
                }
                RecyclerView container = this.mediaContainer;
                if (container == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mediaContainer");
                    throw null;
                }
                container.suppressLayout(true);
                try {
                    CameraTaskAdapter adapter = this.mediaAdapter;
                    if (adapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mediaAdapter");
                        throw null;
                    }
                    adapter.notifyItemRangeInserted(index, 1);
                    adapter = this.mediaAdapter;
                    if (adapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mediaAdapter");
                        throw null;
                    }
                    adapter.notifyTailChanged(index);
                } finally {
                    RecyclerView box = this.mediaContainer;
                    if (box == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mediaContainer");
                        throw null;
                    }
                    box.suppressLayout(false);
                }
            }
        }

        ContentResolver resolver = this.getContentResolver();
        // The resolver can report no MIME type, in which case this is null.
        String formatPreset = resolver.getType(uri);
        MediaType mediaType = item.createRequest();
        String defaultExtension = "jpg";
        Uri destination;
        boolean copySucceeded = false;

        // Photos whose type is not exactly image/jpeg, including an unknown type, are re-encoded
        // to original.jpg at quality 90.
        if (mediaType == MediaType.PHOTO && !CommonUtils.equalsNullSafe(formatPreset, "image/jpeg")) {
            // Non-JPEG photos are re-encoded as JPEG, keeping their EXIF data
            File targetFile = MediaFiles.getEntryFile(item, MediaFiles.resolveEntry(item, "original", "jpg"));
            destination = Uri.fromFile(targetFile);
            destination.getClass();
            Objects.toString(uri);
            destination.toString();
            uri.getClass();

            try {
                ExifInterface exifInterface;
                // EXIF is read from its own stream, which is closed before decodePhoto reads the
                // URI again.
                InputStream inputStream = resolver.openInputStream(uri);
                if (inputStream == null) {
                    exifInterface = null;
                } else {
                    try {
                        exifInterface = new ExifInterface(inputStream);
                    } catch (Throwable error) {
                        // closeFinally closes the stream, adds any close failure as suppressed,
                        // and the original error is rethrown.
                        CloseableKt.closeFinally(inputStream, error);
                        throw error;
                    }
                    inputStream.close();
                }

                Bitmap bitmap = ImageHandler.decodePhoto(resolver, uri, exifInterface);
                // A failed decode writes nothing and leaves copySucceeded false.
                if (bitmap == null) {
                    uri.toString();
                } else {
                    FileOutputStream outputStream = new FileOutputStream(targetFile);
                    try {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
                        outputStream.flush();
                    } catch (Throwable error) {
                        CloseableKt.closeFinally(outputStream, error);
                        throw error;
                    }
                    outputStream.close();
                    bitmap.recycle();
                    // EXIF copy failures are caught on their own, so the re-encoded JPEG still
                    // counts as copied.
                    if (exifInterface != null) {
                        try {
                            ExifInterface targetExif = new ExifInterface(targetFile);
                            ImageHandler.copyExif(exifInterface, targetExif);
                            targetExif.saveAttributes();
                            targetFile.getPath();
                        } catch (IOException error) {
                            error.getMessage();
                        }
                    }
                    targetFile.getPath();
                    copySucceeded = true;
                }
            } catch (Throwable error) {
                // Any other failure in the conversion leaves copySucceeded false.
                error.getMessage();
            }
        } else {
            String mappedExtension;
            if (formatPreset != null) {
                String lowerType = formatPreset.toLowerCase(Locale.ROOT);
                lowerType.getClass();

                // Lower-casing lets types differing only in case match; types outside this list
                // fall back to MimeTypeMap, and those it cannot map are reported.
                switch (lowerType) {
                    case "video/mpeg":
                        mappedExtension = "mpg";
                        break;
                    case "image/heic":
                        mappedExtension = "heic";
                        break;
                    case "image/heif":
                        mappedExtension = "heif";
                        break;
                    case "image/jpeg":
                        mappedExtension = "jpg";
                        break;
                    case "image/tiff":
                        mappedExtension = "tif";
                        break;
                    case "application/pdf":
                        mappedExtension = "pdf";
                        break;
                    case "image/png":
                        mappedExtension = "png";
                        break;
                    case "audio/x-m4a":
                        mappedExtension = "m4a";
                        break;
                    case "video/quicktime":
                        mappedExtension = "mov";
                        break;
                    case "video/x-m4v":
                        mappedExtension = "m4v";
                        break;
                    case "audio/mp3":
                        mappedExtension = "mp3";
                        break;
                    case "video/mp4":
                        mappedExtension = "mp4";
                        break;
                    default:
                        mappedExtension = MimeTypeMap.getSingleton().getExtensionFromMimeType(formatPreset);
                        break;
                }

                if (mappedExtension == null) {
                    ViewUtils2.reportError("UNKNOWN FILE FORMAT: with mime type >>" + formatPreset + "<<", null);
                }
            } else {
                mappedExtension = null;
            }

            // Without a usable extension, photos fall back to "jpg" and everything else to "mov";
            // for example a video with no MIME type is stored as original.mov.
            String fileExtension = mappedExtension == null || mappedExtension.length() == 0
                    ? item.createRequest() != MediaType.PHOTO ? "mov" : defaultExtension
                    : mappedExtension;
            File sourceFile = MediaFiles.getEntryFile(item, MediaFiles.resolveEntry(item, "original", fileExtension));

            destination = Uri.fromFile(sourceFile);
            destination.getClass();
            Objects.toString(uri);
            destination.toString();

            // When the source already is the destination file, nothing is copied and it counts as
            // success.
            copySucceeded = CommonUtils.equalsNullSafe(uri, destination) || ViewUtils2.copyUriToFile(this, uri, destination);
        }

        if (copySucceeded) {
            TempFiles.add(uri);
            TempFiles.add(destination);

            // The local directory replaces any remote state, so a replaced item drops its remote
            // path, presigned URLs and reduced flag.
            item.localPath = MediaFiles.getDir(item, false).getAbsolutePath();
            item.remotePath = null;
            item.isReduced = false;
            item.presignedUrls = null;
            item.fromApp = fromApp;
            item.takenAt = timestamp;
            // Coordinates are null when no location was given.
            item.lat = location != null ? Double.valueOf(location.getLatitude()) : null;
            item.lng = location != null ? Double.valueOf(location.getLongitude()) : null;

            MediaFiles.cleanup(item);

            item.isReady();
            MediaFiles.sync(item);

            CameraTaskAdapter adapter = this.mediaAdapter;
            if (adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mediaAdapter");
                throw null;
            }
            int position = this.getMediaItems().indexOf(item);
            if (position >= 0) {
                adapter.notifyItemRangeChanged(position, 1, null);
            }
        } else if (clearSelection) {
            this.removeUnfinishedItems(true);
        }

        this.isSubmitAllowed();
        this.refreshUi();
        // The selection applies to one call only, so the next media creates a new item.
        this.selectedItemId = null;
    }

    /**
     * Does nothing unless editable. Records the selection, cancels the previous token and
     * schedules a CameraLaunchTask holding a fresh token, so only the newest load keeps a token
     * that is still false.
     */
    public final void loadMedia(SyncableImage defaultItem) {
        if (this.canEdit()) {
            this.selectedItemId = defaultItem != null ? Long.valueOf(defaultItem.id) : null;
            cancelPendingLoad();

            AtomicBoolean loadFlag = new AtomicBoolean(false);
            this.pendingLoadFlag = loadFlag;

            CleanupManager managerInstance = CleanupManager.instance;
            if (managerInstance == null) {
                managerInstance = new CleanupManager();
                CleanupManager.instance = managerInstance;
            }
            managerInstance.schedule(false, new CameraLaunchTask(loadFlag, this, defaultItem, 2));
        }
    }

    /** Media can be added or replaced only while the task is worked on and not uploaded yet. */
    public final boolean canEdit() {
        return !this.reviewOnly && !this.uploaded;
    }
}
