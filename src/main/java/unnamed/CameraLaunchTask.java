package unnamed;

import com.melvelio.melvelio.util.CameraUtils.MediaType;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.maps.model.CameraPosition;
import com.melvelio.melvelio.R;
import com.melvelio.melvelio.MelvelioApplication;
import com.melvelio.melvelio.ui.CameraActivityCameraView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One class backs several callbacks. state picks the branch that invoke runs and fixes how the
 * three args are cast. Args of the wrong type for that state throw ClassCastException. Values 0 to
 * 7 have their own cases, and any other value moves the camera.
 */
public final class CameraLaunchTask implements CleanupListener {

   /**
    * This constructor always selects state 3. key is not stored.
    */
   /* STAYS OUT (Compose runtime): the composition constructor (state 3) has no app caller
   public CameraLaunchTask(CompositionState composition, ActiveScope scope, ProviderMap providers, ScopeKey key) {
      this.state = 3;
      this.firstArg = composition;
      this.secondArg = scope;
      this.thirdArg = providers;
   }
   */

   public CameraLaunchTask(Object firstArg, Object secondArg, Object thirdArg, int state) {
      this.state = state;
      this.firstArg = firstArg;
      this.secondArg = secondArg;
      this.thirdArg = thirdArg;
   }

   @Override
   public final Object invoke() {
      switch(this.state) {
      /* STAYS OUT (Compose/coroutine internals): states 0 and 1 have no app caller
      case 0: {
         StateGuard guard = (StateGuard)this.firstArg;
         CounterHolder holder = (CounterHolder)this.secondArg;
         Stage stage = (Stage)this.thirdArg;
         guard.verify();
         AtomicInteger counter = (StateCounter)holder.counter;
         int stageIndex = stage.index;

         // Decrement only while the stage bits (27..30) still match.
         int current;
         // The compareAndSet is retried until it succeeds, so a concurrent update is never
         // overwritten. For example, with stageIndex 2 and current (2 << 27) | 5, the result is (2
         // << 27) | 4. With other stage bits, the same value is written back unchanged.
         do {
            current = counter.get();
         } while(!counter.compareAndSet(current, (current >>> 27 & 15) == stageIndex ? current - 1 : current));

         return UnitValue.INSTANCE;
      }
      case 1: {
         BringIntoViewNode node = (BringIntoViewNode)this.firstArg;
         Bounds bounds = BringIntoViewNode.computeBounds(node, (FragmentHost)this.secondArg, (StepContinuation)this.thirdArg);
         Bounds result;
         // If no bounds can be computed, the result is null and nothing is translated.
         if(bounds == null) {
            result = null;
         } else {
            ScrollingNode scrollNode = node.scrollNode;
            // A zero viewport size means the scroll node has not been placed yet, so the call
            // throws instead of computing a destination.
            if(IntSizes.areEqual(scrollNode.viewportSize, 0L)) {
               StateErrors.throwIllegalState("Expected BringIntoViewRequester to not be used before parents are placed.");
            }

            // Flipping both sign bits negates the packed offset.
            result = bounds.translate(scrollNode.computeDestination(bounds, scrollNode.viewportSize, 0L) ^ 0x8000000080000000L);
         }

         return result;
      }
      */
      case 2: {
         AtomicBoolean dismissed = (AtomicBoolean)this.firstArg;
         MediaCaptureActivity activity = (MediaCaptureActivity)this.secondArg;
         SyncableImage image = (SyncableImage)this.thirdArg;
         // Once dismissed is set, this does nothing.
         if(!dismissed.get()) {
            com.melvelio.melvelio.util.AppEnvironment.getInstance().getCurrentEnvironment().getClass();
            ArrayList permissions = new ArrayList(kotlin.collections.CollectionsKt.listOfNotNull(new String[]{"android.permission.CAMERA", "android.permission.RECORD_AUDIO", null, null}));
            ArrayList missing = new ArrayList();
            int size = permissions.size();
            int index = 0;

            while(index < size) {
               Object permission = permissions.get(index);
               index++;
               // Any non-zero result means the permission is not granted.
               if(androidx.core.content.ContextCompat.checkSelfPermission(activity, (String)permission) != 0) {
                  missing.add(permission);
               }
            }

            if(!missing.isEmpty()) {
               // If any permission is missing, all missing ones are requested with request code 3,
               // and the camera screen is not started in this call.
               androidx.core.app.ActivityCompat.requestPermissions(activity, (String[])missing.toArray(new String[0]), 3);
            } else {
               MediaType mediaType = activity.getMediaType();
               Intent intent = new Intent(activity, CameraActivityCameraView.class);
               // More captures are allowed only when no existing image is being replaced and more
               // than one slot remains. For example, mediaCount 5 with 3 captured gives true, and
               // with 4 captured gives false.
               intent.putExtra("accept_more", image == null && activity.getTaskConfig().maxMedia - activity.selectedCount > 1);
               intent.putExtra("media_type", mediaType);
               MelvelioApplication application = TypeConverter.getApplication();
               String appName = application.getString(R.string.app_name);
               String versionName = application.getVersionName();
               String androidVersion = MelvelioApplication.getAndroidVersion();
               // Builds the EXIF software tag in the form "<app name> <version>, <android
               // version>".
               String exifInfo = String.format("%s %s, %s", Arrays.copyOf(new Object[]{appName, versionName, androidVersion}, 3));
               intent.putExtra("software_exif_info", exifInfo);
               TypefaceHelper.clearStaticFields();
               // Static fields are cleared and the capture callback is set before the activity
               // starts.
               TypefaceHelper.sharedFontRequestCache = new CaptureCallback(activity, 0, image);
               activity.startActivity(intent);
            }
         }

         return kotlin.Unit.INSTANCE;
      }
      /* STAYS OUT (Compose runtime/foundation internals, mobile-vision map helpers): states 3-7 and the camera-move default have no app caller (only state 2 is constructed, by MediaCaptureActivity)
      case 3: {
         CompositionState composition = (CompositionState)this.firstArg;
         ActiveScope scope = (ActiveScope)this.secondArg;
         ProviderMap providers = (ProviderMap)this.thirdArg;
         ScopeTracker tracker = composition.tracker;
         ActiveScope previousScope = tracker.activeScope;

         // Each saved value is restored on the way out, innermost first.
         try {
            tracker.activeScope = scope;
            ProviderMap savedProviders = composition.currentProviders;
            int[] savedCounts = composition.nodeCounts;
            ChangeList savedChanges = composition.deferredChanges;
            // Node counts and deferred changes are null while the given providers are current. The
            // finally blocks below restore both.
            composition.nodeCounts = null;
            composition.deferredChanges = null;
            try {
               composition.currentProviders = providers;
               boolean savedCollecting = tracker.collecting;
               try {
                  tracker.collecting = false;
                  throw null;
               } finally {
                  tracker.collecting = savedCollecting;
               }
            } finally {
               composition.currentProviders = savedProviders;
               composition.nodeCounts = savedCounts;
               composition.deferredChanges = savedChanges;
            }
         } finally {
            tracker.activeScope = previousScope;
         }
      }
      case 4: {
         ReportSource source = (ReportSource)this.firstArg;
         EntryProvider provider = (EntryProvider)this.secondArg;
         SettingsHolder holder = (SettingsHolder)this.thirdArg;
         CommonUtils utils = source.utils;
         utils.getClass();
         List entries = provider.entries();
         // Builds requests from the stored settings key and the provider's current entries.
         return utils.buildRequestList(holder.settings.key, entries);
      }
      case 5: {
         ScrollingNode node = (ScrollingNode)this.firstArg;
         ScrollTarget target = (ScrollTarget)this.secondArg;
         ScrollAnimation animation = (ScrollAnimation)this.thirdArg;
         TypedHolder requests = node.requests;

         // Resume pending requests from the end while their bounds are already in view.
         while(true) {
            ArrayStorage pending = (ArrayStorage)requests.value;
            int size = pending.size;
            if(size == 0) {
               break;
            }

            if(size == 0) {
               CollectionErrors.throwNoSuchElement("MutableVector is empty.");
               return null;
            }

            size--;
            // Checks the newest request first. It stops at the first one whose bounds are not yet
            // in view, so that request and all older ones stay pending. Null bounds count as in
            // view and are resumed.
            Bounds bounds = (Bounds)((BoundsRequest)pending.content[size]).boundsProvider.invoke();
            if(bounds == null ? false : !ScrollingNode.isInView(node, bounds, 0L, 0L, 3)) {
               break;
            }

            ArrayStorage remaining = (ArrayStorage)requests.value;
            ((BoundsRequest)remaining.removeAt(remaining.size - 1)).continuation.resume(UnitValue.INSTANCE);
         }

         if(node.trackingFocused) {
            Bounds focused = (Bounds)node.focusedBounds.invoke();
            if(focused != null && ScrollingNode.isInView(node, focused, 0L, 0L, 3)) {
               // Focus tracking ends once the focused bounds are fully in view.
               node.trackingFocused = false;
            }
         }

         target.scrollAmount = ScrollingNode.calculateScroll(node, animation, 0L);
         return UnitValue.INSTANCE;
      }
      case 6: {
         MapTileViewHolder holder = (MapTileViewHolder)this.firstArg;
         ((TileNotificationEntry)this.secondArg).show((Activity)(Context)this.thirdArg, holder);
         return UnitValue.INSTANCE;
      }
      case 7: {
         NodeCoordinate coordinate = (NodeCoordinate)this.firstArg;
         LayoutNodeTree tree = (LayoutNodeTree)this.secondArg;
         GroupSource groups = (GroupSource)this.thirdArg;
         if(coordinate != null) {
            // Moves by the relative distance from the current position to the coordinate's
            // position.
            tree.advanceBy(tree.positionOf(coordinate) - tree.currentPosition);
         }

         List children = BundleUtils.collectChildren(tree, null, tree.currentPosition, null);
         ChildEntry last = (ChildEntry)ListUtils.lastOrNull(children);
         Integer key;
         if(last != null) {
            key = last.key;
         } else {
            key = null;
         }

         List following = groups.groupsFor(key);
         // When a last child exists, the first following entry is re-created with that child's
         // key. Its index is kept and its middle field is null.
         if(key != null && !following.isEmpty()) {
            ChildEntry first = (ChildEntry)ListUtils.first(following);
            List rest = ListUtils.drop((Iterable)following, 1);
            following = ListUtils.plus((Collection)ResultChecks.listOf(new ChildEntry(first.index, null, key)), (Iterable)rest);
         }

         // The result is the collected children followed by the following entries, in that order.
         return new ChildResult(ListUtils.plus((Collection)children, (Iterable)following));
      }
      // Any state other than 0 to 7 falls through to here.
      default:
         ((LifecycleHolder)this.firstArg).moveCamera((CameraPosition)this.secondArg, (CameraCallback)this.thirdArg);
         return UnitValue.INSTANCE;
      */
      default:
         // Only the media task builds this class (state 2); the other states belong to library code.
         throw new IllegalStateException("CameraLaunchTask state " + this.state);
      }
   }

   public final int state;
   public final Object firstArg;
   public final Object secondArg;
   public final Object thirdArg;
}
