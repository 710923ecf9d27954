package unnamed

import android.content.ContentProviderClient
import android.graphics.Bitmap
import androidx.core.widget.TextViewCompat
import com.android.volley.VolleyError
import com.android.volley.toolbox.ImageLoader
import com.google.android.gms.maps.model.Marker
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.os.RemoteException
import android.text.TextUtils
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.melvelio.melvelio.R
import com.melvelio.melvelio.ui.MySpotsActivity
import com.melvelio.melvelio.ui.PushRegionsSettingsActivity
import com.melvelio.melvelio.ui.views.DateView
import com.melvelio.melvelio.ui.views.SpotRewardsView
import java.io.IOException
import java.io.StringWriter
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutorService
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.coroutineContext
import org.json.JSONException
import org.json.JSONObject

/**
 * One holder serves many callback roles. Each method casts target to the type its role expects, so
 * a call that does not match how the holder was built throws ClassCastException.
 */
class TaggedHolder : DeliveryCallback, /* STAYS OUT (library roles): ReleasableResource, EventListener, SignalCallback,
    FailureListener, BundleSaver, FetchCallback, MenuCallback, ViewFactory (PENDING, see createSecondaryView), wa1,
    ValueProvider, */ ImageLoader.ImageCache {
    /**
     * Picks the branch in deliver and clearPending: 14, 20 and 21 each name a target type, and any
     * other value is treated as a PushRegionsSettingsActivity.
     */
    @JvmField
    var kind = 0
    @JvmField
    var target: Any? = null

    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            /* STAYS OUT (library idle pool of the task scheduler (kind 8); no app code builds it)
            8 -> target = IdlePool(TaskScheduler.instance)
            */
            // Access-ordered map: every get moves its entry to the end, so iteration starts at the
            // least recently used key.
            18 -> target = LinkedHashMap<Any, Any?>(0, 0.75f, true)
            /* STAYS OUT (library cache entry (kind 29); no app code builds it)
            29 -> target = Entry(9)
            */
            /* STAYS OUT (library callback list; no app code builds TaggedHolder(kind))
            else -> target = MultiCallback()
            */
        }
    }

    constructor(kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }

    /**
     * The flag is ignored and target stays null.
     */
    constructor(kind: Int, param: Boolean) {
        this.kind = kind
    }

    /* STAYS OUT (androidx ViewModelProvider internals (provider over a store and factory); TypeSwitchHolder's Loader view model should use androidx ViewModelProvider)
    constructor(dispatcher: ServiceConfig, agent: Transport) : this(dispatcher, agent, DefaultOptions.DEFAULT) {}
    constructor(dispatcher: ServiceConfig, agent: Transport, options: Options) {
        target = DirProvider(dispatcher, agent, options)
        kind = 0
    }
    */

    constructor(param: Boolean) {
        target = AtomicBoolean(param)
        kind = 3
    }

    constructor(out: Context, uri: Uri) {
        // The client is null when no provider matches the uri; query and close both check for
        // that.
        target = out.contentResolver.acquireUnstableContentProviderClient(uri)
        kind = 15
    }

    /* STAYS OUT (RecyclerView child removal, firebase-encoders JSON, content-provider query, Tasks latch, Crashlytics analytics events and Fresco leak reporting internals; no app caller)
    fun removeItemAt(i: Int) {
        val recycler = target as RecyclerView
        val v = recycler.getChildAt(i)
        if (v != null) {
            recycler.r(v)
            v.clearAnimation()
        }
        recycler.removeViewAt(i)
    }

    /**
     * An IOException is swallowed, and the text written before it is returned.
     */
    public fun serialize(src: Any?): String {
        val writer = StringWriter()
        try {
            val config = target as JsonEncoderConfig
            val encoder = JsonEncoderContext(writer, config.encoders, config.valueEncoders, config.fallbackEncoder, config.skipNulls)
            encoder.writeValue(src)
            encoder.finish()
            encoder.output.flush()
        } catch (e: IOException) {
        }

        return writer.toString()
    }

    override fun query(uri: Uri, selection: Array<kotlin.String>?, selectionArgs: Array<kotlin.String>?): Cursor? {
        val p = target as ContentProviderClient?
        if (p == null) {
            return null
        }
        // A RemoteException from the provider gives null, the same as having no client.
        try {
            val c = p.query(uri, selection, "query = ?", selectionArgs, null, null)
            if (c != null) {
                return c as Cursor
            }
        } catch (e: RemoteException) {
        }

        return null
    }

    override fun signalDone(param: CameraResult?) {
        (target as CountDownLatch).countDown()
    }

    override fun logAppEvent(param: Bundle?) {
        (target as Store).record("clx", "_ae", param)
    }

    override fun onFailure(reference: SharedReference<*>, trace: Throwable?) {
        val value = reference.get()
        val valueStr = if (value != null) value.javaClass.name else "<value is null>"
        // Both hashes print in hex; with no trace the stack part is an empty string.
        Log2.warn("Fresco", "Finalized without closing: %x %x (type = %s).\nStack:\n%s",
            System.identityHashCode(this),
            System.identityHashCode(reference),
            valueStr,
            if (trace == null) "" else android.util.Log.getStackTraceString(trace))
    }
    */

    /* STAYS OUT (PENDING (kotlin2, app code, gen B): spot info window of the map; its holder MapFragmentHolder (LocationSpotsActivity's map controller) does not exist yet and SpotGroup lacks computeTitles/getTopSpot and the (ArrayList) ctor, AppContext lacks bindStatusView. Un-comment (and put ViewFactory back in the supertypes) once they exist)
    override fun createSecondaryView(marker: Marker?): View? {
        val mapHolder = target as MapFragmentHolder
        val holder = mapHolder.j
        val group = mapHolder.k
        // At least one source must exist. The holder's items win over group when both are set.
        if (group == null && holder == null) {
            return null
        }

        val inflater = mapHolder.context.getSystemService("layout_inflater") as LayoutInflater
        val view = inflater.inflate(R.layout.info_window, null)
        val categoryText = view.findViewById<TextView>(R.id.info_window_category)!!
        val titleText = view.findViewById<TextView>(R.id.info_window_title)!!
        val addressText = view.findViewById<TextView>(R.id.info_window_location)!!
        val statusText = view.findViewById<DateView>(R.id.info_window_date)!!
        val rewardsView = view.findViewById<SpotRewardsView>(R.id.spot_rewards)!!
        val spotGroup = if (holder != null) {
            SpotGroup(ArrayList(holder.items()!!))
        } else {
            SpotGroup(group!!)
        }
        rewardsView.setSpots(spotGroup)
        spotGroup.computeTitles()

        var s = spotGroup.title
        categoryText.setText(s)
        categoryText.setTextColor(ThemeColors.primaryText())
        // 8 and 0 are View.GONE and View.VISIBLE, so an empty category takes no space.
        categoryText.setVisibility(if (TextUtils.isEmpty(s)) 8 else 0)

        spotGroup.computeTitles()
        s = spotGroup.subtitle
        titleText.setText(s)
        titleText.setTextColor(ThemeColors.secondaryText())

        val colorTint = ThemeColors.accent()
        spotGroup.computeTitles()
        s = spotGroup.longestAddress
        addressText.setText(s)
        addressText.setTextColor(colorTint)
        TextViewCompat.setCompoundDrawableTintList(addressText, android.content.res.ColorStateList.valueOf(colorTint))
        addressText.setVisibility(if (TextUtils.isEmpty(s)) 8 else 0)

        statusText.setTextColor(colorTint)
        TextViewCompat.setCompoundDrawableTintList(statusText, android.content.res.ColorStateList.valueOf(colorTint))

        // Groups of several spots show no date
        if (spotGroup.items.size > 1) {
            statusText.setVisibility(8)
            return view
        }
        // A single space is shown until the bound status fills it. The binding returned is kept as
        // the view's tag.
        statusText.setText(" ")
        statusText.setVisibility(0)
        view.tag = AppContext.bindStatusView(spotGroup.getTopSpot(), statusText, colorTint, null)

        return view
    }

    override fun createPrimaryView(marker: Marker?): View? {
        return null
    }
    */

    /* STAYS OUT (library value supplier, content-provider close, Flow transform scope, appcompat menu callbacks and Crashlytics event listener internals; no app caller)
    override fun get(): Any? {
        val supplier = target as ValueSupplier
        val seg = supplier.get() as ResultValue
        return ResultWrapper(seg)
    }

    override fun close() {
        val p = target as ContentProviderClient?
        if (p != null) {
            // AutoCloseable is tested first, so release is reached only for a client that is not
            // AutoCloseable.
            when (p) {
                is AutoCloseable -> p.close()
                is ExecutorService -> ExecutorUtils.shutdownQuietly(p)
                else -> p.release()
            }
        }
    }

    // Runs the stored block against a scoped collector and always releases the scope afterwards
    override suspend fun l(collector: Transformer2): Any? {
        val scope = TransformScope(collector, coroutineContext)
        // The scope is released even when the block throws or is cancelled.
        try {
            @Suppress("UNCHECKED_CAST")
            (target as suspend (TransformScope) -> Unit).invoke(scope)
        } finally {
            scope.release()
        }
        return Unit
    }

    override fun openOptionsMenu(menu: AppMenu?): Boolean {
        val c = (target as MenuHost).window.getCallback()
        if (c != null) {
            c.onMenuOpened(108, menu)
            return true
        }
        // The menu counts as handled whether or not the window has a callback.
        return true
    }

    override fun accept(event: Event?) {
        // Replaces target, so later logEvent calls use this event.
        target = event
    }
    */

    /** Kind 1: the API client's bitmap cache for volley's ImageLoader (memoryCache, sized in KB). */
    override fun getBitmap(url: String): Bitmap? = (target as ApiClient).memoryCache.get(url)

    override fun putBitmap(url: String, bitmap: Bitmap) {
        (target as ApiClient).memoryCache.put(url, bitmap)
    }

    /** A request that failed before it was sent (not logged in, offline) ends like a failed one. */
    fun onError(error: VolleyError?) = clearPending(error)

    override fun clearPending(error: VolleyError?) {
        when (kind) {
            // Kind 14: the feed list (FeedFragment).
            14 -> {
                val n1 = target as FeedFragment
                n1.emptyView.setVisibility(8)
                n1.loadRequest = null
            }
            20 -> {
                val n2 = target as MySpotsActivity
                n2.summaryRequest = null
            }
            21 -> {
                val n3 = target as MyTabFragment
                n3.refreshSubscription = null
                val activity = n3.activity
                if (activity != null) {
                    activity.invalidateOptionsMenu()
                }
            }
            else -> {
                val settings = target as PushRegionsSettingsActivity
                settings.pendingRequest = null
            }
        }
    }

    /* STAYS OUT (Crashlytics breadcrumb logging, androidx ViewModelProvider key lookup and appcompat menu callback internals; no app caller)
    override fun logEvent(s: String, bundle: Bundle) {
        val event = target as Event?
        if (event != null) {
            try {
                val json = buildEventJson(s, bundle)
                // Example: name "open" with an empty bundle is queued as
                // $A$:{"name":"open","parameters":{}}.
                val name = "\$A\$:" + json
                val core = event.core
                // Time since the core's recorded start. If the JSON cannot be built, the event is
                // dropped silently.
                val elapsed = System.currentTimeMillis() - core.startedAt
                (core.dispatcherHolder.target as TaskDispatcher).enqueue(TaskItem(core, elapsed, name, 0))
            } catch (ignored: JSONException) {
            }
        }
    }

    fun provideViewModel(modelClass: ModelClass): ViewModelBase? {
        val provider = target as DirProvider
        val registry = ModelClass.registry
        val localClass = modelClass.type
        val qualifiedName: String?

        if (localClass.isAnonymousClass || localClass.isLocalClass) {
            qualifiedName = null
        } else if (localClass.isArray) {
            val elementType = localClass.componentType
            val primitiveName = if (elementType.isPrimitive) {
                Tasks.kotlinName(elementType.name)
            } else {
                null
            }

            // Object arrays of every element type share the key ending in kotlin.Array.
            qualifiedName = if (primitiveName != null) {
                primitiveName + "Array"
            } else "kotlin.Array"
        } else {
            qualifiedName = Tasks.kotlinName(localClass.name) ?: localClass.canonicalName
        }

        if (qualifiedName != null) {
            // The key is the DefaultKey prefix, a colon, then the name.
            return provider.resolve(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName")
        }
        Logger2.warn("Local and anonymous classes can not be ViewModels")
        return null
    }

    override fun onMenuClosed(menu: AppMenu?, allClosing: Boolean) {
        (target as MenuHost).dispatchMenuClosed(menu)
    }
    */

    override fun deliver(result: Any?) {
        when (kind) {
            // Kind 14: the feed list (FeedFragment); result holds the parsed FeedItems.
            14 -> {
                val n1 = target as FeedFragment
                val entries = result as ArrayList<FeedItem>
                // Change notices are held back while the list is rebuilt, then sent once at the
                // end.
                n1.feedAdapter.setNotifyOnChange(false)
                n1.feedAdapter.clear()
                // The header is added only when there is at least one entry.
                if (!entries.isEmpty()) {
                    n1.feedAdapter.add(HeaderItem(n1.getString(R.string.feed_header)))
                }

                for (entry in entries) {
                    val e = entry
                    val item = FeedItemDelegate()
                    item.item = e
                    n1.feedAdapter.add(item)
                }

                n1.feedAdapter.notifyDataSetChanged()
                n1.emptyView.setVisibility(8)
                n1.loadRequest = null
            }
            20 -> {
                val n2 = target as MySpotsActivity
                val counts = result as SparseArray<IntTriple>
                n2.summaryRequest = null
                val items = n2.statusItems
                var k = 0
                var index = 0
                // This walks the status items, not the counts. Ids missing from counts are reset
                // to 0, and ids only in counts are ignored.
                while (index < items.size()) {
                    val itemId = items.keyAt(index)
                    val triple = counts.get(itemId) as IntTriple?
                    if (triple != null) {
                        (items.get(itemId) as StatusItem).count = triple.second
                        (items.get(itemId) as StatusItem).unreadCount = triple.third
                        // Example: unread counts 2 and 3 give a feedback total of 5.
                        k += triple.third
                    } else {
                        (items.get(itemId) as StatusItem).count = 0
                        (items.get(itemId) as StatusItem).unreadCount = 0
                    }
                    ++index
                }

                n2.feedbackItem.model.count = k
                n2.adapter.notifyDataSetChanged()
            }
            21 -> {
                val n3 = target as MyTabFragment
                val u = result as UserProfile3 // ApiClient.getProfile delivers a UserProfile3 (tiles, finish)
                n3.refreshSubscription = null
                // The profile is stored before populateItems, which reads it.
                n3.pendingRequest = u
                n3.populateItems()
            }
            else -> {
                val settings = target as PushRegionsSettingsActivity
                val info = result as FenceInfo
                settings.pendingRequest = null
                val pushRegionsAdapter = settings.listAdapter
                // The list is refreshed before the radius item is added, so that item ends up
                // after the refreshed entries.
                settings.refreshItems()
                pushRegionsAdapter.add(RadiusItem(info))
                PushRegionsSettingsActivity.updateHeader(settings)
            }
        }
    }

    companion object {
        /* STAYS OUT (library object pool; no app caller)
        @JvmField
        val pool: ObjectPool<StringBuilder> = ObjectPool<StringBuilder>(10)
        */

        /* PENDING (kotlin2, app code, gen B): parallel spot-detail fetch (collectResults) has no caller; SpotSource, SpotItem, Pending, Forwarder, Awaitable, CollectionSizes exist nowhere. STAYS OUT (Crashlytics): buildEventJson = Crashlytics event JSON
        @JvmStatic
        suspend fun collectResults(holder: TaggedHolder): MutableList<Any?> {
            val results = java.util.ArrayList<Any?>()
            val spots = (holder.target as SpotSource).items

            if (spots != null) {
                // All requests are started in this loop before any is awaited, so they run at the
                // same time. Results still come back in spot order.
                val list = java.util.ArrayList<Any?>(CollectionSizes.capacityFor(spots, 10))
                val iterator = spots.iterator()
                while (iterator.hasNext()) {
                    val spot = iterator.next() as SpotItem
                    val pending = Pending.create()
                    val cache = AppContext.getMainCache()
                    var callback = TypedHolder(28, pending)
                    if (cache.isLoggedIn()) {
                        val request = TokenJsonRequest(
                            cache.accessToken,
                            spot.id,
                            Forwarder(spot, 3, callback),
                            Forwarder(cache, 4, callback),
                            cache.userAgent
                        )
                        cache.requestQueue.add(request)
                    } else {
                        // When logged out, the callback gets a NoNetworkError at once and its
                        // pending entry is still awaited.
                        cache.handleLoginRequired()
                        callback.onEmpty(NoNetworkError())
                    }

                    list.add(pending)
                }
                for (item in list) {
                    val awaitable = item as Awaitable
                    results.addAll(awaitable.await() as Collection<Nothing>)
                }
            }

            return results
        }

        @JvmStatic
        fun buildEventJson(name: String, params: Bundle): String {
            val jsonObject = JSONObject()
            val data = JSONObject()

            for (key in params.keySet()) {
                // A Bundle value of null removes the key in JSONObject.put, so it never appears in
                // the output.
                data.put(key, params.get(key))
            }

            jsonObject.put("name", name)
            jsonObject.put("parameters", data)
            return jsonObject.toString()
        }
        */
    }
}
