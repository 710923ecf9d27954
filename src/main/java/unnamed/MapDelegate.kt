package unnamed

import android.animation.Animator
import com.melvelio.melvelio.objects.LoginInformation
import android.content.Intent
import android.graphics.ColorSpace
import android.location.Address
import android.location.Location
import android.os.Bundle
import android.os.RemoteException
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.util.SparseIntArray
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout

import com.google.android.gms.maps.model.CameraPosition
import com.google.common.util.concurrent.AsyncCallable
import com.google.common.util.concurrent.ListenableFuture
import com.google.firebase.analytics.FirebaseAnalytics
import com.melvelio.melvelio.MelvelioApplication
import com.melvelio.melvelio.ui.EditProfileActivity
import com.melvelio.melvelio.ui.Melvelio
import com.melvelio.melvelio.ui.WelcomeWebViewActivity

import java.io.File
import java.io.IOException
import java.util.Objects
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.coroutines.coroutineContext
import androidx.core.os.CancellationSignal
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.ensureActive
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import com.facebook.common.file.FileTreeVisitor
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.Projection
import com.google.android.gms.maps.UiSettings
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.RuntimeRemoteException

/**
 * Multi-purpose delegate; [kind] selects which of the implemented roles is active
 * and how [first] and [second] are interpreted.
 */
class MapDelegate : CancellationSignal.OnCancelListener, /* STAYS OUT (library roles): EncodedImageDecoder, FileTreeVisitor, */ ResponseCallback /* , EmojiSpanCallback,
    StreamPair, AsyncCallable<Any?>, Flow<Any?>, CacheStore */ {
    val kind: Int
    var first: Any? = null
    var second: Any? = null

    companion object {
        @JvmStatic
        fun countRows(count: Int, perRow: Int): Int {
            var filled = 0
            var rows = 0
            for (index in 0 until count) {
                filled++
                if (filled == perRow) {
                    rows++
                    filled = 0
                } else if (filled > perRow) {
                    rows++
                    filled = 1
                }
            }
            // With perRow of at least 1, filled is below perRow here, so this adds a row only when
            // perRow is 0 or less.
            return if (filled + 1 > perRow) rows + 1 else rows
        }
    }

    /* STAYS OUT (androidx emoji2 EmojiEditTextHelper internals (kind 8): emoji2 is served and does this itself; no app code builds kind 8)
    constructor(editText: EditText) {
        kind = 8
        first = editText
        val watcher = EditTextWatcher(editText)
        second = watcher
        editText.addTextChangedListener(watcher)
        // Double-checked locking, so one factory is shared by every EditText and is built only
        // once even when several are wired up at the same time.
        if (WatcherEditableFactory.instance == null) {
            synchronized(WatcherEditableFactory.lock) {
                if (WatcherEditableFactory.instance == null) {
                    val factory = WatcherEditableFactory()
                    try {
                        // The class is looked up without initializing it. If the lookup fails, the
                        // error is ignored and the factory is still installed.
                        WatcherEditableFactory.watcherClass = Class.forName(
                            "android.text.DynamicLayout\$ChangeWatcher", false,
                            WatcherEditableFactory::class.java.classLoader
                        )
                    } catch (e: Throwable) {
                    }
                    WatcherEditableFactory.instance = factory
                }
            }
        }
        // The watcher is registered before the factory is set, so text the factory creates from
        // now on is already observed.
        editText.setEditableFactory(WatcherEditableFactory.instance)
    }
    */

    constructor(kind: Int, second: Any?, first: Any?, flag: Boolean) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    constructor(first: Any?, kind: Int, second: Any?) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    constructor(binder: GoogleMap) {
        kind = 22
        HashMap<Any, Any>()
        HashMap<Any, Any>()
        Objects.requireNonNull(binder)
        first = binder
    }

    constructor(width: Int, height: Int, colorSpace: ColorSpace) {
        kind = 25
        first = colorSpace
        // Either dimension being -1 means no target size, and second stays null.
        second = if (width != -1 && height != -1) ValuePair(Integer.valueOf(width), Integer.valueOf(height)) else null
    }

    constructor(kind: Int) {
        this.kind = kind
        // Kind 23 keeps two SparseIntArray count tables. Every other kind gets an ItemRegistry.
        when (kind) {
            23 -> {
                first = SparseIntArray()
                second = SparseIntArray()
            }
            else -> {
                /* STAYS OUT (library-internal registry of the non-23 kinds; no app code builds MapDelegate(kind))
                first = ItemRegistry()
                */
                second = null
            }
        }
    }

    constructor(owner: ViewModelStoreOwner, model: ViewModel) {
        kind = 29
        first = owner
        second = lazyOf(model)
    }

    /* STAYS OUT (androidx fragment lifecycle-callbacks dispatcher (17), Fresco bitmap decoder (1) and OkHttp exchange streams (10); fragment is served and does this, Fresco decoder/OkHttp internals not called by app code)
    constructor(coordinator: FragmentCoordinator) {
        kind = 17
        first = CopyOnWriteArrayList<CallbackHolder>()
        second = coordinator
    }

    constructor(store: BitmapStore) {
        kind = 1
        // The holder is handed this before first is set, so it must not read the store while it is
        // being constructed.
        second = DelegateHolder(13, this)
        first = store
    }

    constructor(exchange: StreamExchange) {
        kind = 10
        val codec = exchange.codec as StreamCodec
        // -1L is passed as the length for both the source and the sink.
        first = ResponseBodySource(exchange, codec.streamPair().source(), -1L, true)
        second = RequestBodySink(exchange, codec.streamPair().sink(), -1L, true)
    }
    */

    constructor(animator: Animator) {
        kind = 16
        first = null
        second = animator
    }

    constructor(kind: Int, first: Any?) {
        this.kind = kind
        this.first = first
        second = null
    }

    /* STAYS OUT (Fresco disk storage visitor (0), ViewPager2 FragmentStateAdapter (18) and androidx FragmentLifecycleCallbacksDispatcher internals; served libraries do this themselves, no app code calls them)
    constructor(storage: DiskStorage) {
        kind = 0
        second = storage
        first = ArrayList<StorageEntry>()
    }

    constructor(adapter: FragmentPageAdapter, fragment: PageFragment, container: FrameLayout) {
        kind = 18
        first = fragment
        second = container
    }

    fun dispatchActivityCreated(onlyRecursive: Boolean) {
        val parent = (second as FragmentCoordinator).parent
        // The parent's dispatcher is always told first, with true. In the loop below, no holder is
        // visited when onlyRecursive is true.
        if (parent != null) {
            parent.parentManager().callbackDispatcher.dispatchActivityCreated(true)
        }
        for (holder in first as CopyOnWriteArrayList<CallbackHolder>) {
            if (onlyRecursive) {
                continue
            }
            val callback = holder.callback
        }
    }

    fun dispatchAttached(onlyRecursive: Boolean) {
        val coordinator = second as FragmentCoordinator
        val hostContext: HostContext = coordinator.host.context
        val parent = coordinator.parent
        if (parent != null) {
            parent.parentManager().callbackDispatcher.dispatchAttached(true)
        }
        for (holder in first as CopyOnWriteArrayList<CallbackHolder>) {
            if (onlyRecursive) {
                continue
            }
            val callback = holder.callback
        }
    }

    fun dispatchCreated(onlyRecursive: Boolean) {
        val parent = (second as FragmentCoordinator).parent
        if (parent != null) {
            parent.parentManager().callbackDispatcher.dispatchCreated(true)
        }
        for (holder in first as CopyOnWriteArrayList<CallbackHolder>) {
            if (onlyRecursive) {
                continue
            }
            val callback = holder.callback
        }
    }

    fun dispatchDestroyed(onlyRecursive: Boolean) {
        val parent = (second as FragmentCoordinator).parent
        if (parent != null) {
            parent.parentManager().callbackDispatcher.dispatchDestroyed(true)
        }
        for (holder in first as CopyOnWriteArrayList<CallbackHolder>) {
            if (onlyRecursive) {
                continue
            }
            val callback = holder.callback
        }
    }

    fun dispatchDetached(onlyRecursive: Boolean) {
        val parent = (second as FragmentCoordinator).parent
        if (parent != null) {
            parent.parentManager().callbackDispatcher.dispatchDetached(true)
        }
        for (holder in first as CopyOnWriteArrayList<CallbackHolder>) {
            if (onlyRecursive) {
                continue
            }
            val callback = holder.callback
        }
    }

    fun dispatchPaused(onlyRecursive: Boolean) {
        val parent = (second as FragmentCoordinator).parent
        if (parent != null) {
            parent.parentManager().callbackDispatcher.dispatchPaused(true)
        }
        for (holder in first as CopyOnWriteArrayList<CallbackHolder>) {
            if (onlyRecursive) {
                continue
            }
            val callback = holder.callback
        }
    }

    fun dispatchPreAttached(onlyRecursive: Boolean) {
        val coordinator = second as FragmentCoordinator
        val hostContext: HostContext = coordinator.host.context
        val parent = coordinator.parent
        if (parent != null) {
            parent.parentManager().callbackDispatcher.dispatchPreAttached(true)
        }
        for (holder in first as CopyOnWriteArrayList<CallbackHolder>) {
            if (onlyRecursive) {
                continue
            }
            val callback = holder.callback
        }
    }

    fun dispatchPreCreated(onlyRecursive: Boolean) {
        val parent = (second as FragmentCoordinator).parent
        if (parent != null) {
            parent.parentManager().callbackDispatcher.dispatchPreCreated(true)
        }
        for (holder in first as CopyOnWriteArrayList<CallbackHolder>) {
            if (onlyRecursive) {
                continue
            }
            val callback = holder.callback
        }
    }

    fun dispatchResumed(onlyRecursive: Boolean) {
        val parent = (second as FragmentCoordinator).parent
        if (parent != null) {
            parent.parentManager().callbackDispatcher.dispatchResumed(true)
        }
        for (holder in first as CopyOnWriteArrayList<CallbackHolder>) {
            if (onlyRecursive) {
                continue
            }
            val callback = holder.callback
        }
    }

    fun dispatchSaveInstanceState(onlyRecursive: Boolean) {
        val parent = (second as FragmentCoordinator).parent
        if (parent != null) {
            parent.parentManager().callbackDispatcher.dispatchSaveInstanceState(true)
        }
        for (holder in first as CopyOnWriteArrayList<CallbackHolder>) {
            if (onlyRecursive) {
                continue
            }
            val callback = holder.callback
        }
    }

    fun dispatchStarted(onlyRecursive: Boolean) {
        val parent = (second as FragmentCoordinator).parent
        if (parent != null) {
            parent.parentManager().callbackDispatcher.dispatchStarted(true)
        }
        for (holder in first as CopyOnWriteArrayList<CallbackHolder>) {
            if (onlyRecursive) {
                continue
            }
            val callback = holder.callback
        }
    }

    fun dispatchStopped(onlyRecursive: Boolean) {
        val parent = (second as FragmentCoordinator).parent
        if (parent != null) {
            parent.parentManager().callbackDispatcher.dispatchStopped(true)
        }
        for (holder in first as CopyOnWriteArrayList<CallbackHolder>) {
            if (onlyRecursive) {
                continue
            }
            val callback = holder.callback
        }
    }

    fun dispatchViewCreated(fragment: PageFragment, view: View, onlyRecursive: Boolean) {
        val parent = (second as FragmentCoordinator).parent
        if (parent != null) {
            parent.parentManager().callbackDispatcher.dispatchViewCreated(fragment, view, true)
        }
        for (holder in first as CopyOnWriteArrayList<CallbackHolder>) {
            if (onlyRecursive) {
                continue
            }
            val callback = holder.callback
            val coordinator = second as FragmentCoordinator
            // The page callback is matched by identity against this fragment. Only the first
            // matching holder is removed.
            if (fragment === callback.first as PageFragment?) {
                // The page callback fires once: unregister it, then attach the view to its container.
                val dispatcher = coordinator.callbackDispatcher
                val callbacks = dispatcher.first as CopyOnWriteArrayList<CallbackHolder>
                // Iterating a CopyOnWriteArrayList walks a snapshot, so removing from the
                // coordinator's list here does not disturb the loop above. The lock only keeps the
                // search and the removal together.
                synchronized(callbacks) {
                    val size = callbacks.size
                    for (i in 0 until size) {
                        if (callbacks[i].callback === callback) {
                            callbacks.removeAt(i)
                            break
                        }
                    }
                }
                FragmentPageAdapter.addViewToContainer(view, callback.second as FrameLayout)
            }
        }
    }

    fun dispatchViewDestroyed(onlyRecursive: Boolean) {
        val parent = (second as FragmentCoordinator).parent
        if (parent != null) {
            parent.parentManager().callbackDispatcher.dispatchViewDestroyed(true)
        }
        for (holder in first as CopyOnWriteArrayList<CallbackHolder>) {
            if (onlyRecursive) {
                continue
            }
            val callback = holder.callback
        }
    }
    */

    fun getCameraPosition(): CameraPosition? {
        try {
            return (first as GoogleMap).cameraPosition
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
            return null
        }
    }

    fun currentModel(): ViewModel {
        return (second as Lazy<*>).value as ViewModel
    }

    fun getMyLocation(): Location? {
        try {
            return (first as GoogleMap).myLocation
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
            return null
        }
    }

    fun getProjection(): Projection? {
        try {
            return (first as GoogleMap).projection
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
    }

    fun getUiSettings(): UiSettings? {
        // The UI settings are fetched once and cached in second.
        if (second as UiSettings? == null) {
            second = (first as GoogleMap).uiSettings
        }
        return second as UiSettings?
    }

    fun clearCounts() {
        (first as SparseIntArray).clear()
    }

    fun moveCamera(update: CameraUpdate?) {
        try {
            // The null check comes before the force unwrap, so a null update fails with this
            // message instead of a bare NPE.
            Objects.requireNonNull(update, "CameraUpdate must not be null.")
            (first as GoogleMap).moveCamera(update!!)
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
    }

    fun setMapType(type: Int) {
        try {
            (first as GoogleMap).mapType = type
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
    }

    fun enableMyLocation() {
        try {
            (first as GoogleMap).isMyLocationEnabled = true
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
    }

    fun setMapClickListener(listener: GoogleMap.OnMapClickListener?) {
        // A null listener clears the listener.
        (first as GoogleMap).setOnMapClickListener(listener)
    }

    fun setMarkerClickListener(listener: GoogleMap.OnMarkerClickListener?) {
        (first as GoogleMap).setOnMarkerClickListener(listener)
    }

    fun setLocationChangeListener(listener: GoogleMap.OnMyLocationChangeListener) {
        (first as GoogleMap).setOnMyLocationChangeListener(listener)
    }

    /* STAYS OUT (OkHttp stream pair / Fresco cache store roles; OkHttp not served, no app caller)
    override fun sink(): DataSink {
        return second as RequestBodySink
    }

    override fun removeAll(filter: KeyFilter): Int {
        return (first as CacheStore).removeAll(filter)
    }
    */

    override fun onSuccess(result: Any?) {
        when (kind) {
            5 -> {
                val profile = result as UserProfile?
                val activity = second as EditProfileActivity
                activity.profileSaveRequest = null
                val intent = Intent()
                val application = first as MelvelioApplication
                // The profile is stored only when present, but it is put into the result intent
                // even when null.
                if (profile != null) {
                    application.applyState(profile, null, null, false, true)
                }
                intent.putExtra("profile", profile)
                activity.setResult(1, intent)
                activity.finish()
                return
            }
            6 -> {
                val login = result as CrowdStatus
                val bundle = Bundle()
                bundle.putString("method", "email")
                Objects.toString(bundle)
                FirebaseAnalytics.getInstance(AppContext.getApplication()).logEvent("login", bundle)
                // For kind 6, first is the LoginResponse and second is the kind 7 delegate that
                // created it, whose second holds the fragment.
                val fragment = (second as MapDelegate).second as LoginFragment
                fragment.pendingRequest = null
                val application = AppContext.getApplication()
                val profile = login.user
                val credentials = login.crowd
                val settings = login.status
                // The account is stored only when the login returned at least one of profile,
                // credentials or settings.
                if (profile != null || credentials != null || settings != null) {
                    application.applyState(profile, credentials, settings, false, false)
                }
                val welcomeUrl = (first as LoginInformation).welcomeInfoUrl
                val intent = Intent()
                // A non-empty welcome URL opens the web view. Otherwise the main screen opens.
                // Either way the host activity is finished.
                if (!TextUtils.isEmpty(welcomeUrl)) {
                    intent.setClass(fragment.hostActivity(), WelcomeWebViewActivity::class.java)
                    intent.putExtra("url", welcomeUrl)
                } else {
                    intent.setClass(fragment.hostActivity(), Melvelio::class.java)
                }
                fragment.launch(intent)
                fragment.hostActivity().finish()
                return
            }
            7 -> {
                val response = result as LoginInformation
                val fragment = second as LoginFragment
                fragment.pendingRequest = null
                // The second request chains into a kind 6 delegate carrying this response. If the
                // fragment has lost its activity, input is re-enabled instead.
                if (fragment.hostActivity() != null) {
                    // The request handle is kept in pendingRequest so the fragment can tell a
                    // login is still running.
                    (first as ApiClient).setToken(response.token) // the session call needs the token the login returned
                    fragment.pendingRequest = (first as ApiClient).checkLoginStatus(MapDelegate(6, this, response, false))
                } else {
                    fragment.setInputEnabled(true)
                }
                return
            }
            20 -> {
                val account: UserProfile? = result as UserProfile?
                if (account != null) {
                    val lastSync = account.lastActivityAt
                    if (lastSync != null) {
                        // Expired means more time has passed since the last sync than the remote
                        // sync interval. For example, an interval of 1 hour and a last sync 2
                        // hours ago completes with true.
                        val expired = System.currentTimeMillis() - lastSync.millis >
                                GeoFenceConfig.getConfigValue(GeoFenceConfig.autoGeoFenceInactivityKey).asLong() * 1000L
                        // The request handle is released before completing, on both the expired
                        // and the fresh path.
                        // (gen A) Requests.release(first as RequestHandle): GeoFenceManager passes the fence as first, no handle to release
                        (second as ContinuationSource).map(expired)
                        return
                    }
                }
                (second as ContinuationSource).map(true)
                return
            }
            else -> {
                /* STAYS OUT (unreachable gen-B geocode role: no app code builds a MapDelegate of another kind, and GeocodeTask/AddressResult exist nowhere; address lookup runs through TaggedHolder2/LocationTask)
                val address = result as Address?
                val task = first as GeocodeTask
                task.pendingCall = null
                // A cancelled geocode task drops the result. pendingCall is cleared in either
                // case.
                if (!task.isCancelled()) {
                    (second as AddressResult).post(address)
                }
                */
                return
            }
        }
    }

    /* STAYS OUT (Guava Futures internal (non-reentrant AsyncCallable) using Guava's private future classes; no app caller)
    /**
     * The guard moves from NOT_RUN to STARTED only once, so the wrapped callable runs at most
     * once. Later calls get the stored cancelled future if there is one, and a fresh future
     * otherwise.
     */
    override fun call(): ListenableFuture<Any?> {
        val guard = first as StartGuard
        val sentinel = StartGuard.sentinel
        if (!guard.compareAndSet(RunState.NOT_RUN, RunState.STARTED)) {
            val cancelled = com.google.common.util.concurrent.h.t
            if (cancelled != null) {
                return cancelled
            }
            return com.google.common.util.concurrent.h()
        }
        return (second as AsyncCallable<Any?>).call()
    }
    */

    override fun onFailure(error: RequestError) {
        when (kind) {
            5 -> {
                val activity = second as EditProfileActivity
                activity.profileSaveRequest = null
                activity.invalidateOptionsMenu()
                return
            }
            6 -> {
                val fragment = (second as MapDelegate).second as LoginFragment
                fragment.pendingRequest = null
                fragment.setInputEnabled(true)
                return
            }
            7 -> {
                val fragment = second as LoginFragment
                fragment.pendingRequest = null
                fragment.setInputEnabled(true)
                return
            }
            20 -> {
                // (gen A) Requests.release(first as RequestHandle): GeoFenceManager passes the fence as first, no handle to release
                (second as ContinuationSource).map(false)
                return
            }
            else -> {
                /* STAYS OUT (unreachable gen-B geocode role, as in onSuccess)
                val task = first as GeocodeTask
                task.pendingCall = null
                if (!task.isCancelled()) {
                    (second as AddressResult).post(null)
                }
                */
                return
            }
        }
    }

    /* STAYS OUT (Fresco decoder/cache/disk-storage, emoji2 span, OkHttp and kotlinx.coroutines Flow operator internals, and an id lookup of a library list; no app caller)
    override fun getResult(): Any? {
        return first as SpannableWrapper?
    }

    override fun decode(image: EncodedData, length: Int, quality: ImageQuality, options: DecodeOptions): DecodedImage {
        image.ensureParsed()
        val format = image.format
        // The format is sniffed from the stream only when it is unknown. A null stream leaves it
        // unknown, and the held decoder is still called.
        if (format == null || format === ImageKind.UNKNOWN) {
            val stream = image.openStream()
            if (stream != null) {
                val checker = ImageKinds.checker
                val detected: ImageKind
                try {
                    detected = FormatSniffer.detect(stream)
                } catch (e: IOException) {
                    // An IOException from sniffing is rethrown unchecked. The throw after it only
                    // runs if that call returns.
                    Rethrow.unchecked(e)
                    throw NullPointerException()
                }
                image.format = detected
            }
        }
        return (second as DelegateHolder).decode(image, length, quality, options)
    }

    override fun get(key: Any?): ResourceRef? {
        val ref = (first as CacheStore).get(key)
        val tracker = second as CacheTracker
        // Misses and hits are reported to the tracker with the key, and the stored reference is
        // returned unchanged.
        if (ref == null) {
            tracker.onMiss(key)
            return ref
        }
        tracker.onHit(key)
        return ref
    }

    override fun preVisitDirectory(file: File) {}

    override fun postVisitDirectory(file: File) {}

    override fun handleEmoji(sequence: CharSequence, start: Int, end: Int, info: EmojiInfo): Boolean {
        // Entries with flag bit 4 set get no span, but the callback still returns true.
        if ((info.flags and 4) > 0) {
            return true
        }
        // The wrapper is created lazily on the first emoji. A Spannable input is wrapped as is, so
        // spans land on the caller's text. Any other input is copied into a SpannableString first.
        if (first as SpannableWrapper? == null) {
            first = SpannableWrapper(if (sequence is Spannable) sequence else SpannableString(sequence))
        }
        val span = MetadataSpan(info)
        (first as SpannableWrapper).setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return true
    }

    override fun source(): DataSource {
        return first as ResponseBodySource
    }

    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            12 -> {
                val scoped = ScopedCollector(collector, coroutineContext)
                // The scoped collector is released even if the block throws. The second stream is
                // collected only after the block completes normally.
                try {
                    (first as SuspendBlock).run(scoped)
                } finally {
                    scoped.release()
                }
                (second as Flow<Any?>).collect(collector)
            }
            13 -> {
                // Returns when the upstream finished without error. Otherwise the error goes to
                // the handler, which can still emit to the same collector.
                val error = StreamErrors.collectCatching(first as Flow<Any?>, collector) ?: return
                (second as ErrorHandler).handle(collector, error)
            }
            14 -> {
                val flag = BooleanBox()
                (first as Flow<Any?>).collect(GuardedCollector(flag, collector, second as Transformer))
            }
            else -> {
                val stopping = StoppingCollector(second as StopCondition, 0, collector)
                try {
                    (first as MapDelegate).collect(stopping)
                } catch (abort: CollectionAbort) {
                    // Only swallow the abort raised by our own collector.
                    if (abort.owner !== stopping) {
                        throw abort
                    }
                    // After the local abort is swallowed, collection ends normally unless the
                    // coroutine itself was cancelled.
                    coroutineContext.ensureActive()
                }
            }
        }
    }

    override fun visitFile(file: File) {
        val entry = DiskStorage.parseEntry(second as DiskStorage, file)
        if (entry != null && entry.type === ".cnt") {
            (first as ArrayList<StorageEntry>).add(StorageEntry(file, entry.id))
        }
    }

    override fun cache(key: Any?, ref: ResourceRef?): ResourceRef? {
        (second as CacheTracker).onPut(key)
        return (first as CacheStore).cache(key, ref)
    }

    fun isHandled(id: Long): Boolean {
        val items = (second as ItemsHolder).items as List<*>
        val size = items.size
        var i = 0
        var found: Any?
        while (true) {
            // Linear search by id. An unknown id yields false.
            if (i >= size) {
                found = null
                break
            }
            found = items[i]
            if (Ids.equal((found as TrackedItem).id, id)) {
                break
            }
            i++
        }
        val item = found as TrackedItem?
        if (item != null) {
            return item.handled
        }
        return false
    }
    */

    override fun onCancel() {
        (second as Animator).end()
        if (androidx.fragment.app.FragmentManager.isLoggingEnabled(2)) {
            Objects.toString(second)
        }
    }

    fun addCircle(settings: CircleOptions): Circle? {
        try {
            return (first as GoogleMap).addCircle(settings)
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
    }

    fun addMarker(settings: MarkerOptions): Marker? {
        try {
            // A marker the map could not create yields null.
            return (first as GoogleMap).addMarker(settings)
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
    }

    fun animateCamera(update: CameraUpdate?) {
        try {
            Objects.requireNonNull(update, "CameraUpdate must not be null.")
            (first as GoogleMap).animateCamera(update!!)
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
    }

    /* STAYS OUT (Fresco static bitmap decoding internal; no app caller)
    fun decodeStaticImage(image: EncodedData, options: DecodeOptions): StaticBitmap {
        val ref = (first as BitmapStore).decodeBitmap(image, options.config)
        val bitmap: StaticBitmap
        try {
            val quality = ImageQuality.FULL
            image.ensureParsed()
            val rotation = image.rotation
            image.ensureParsed()
            val orientation = image.orientation
            val sentinel = StaticBitmap.sentinel
            bitmap = StaticBitmap(ref, quality, rotation, orientation)
            val rounded = java.lang.Boolean.FALSE
            if (StaticBitmap.supportedKeys.contains("is_rounded")) {
                bitmap.extras.put("is_rounded", rounded)
            }
        } catch (e: Throwable) {
            ResourceRef.closeQuietly(ref)
            throw e
        }
        // The local reference is closed on success too, after the StaticBitmap has been built from
        // it.
        ref.close()
        return bitmap
    }
    */

    override fun toString(): String {
        return when (kind) {
            // Kind 11 reports the wrapped callable's text. Every other kind uses the default.
            11 -> (second as AsyncCallable<*>).toString()
            else -> super.toString()
        }
    }
}
