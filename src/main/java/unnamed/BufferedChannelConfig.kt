package unnamed

import android.content.Context
import com.android.volley.VolleyError
import com.melvelio.melvelio.objects.LoginInformation
import android.content.Intent
import android.content.res.Resources
import android.graphics.Rect
import android.location.Location
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsetsAnimation
import android.widget.LinearLayout
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager.widget.ViewPager
import com.melvelio.melvelio.util.BroadcastManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.analytics.FirebaseAnalytics
import com.melvelio.melvelio.R
import com.melvelio.melvelio.MelvelioApplication
import com.melvelio.melvelio.ui.PushRegionsSettingsActivity
import com.melvelio.melvelio.ui.Melvelio
import com.melvelio.melvelio.ui.WelcomeWebViewActivity
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.lang.ref.Reference
import java.lang.ref.ReferenceQueue
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.Arrays
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutorService
import java.util.concurrent.atomic.AtomicReference
import org.json.JSONException
import org.json.JSONObject

/**
 * kind selects which role an instance plays, and first and second hold different types for each
 * kind, so every method casts them to the types its kind set up. Calling a method meant for
 * another kind fails with ClassCastException.
 */
class BufferedChannelConfig : com.melvelio.melvelio.util.ApiCallback<Any?>, ResponseCallback /* STAYS OUT (library interfaces of the internal kinds): q83, l13, l51, mc3, gu3, kn2, un2 */ {

    @JvmField
    val kind: Int

    @JvmField
    var first: Any? = null
    @JvmField
    var second: Any? = null

    /**
     * Kinds 21, 23 and 27 build their own pair of holders; any other kind starts with two empty
     * LinkedHashMaps.
     */
    constructor(kind: Int) : super() {
        this.kind = kind
        when (kind) {
            /* STAYS OUT (library internals: obfuscated RecyclerView/Fresco pools and a reference table; no app code builds kinds 21, 23, 27)
            21 -> {
                first = qs1(10)
                second = r72(16)
            }
            23 -> {
                first = cl3(0)
                second = g72(null)
            }
            27 -> {
                first = pi2(arrayOfNulls<Reference<*>>(16))
                second = ReferenceQueue<Any>()
            }
            */
            else -> {
                first = LinkedHashMap<Any, Any>()
                second = LinkedHashMap<Any, Any>()
            }
        }
    }

    /**
     * o1 goes into second and o2 into first, the reverse of the argument order. Kind 13 depends on
     * this: first is the SignUpResult and second is the kind 14 instance that created it.
     */
    constructor(o1: Any?, i: Int, o2: Any?) : super() {
        kind = i
        this.second = o1
        this.first = o2
    }

    /* STAYS OUT (library internals: ViewPager insets, RecyclerView focus search, androidx SavedStateRegistry and GMS string resource reader roles; no app code builds kinds 8, 9, 22, 24, 26 or the resource kinds)
    constructor(n: ViewPager) : super() {
        kind = 24
        second = n
        first = Rect()
    }

    constructor(o: j94) : super() {
        kind = 22
        first = o
        val i = i94()
        i.a = 0
        second = i
    }

    /**
     * Kind 9 also builds a nested kind 8 instance in second that shares the same jc3.
     */
    constructor(o: jc3, i: Int) : super() {
        kind = i
        when (i) {
            9 -> {
                first = o
                second = BufferedChannelConfig(o, 8)
            }
            else -> {
                first = o
            }
        }
    }

    /**
     * Kind 26 keeps only the Context, and l() fills first later. Other kinds resolve the resource
     * package from a known string id so that n() can look names up in that package.
     */
    constructor(n: Context, i: Int) : super() {
        kind = i
        when (i) {
            26 -> {
                second = n
                first = null
            }
            else -> {
                vt0.o(n)
                val resources = n.resources
                first = resources
                second = resources.getResourcePackageName(R.string.common_google_play_services_unknown_issue)
            }
        }
    }
    */

    constructor(upload: UploadState, progress: SpotStatsTracker) : super() {
        kind = 16
        first = upload
        second = progress
    }

    /* STAYS OUT (androidx SavedStateRegistry internals (served androidx.savedstate does this); no app code calls them)
    /**
     * Adds restored entries that were never consumed to each registered provider's current output.
     * The key is written only when the result is non-empty.
     */
    fun u(bundle: Bundle) {
        val o: jc3 = first as jc3
        val bundle1: Bundle = nj.h(*arrayOfNulls<hr2>(0))
        val f = o.f
        if (f != null) {
            bundle1.putAll(f)
        }
        // o.d is read under o.c, the same lock w() takes when it registers, so a provider added
        // concurrently is not missed.
        synchronized(o.c) {
            for ((key, hc) in o.d) {
                val bundle2 = hc.a()
                bundle1.putBundle(key, bundle2)
            }
        }
        if (!bundle1.isEmpty) {
            bundle.putBundle("androidx.lifecycle.BundlableSavedStateRegistry.key", bundle1)
        }
    }

    /**
     * Restores at most once, and only before the owner reaches STARTED. A second call only reports
     * through a43.k and leaves o.f unchanged.
     */
    fun t(bundle: Bundle?) {
        val o: jc3 = first as jc3
        val a = o.a
        if (!o.e) {
            o.a()
        }
        if (a.k().c.compareTo(q12.STARTED) >= 0) {
            cf1.w(a.k().c, "performRestore cannot be called when owner is ")
            return
        }
        if (!o.g) {
            o.f = if (bundle != null && bundle.containsKey("androidx.lifecycle.BundlableSavedStateRegistry.key")) {
                ix.q("androidx.lifecycle.BundlableSavedStateRegistry.key", bundle)
            } else {
                null
            }
            o.g = true
        } else {
            a43.k("SavedStateRegistry was already restored.")
        }
    }

    fun s() {
        (this.first as jc3).a()
    }
    */

    constructor(kind: Int, z: Boolean) {
        this.kind = kind
    }
/* STAYS OUT (androidx SavedStateRegistry, Firebase Remote Config rollouts and Crashlytics settings internals; Remote Config/Crashlytics not served, no app code calls them)

    /**
     * Each key can be registered only once; a duplicate throws and the existing provider is kept.
     */
    fun w(str: String, hc: hc3) {
        val o: jc3 = first as jc3
        synchronized(o.c) {
            if (o.d.containsKey(str)) {
                throw IllegalArgumentException("SavedStateProvider with the given key is already registered")
            }
            o.d[str] = hc
        }
    }

    /**
     * Refuses when o.h is false. Otherwise it checks by reflection that i12 has a no-argument
     * constructor and adds its class name to the set held by the lazily created rg.
     */
    fun z() {
        if (!(this.first as jc3).h) {
            a43.k("Can not perform this action after onSaveInstanceState")
            return
        }
        val n: rg? = second as rg?
        if (n == null) {
            second = rg(this)
        }
        try {
            i12::class.java.getDeclaredConstructor(*arrayOfNulls<Class<*>>(0))
            val n1: rg? = second as rg?
            if (n1 != null) {
                val name: String = i12::class.java.name
                (n1.b as LinkedHashSet<String?>).add(name)
            }
        } catch (e: NoSuchMethodException) {
            throw IllegalArgumentException("Class " + i12::class.java.simpleName + " must have default constructor in order to be automatically recreated", e)
        }
    }

    /**
     * Each restored key can be consumed once, because it is removed after reading. o.f is set to
     * null when it empties, so u() does not write an empty bundle back. Returns null before the
     * restore in t() has run.
     */
    fun g(str: String?): Bundle? {
        val o: jc3 = this.first as jc3
        if (!o.g) {
            a43.k("You can 'consumeRestoredStateForKey' only after the corresponding component has moved to the 'CREATED' state")
            return null
        }
        val f = o.f ?: return null
        val bundleQ: Bundle? = if (f.containsKey(str)) {
            ix.q(str, f)
        } else {
            null
        }
        f.remove(str)
        if (f.isEmpty) {
            o.f = null
        }
        return bundleQ
    }

    override fun get(): Any {
        val f90 = f90(11)
        val q81 = q81(10)
        val o: Any = (this.first as t03).get()
        val n: t03 = this.second as t03
        val fd3 = o as fd3
        val f1 = rq.f
        return kb3(f90, q81, f1, fd3, n)
    }

    override fun h(hg5: hg5) {
        ((second as bh4).o as MutableMap<Any?, Any?>).remove(first as uw3?)
    }

    /**
     * Builds one entry per rollout assignment. Only the first affected parameter key is used; an
     * empty key array gives "".
     */
    fun m(re0: re0): mr {
        val rolloutAssignmentList = re0.g
        val templateVersion = re0.f

        val rolloutsStateSubscriptionSetBuilder: HashSet<Any?> = HashSet<Any?>();

        for (i in 0 until rolloutAssignmentList.length()) {
            try {
                val rolloutAssignment = rolloutAssignmentList.getJSONObject(i)
                val rolloutId = rolloutAssignment.getString("rolloutId")
                val affectedParameterKeys = rolloutAssignment.getJSONArray("affectedParameterKeys")
                if (affectedParameterKeys.length() > 1) {
                    String.format("Rollout has multiple affected parameter keys." +
                        "Only the first key will be included in RolloutsState. rolloutId: %s, " +
                        "affectedParameterKeys: %s", rolloutId, affectedParameterKeys)
                }
                val affectedParameterKey = affectedParameterKeys.optString(0, "")
                var value: String? = ""
                // The value comes from the config in first when it has the key, otherwise from the
                // config in second, otherwise it stays "".
                val activeParameterValue = (first as qe0).c()?.let {
                    try {
                        it.b.getString(affectedParameterKey)
                    } catch (ignored: JSONException) {
                        null
                    }
                }
                if (activeParameterValue != null) {
                    value = activeParameterValue
                } else {
                    (this.second as qe0).c()?.let {
                        try {
                            it.b.getString(affectedParameterKey)
                        } catch (ignored: JSONException) {
                            null
                        }
                    }?.let { value = it }
                }

                val builder = jr()
                if (rolloutId == null) {
                    throw NullPointerException("Null rolloutId")
                }
                builder.a = rolloutId
                val variantId = rolloutAssignment.getString("variantId")
                if (variantId == null) {
                    throw NullPointerException("Null variantId")
                }
                builder.b = variantId
                if (affectedParameterKey == null) {
                    throw NullPointerException("Null parameterKey")
                }
                builder.c = affectedParameterKey
                builder.d = value
                builder.e = templateVersion
                builder.f = builder.f or 1
                rolloutsStateSubscriptionSetBuilder.add(builder.a())
            } catch (exception: JSONException) {
                // Any JSON parsing failure aborts the whole set rather than skipping one rollout.
                throw n91(
                    "Exception parsing rollouts metadata to create RolloutsState.", exception
                )
            }
        }

        return mr(rolloutsStateSubscriptionSetBuilder)

    }

    /**
     * Blocks on the executor until the settings JSON is fetched. When the result is null, nothing
     * is cached or published, and the same completed result is still returned.
     */
    override fun p(obj: Any?): hg5 {
        val controller: ar = second as ar
        val executorService: ExecutorService = ((this.first as e54).p as bl0).m
        val settingsJson: JSONObject? = executorService.submit(pe0(3, this)).get() as JSONObject?
        var writer: FileWriter? = null
        if (settingsJson != null) {
            val transformSource: g43 = controller.c as g43
            // Only settings_version 3 uses the pl(9) parser; every other version goes to fl2(5).
            val settings: qi3 = (if (settingsJson.getInt("settings_version") != 3) {
                fl2(5)
            } else {
                pl(9)
            }).d(transformSource.n as t72, settingsJson)

            val cachedSettingsIo: sj1 = controller.e as sj1
            val expiresAt = settings.c
            // expires_at is added before the JSON is written to the cache file. Write failures are
            // swallowed so that the new settings are still applied in memory, and the writer is
            // passed to ua0.g whether or not the write succeeded.
            try {
                settingsJson.put("expires_at", expiresAt)
                writer = FileWriter(cachedSettingsIo.n as File)
                writer.write(settingsJson.toString())
                writer.flush()
            } catch (ignored: Exception) {
            } finally {
                ua0.g(writer)
            }

            settingsJson.toString()

            val f: String = (controller.b as bj3).f

            val edit = (controller.a as Context).getSharedPreferences("com.google.firebase.crashlytics", 0).edit()
            edit.putString("existing_instance_identifier", f)
            edit.apply()
            (controller.h as AtomicReference<Any?>).set(settings)
            ((controller.i as AtomicReference<*>).get() as uw3).c(settings)
        }
        return e23.m(null)
    }
*/

    /**
     * Success callback. kind says which request it answers: 0 removes a region, 1 loads the region
     * list, 13 opens a session after sign-up, 14 is sign-up itself, and anything else is a
     * spot-list page.
     */
    override fun onSuccess(o: Any?) {
        when (kind) {
            0 -> {
                val n = second as PushRegionsSettingsActivity
                n.pendingRequest = null
                n.listAdapter.remove(first as RadiusItem?)
                PushRegionsSettingsActivity.updateHeader(n)
            }
            1 -> {
                val list = o as ArrayList<*>
                val n = second as PushRegionsSettingsActivity
                n.pendingRequest = null
                n.listAdapter.clear()
                for (next in list) {
                    val region = next as FenceInfo
                    val arrayAdapter = n.listAdapter
                    n.headerItem = null
                    arrayAdapter.add(RadiusItem(region))
                }
                PushRegionsSettingsActivity.updateHeader(n)
                (first as LinearLayout).visibility = 8
            }
            13 -> {
                val ps = o as CrowdStatus
                val bundle = Bundle()
                bundle.putString("method", "email")
                bundle.toString()
                FirebaseAnalytics.getInstance(AppServices.application()).logEvent("sign_up", bundle)
                val n4 = (second as BufferedChannelConfig).second as SignUpFragment
                n4.sessionRequest = null
                val application: MelvelioApplication = AppServices.application()
                val n2 = ps.user
                val o2 = ps.crowd
                val m = ps.status
                // The session is applied only when the response carries at least one of account,
                // settings or user.
                if (n2 != null || o2 != null || m != null) {
                    application.applyState(n2, o2, m, false, false)
                }
                val n5 = (first as LoginInformation).welcomeInfoUrl
                val intent = Intent()
                // An empty welcome URL goes straight to the main screen; otherwise the URL is
                // shown first.
                if (TextUtils.isEmpty(n5)) {
                    intent.setClass(n4.requireActivity(), Melvelio::class.java)
                } else {
                    intent.setClass(n4.requireActivity(), WelcomeWebViewActivity::class.java)
                    intent.putExtra("url", n5)
                }
                n4.startActivity(intent)
                n4.requireActivity().finish()
            }
            14 -> {
                val x = o as LoginInformation
                val n6 = second as SignUpFragment
                n6.signUpRequest = null
                // Sign-up success chains the session request. The kind 13 instance reaches this
                // fragment through second.second.
                (first as ApiClient).setToken(x.token) // the session call needs the token that sign-up returned
                n6.sessionRequest = (first as ApiClient).checkLoginStatus(BufferedChannelConfig(this, 13, x))
            }
            else -> {
                // map spot-list page callback (kind 15 = CoroutineStep 17's BufferedChannelConfig(15, holder, request, false)):
                // SpotListLoader = LifecycleHolder, SpotListQuery = CameraRequest, SpotListResponse = ResponseData (geob)
                val mq = o as ResponseData?
                val o3 = first as LifecycleHolder
                if (mq != null) {
                    val n = mq.spots
                    o3.applyResult(n, second as CameraRequest)
                }
                o3.request = null
                o3.spotsRequest = null
                o3.lastLoaded = System.currentTimeMillis()
                // (gen B) listener.onLoaded(o3): LifecycleHolder.applyResult already shows the spots (binding)
                o3.setLoading(false)
            }
        }
    }

    /**
     * Failure callback. It clears the same pending-request field as c() for each kind, so a new
     * request can start.
     */
    override fun onError(error: VolleyError) = onFailure(error as VolleyError?)

    override fun onFailure(error: RequestError) = onFailure(error as VolleyError?)

    fun onFailure(hc: VolleyError?) {
        when (kind) {
            0 -> {
                (second as PushRegionsSettingsActivity).pendingRequest = null
            }
            1 -> {
                (second as PushRegionsSettingsActivity).pendingRequest = null
                (first as LinearLayout).visibility = 8
            }
            13 -> {
                ((second as BufferedChannelConfig).second as SignUpFragment).sessionRequest = null
            }
            14 -> {
                (second as SignUpFragment).signUpRequest = null
            }
            else -> {
                // failure side of the spot-list page callback, see onSuccess (geob)
                val o1 = first as LifecycleHolder
                // The spot-list cache is dropped only for nm errors; other failures keep it.
                if (hc is NoNetworkError) {
                    o1.lastQuery = null
                }
                o1.request = null
                o1.spotsRequest = null
                o1.setLoading(false)
            }
        }
    }

    override fun toString(): String {
        return when (kind) {
            /* STAYS OUT (WindowInsetsAnimationCompat.BoundsCompat internal (kind 28); androidx core does this, no app code builds kind 28)
            28 -> {
                "Bounds{" + "lower=" +
                first as uu1+ " upper=" +
                second as uu1+ "}"
            }
            */
            else -> return super.toString()
        }
    }

    /* STAYS OUT (library internals: volley stream read, WindowInsets bounds, ViewPager insets, RecyclerView view-info store, volley cache dir, executor queue, RecyclerView staggered span lookup; no app code calls them)
    @Throws(IOException::class)
    override fun a(yv: yv2, i: Int) {
        val n = this.second as IntArray
        try {
            yv.read(first as ByteArray, n[0], i)
            n[0] = n[0] + i
        } finally {
            yv.close()
        }
    }

    constructor(bounds: WindowInsetsAnimation.Bounds) : super() {
        kind = 28
        first = vd4.g(bounds)
        second = vd4.f(bounds)
    }

    override fun k(
        view: View,
        re: re4
    ): re4? {
        // For each side, the smallest value returned by any child is kept, starting from the
        // pager's own insets. For example, a left inset of 24 with children returning 24 and 0
        // gives 0.
        if(kind == 24){
            var n = this.second as ViewPager

            var re4j = y94.j(view, re)
            if (!re4j.a.r()) {
                var o = this.first as Rect
                o.left = re4j.b()
                o.top = re4j.d()
                o.right = re4j.c()
                o.bottom = re4j.a()
                var childCount = n.childCount
                for (j in 0..childCount - 1) {
                    var re4c = y94.c(n.getChildAt(j), re4j)
                    o.left =
                        Math.min(re4c.b(), o.left)
                    o.top =
                        Math.min(re4c.d(), o.top)
                    o.right =
                        Math.min(re4c.c(), o.right)
                    o.bottom =
                        Math.min(
                            re4c.a(),
                            o.bottom
                        )
                }
                return re4j.f(o.left, o.top, o.right, o.bottom)
            }
            return re4j
        }
        val o: lh5 = this.first as lh5
        val n: az0 = this.second as az0


        val a: Int = n.a
        val b: Int = n.b
        val c: Int = n.c

        val uu = re.a.h(519)
        val uu2 = re.a.h(32)

        val otellon = o.o as BottomSheetBehavior<*>

        otellon.w = uu.b

        val rightPadding: Int
        var leftPadding: Int

        val isRTL = view.layoutDirection == View.LAYOUT_DIRECTION_RTL

        var bottomOffset: Int = view.paddingBottom
        val leftOffset: Int = view.getPaddingLeft()
        val rightOffset: Int = view.getPaddingRight()
        val bottomPaddingApplied: Boolean = otellon.o
        // Bottom padding is replaced only when the behavior applies it; it then becomes the inset
        // from re.a() plus the view's original bottom padding.
        if (bottomPaddingApplied) {
            otellon.v = re.a()
            bottomOffset = otellon.v + c
        }
        if (otellon.p) {
            // In RTL the original start and end paddings swap sides, so the left side takes b
            // instead of a.
            leftPadding = if (isRTL) b else a
            leftPadding += uu.a
        } else {
            leftPadding = leftOffset
        }
        if (otellon.q) {
            rightPadding = (if (isRTL) a else b) + uu.c
        } else {
            rightPadding = rightOffset
        }
        val params = view.layoutParams as ViewGroup.MarginLayoutParams
        var marginChanged = false
        if (otellon.s && params.leftMargin != uu.a) {
            params.leftMargin = uu.a
            marginChanged = true
        }
        if (otellon.t && params.rightMargin != uu.c) {
            params.rightMargin = uu.c
            marginChanged = true
        }
        if (otellon.u && params.topMargin != uu.b) {
            params.topMargin = uu.b
            marginChanged = true
        }
        // layoutParams is reassigned only when a margin actually changed, which avoids an extra
        // layout request on every insets pass.
        if (marginChanged) {
            view.layoutParams = params
        }

        view.setPadding(leftPadding, view.paddingTop, rightPadding, bottomOffset)
        val n1: Boolean = o.n
        if (n1) {
            otellon.m = uu2.d
        }

        if (bottomPaddingApplied || n1) {
            otellon.J()
        }

        return re
    }

    /**
     * Clears flag i2, which must be 4 or 8, and returns the matching stored value. When neither 4
     * nor 8 remains set, the record is removed and handed back to the ma4.d pool with its fields
     * reset.
     */
    fun v(j53: j53, i2: Int): k13? {
        val sparseArray = this.first as cl3
        val d = sparseArray.d(j53)
        if (d >= 0) {
            val ma = sparseArray.i(d) as ma4?
            if (ma != null) {
                val a = ma.a
                if (a and i2 != 0) {
                    // i2 xor -1 is the bitwise inverse of i2, so only that one bit is cleared.
                    val i3 = a and (i2 xor -1)
                    ma.a = i3
                    val k13= when (i2) {
                        4 -> ma.b
                        8 -> ma.c
                        else -> {
                            ak.j("Must provide flag PRE or POST")

                            return null
                        }

                    }
                    if (i3 and 12 == 0) {
                        sparseArray.g(d)
                        ma.a = 0
                        ma.b = null
                        ma.c = null
                        ma4.d.b(ma)
                    }
                    return k13
                }
            }
        }
        return null
    }

    /**
     * Reuses the existing record for j53 or takes one from ma4.a(), then stores info in c and sets
     * flag 8.
     */
    fun e(j53: j53, info: k13) {
        val o = this.first as cl3
        var obj = o.get(j53) as ma4?
        if (obj == null) {
            obj = ma4.a()
            o.put(j53, obj)
        }
        obj!!.c = info
        obj.a = obj.a or 8
    }

    /**
     * The volley cache directory is created lazily on first use and reused after that.
     */
    fun l(): File {
        if (this.first == null) {
            this.first = File((this.second as Context).getCacheDir(), "volley")
        }
        return this.first as File
    }

    constructor(o: ExecutorService, i: Int) : super() {
        kind = i
        when (i) {
            19 -> {
                first = o
                second = ArrayDeque<Any>()
            }
            else -> {
                second = kl(0)
                first = o
            }
        }
    }

    /**
     * Makes index i valid and fills every new slot with -1. The first call allocates max(i, 10) +
     * 1 slots. Later growth doubles the size until it exceeds i: with size 11 and i = 30 it goes
     * to 22 and then 44, and slots 11 to 43 become -1.
     */
    fun i(i: Int) {
        val array: IntArray? = this.first as IntArray?
        if (array == null) {
            first =
                IntArray(maxOf(i, 10) + 1)
            Arrays.fill(this.first as IntArray, -1)
        } else if (i >= array.size) {
            var length: Int = array.size
            while (length <= i) {
                length *= 2
            }
            this.first = IntArray(length)
            System.arraycopy(array, 0, this.first as IntArray, 0, array.size)
            Arrays.fill(this.first as IntArray, array.size, length, -1)
        }
    }

    /**
     * Removes i2 slots starting at i. For example, r(2, 3) moves slot 5 onward down to slot 2 and
     * sets the last 3 slots to -1. Entries whose m is from 2 to 4 are removed from the list, and
     * entries with m of 5 or more have m reduced by 3.
     */
    fun r(i: Int, i2: Int) {
        val array: IntArray? = this.first as IntArray?
        if (array != null) {
            val i3: Int = i + i2
            if (i < array.size) {
                // The array must reach index i + i2 before copying from there.
                this.i(i3)
                val iArr2 = this.first as IntArray
                System.arraycopy(iArr2, i3, iArr2, i, iArr2.size - i3)
                var array2: IntArray = first as IntArray
                Arrays.fill(array2, array2.size - i2, array2.size, -1)
                val arrayList: ArrayList<cr3?>? = second as ArrayList<cr3?>?
                if (arrayList != null) {
                    // Iterates backwards so that removeAt does not skip the next entry.
                    for (size in arrayList.size - 1 downTo 0) {
                        val cr3 = arrayList[size]!!
                        val i4: Int = cr3.m
                        if (i4 >= i) {
                            if (i4 < i3) {
                                arrayList.removeAt(size)
                            } else {
                                cr3.m = i4 - i2
                            }
                        }
                    }
                }
            }
        }
    }
    */

    constructor(i: Int, o1: Any?, o2: Any?, z: Boolean) : super() {
        kind = i
        first = o1
        second = o2
    }

    /* STAYS OUT (library internals: RecyclerView view-info store, staggered span lookup, ViewPager focus search, GMS string resources; no app code calls them)
    /**
     * Clears only bit 1 and leaves the record in place.
     */
    fun x(j53: j53) {
        val ma = (this.first as cl3).get(j53) as ma4?
            ?: return
        ma.a = ma.a and 1.inv()
    }

    fun f() {
        val o: IntArray? = this.first as IntArray?
        if (o != null) {
            Arrays.fill(o, -1)
        }
        this.second = null
    }

    override fun b(o1: xb3, o2: Any): Any {
        return (this.first as ih1).g(o1, o2)
    }

    /**
     * Walks from fromIndex toward toIndex, excluding toIndex. The first child that meets
     * preferredFlags is returned at once. Otherwise the last child that meets acceptableFlags is
     * returned, or null. A flag value of 0 skips that test.
     */
    fun j(fromIndex: Int, toIndex: Int, preferredFlags: Int, acceptableFlags: Int): View? {
        val n = second as i94
        val o = first as j94
        val n0 = o.n()
        val b = o.b()
        val step = if (toIndex > fromIndex) 1 else -1
        var acceptable: View? = null
        var index = fromIndex
        while (index != toIndex) {
            val child = o.m(index)
            val childStart = o.i(child)
            val childEnd = o.o(child)
            n.b = n0
            n.c = b
            n.d = childStart
            n.e = childEnd
            if (preferredFlags != 0) {
                n.a = preferredFlags
                if (n.a()) {
                    return child
                }
            }
            if (acceptableFlags != 0) {
                n.a = acceptableFlags
                if (n.a()) {
                    acceptable = child
                }
            }
            index += step
        }
        return acceptable
    }

    fun o(view: View?): Boolean {
        val n = second as i94
        val o = first as j94
        val n0 = o.n()
        val b = o.b()
        val i = o.i(view)
        val o2 = o.o(view)
        val boundsCheck = n
        boundsCheck.b = n0
        boundsCheck.c = b
        boundsCheck.d = i
        boundsCheck.e = o2
        boundsCheck.a = 24579
        return boundsCheck.a()
    }

    /**
     * Scans from the end for j53 and marks its slot with the vt0.c marker instead of compacting,
     * setting n.m so the holder knows such slots exist. The record is then removed and recycled.
     */
    fun y(j53: j53?) {
        val n = this.second as g72
        var i = n.k() - 1
        while (i >= 0) {
            if (j53 !== n.l(i)) {
                i--
                continue
            }
            val values = n.o
            val current = values[i]
            val deleted = vt0.c
            if (current !== deleted) {
                values[i] = deleted
                n.m = true
            }
            break
        }
        val obj = (this.first as cl3).remove(j53) as ma4?
        if (obj != null) {
            obj.a = 0
            obj.b = null
            obj.c = null
            ma4.d.b(obj)
        }
    }

    /**
     * Returns null when the name has no string resource in the stored package, since getIdentifier
     * gives 0.
     */
    fun n(s: String): String? {
        val resources = first as Resources
        val identifierI = resources.getIdentifier(s, "string", this.second as String)
        return if (identifierI == 0) {
            null
        } else resources.getString(identifierI)
    }

    /**
     * Inserts i2 empty slots at i. For example, q(2, 3) moves slot 2 onward up to slot 5 and sets
     * slots 2 to 4 to -1; entries that were in the last 3 slots are lost. List entries with m of 2
     * or more have m increased by 3.
     */
    fun q(i: Int, i2: Int) {
        val array: IntArray? = this.first as IntArray?
        if (array != null) {
            var i1: Int = i + i2
            if (i < array.size) {
                this.i(i1)
                val iArr2 = first as IntArray
                System.arraycopy(iArr2, i, iArr2, i1, iArr2.size - i1)
                Arrays.fill(first as IntArray, i, i1, -1)
                var arrayList:ArrayList<cr3?>? = second as ArrayList<cr3?>?
                if (arrayList != null) {
                    for (size in arrayList.size - 1 downTo 0) {
                        var cr3 = arrayList.get(size)
                        val i3: Int = cr3!!.m
                        if (i3 >= i) {
                            cr3.m = i3 + i2
                        }
                    }
                }
            }
        }
    }
    */

    /**
     * Uploads every task that has not been uploaded yet, then finishes the spot. State 2 is set at
     * the start, 3 on success and 4 on error, and an error never overwrites state 5.
     */
    /** Runs this spot upload (kind 16) to its end. */
    suspend fun start() = finishUpload()

    suspend fun finishUpload() {
        val progress = this.second as SpotStatsTracker
        val upload = this.first as UploadState
        val spot = upload.spot
        val tasks = SpotTasks.tasksOf(spot)
        upload.state = 2
        val bundle = Bundle()
        bundle.putLong("spot_id", spot.id)
        val hub = LocalBroadcastManager.getInstance(AppContext.getApplication())
        val intent = Intent(BroadcastManager.Message.SPOT_FINISH_STATUS_CHANGED.name)
        intent.putExtras(bundle)
        hub.sendBroadcast(intent)
        progress.upload = upload

        // Count tasks and files and how many of them are already uploaded
        var filesUploaded = 0
        var taskCount = 0
        var tasksComplete = 0
        var fileCount = 0
        for (task in SpotTasks.tasksOf(spot)) {
            taskCount++
            var allFilesUploaded = true
            for (file in SpotTasks.filesOf(task)) {
                fileCount++
                if (SpotTasks.isFileUploaded(task, file)) {
                    filesUploaded++
                } else {
                    allFilesUploaded = false
                }
            }
            // A task counts as complete only when all of its files are uploaded, so a task with no
            // files counts as complete.
            if (allFilesUploaded) {
                tasksComplete++
            }
        }
        progress.setCounts(taskCount, tasksComplete, fileCount, filesUploaded)

        val api = AppServices.api()
        var cancelled = false
        for (task in tasks) {
            // Once cancelled, the flag never resets; the remaining tasks are skipped rather than
            // breaking out of the loop.
            cancelled = cancelled || upload.state == 5
            if (cancelled) {
                continue
            }
            if (SpotTasks.isUploaded(task)) {
                continue
            }
            progress.startTask(task)
            try {
                TaskUploader.upload(api, task, spot.id, this.second as SpotStatsTracker)
            } catch (e: CancellationException) {
                cancelled = true
            } catch (e: Throwable) {
                e.printStackTrace()
                val message = SpotRequests.errorMessage(e, R.string.spot_finish_upload_error)
                if (upload.state != 5) {
                    upload.errorMessage = message
                    upload.state = 4
                    val errorBundle = Bundle()
                    errorBundle.putLong("spot_id", spot.id)
                    val errorHub = LocalBroadcastManager.getInstance(AppContext.getApplication())
                    val errorIntent = Intent(BroadcastManager.Message.SPOT_FINISH_STATUS_CHANGED.name)
                    errorIntent.putExtras(errorBundle)
                    errorHub.sendBroadcast(errorIntent)
                }
                SpotUploadManager.showUploadFailure(spot, message)
                cancelled = true
            }
        }

        // The spot is finished only when every task attempt went through and state is not 5.
        if (!cancelled && upload.state != 5) {
            val location: Location? = upload.location
            try {
                SpotRequests.finishSpot(api, spot, location)
                upload.state = 3
                val doneBundle = Bundle()
                doneBundle.putLong("spot_id", spot.id)
                val doneHub = LocalBroadcastManager.getInstance(AppContext.getApplication())
                val doneIntent = Intent(BroadcastManager.Message.SPOT_FINISH_STATUS_CHANGED.name)
                doneIntent.putExtras(doneBundle)
                doneHub.sendBroadcast(doneIntent)
                if (!spot.retained) {
                    AppServices.release(spot)
                }
                AppUtils.addTaskSpotEvent("spot_finish", spot, null, null)
                SpotSync.refresh()
            } catch (e: CancellationException) {
            } catch (e: Throwable) {
                e.printStackTrace()
                val message = SpotRequests.errorMessage(e, R.string.spot_finish_unexpected_error)
                if (upload.state != 5) {
                    upload.errorMessage = message
                    upload.state = 4
                    val errorBundle = Bundle()
                    errorBundle.putLong("spot_id", spot.id)
                    val errorHub = LocalBroadcastManager.getInstance(AppContext.getApplication())
                    val errorIntent = Intent(BroadcastManager.Message.SPOT_FINISH_STATUS_CHANGED.name)
                    errorIntent.putExtras(errorBundle)
                    errorHub.sendBroadcast(errorIntent)
                }
                SpotUploadManager.showUploadFailure(spot, message)
            }
        }

        val manager = SpotUploadManager.instance
        // The manager is cleared only when this is still its current upload; a stale call only
        // logs both spot ids.
        if (manager.activeUpload !== this) {
            val finishedId = spot.id.toString()
            val current = manager.activeUpload
            val currentId = current?.let { (it.first as UploadState).spot }?.id?.toString() ?: "null"
            ViewUtils2.reportError(
                "spotUploadingFinished() called with stale or missing current upload",
                mapOf("finishedSpotID" to finishedId, "currentSpotID" to currentId)
            )
        } else {
            manager.uploadProgress.dismiss()
            manager.removeSpotFinishContainer(upload)
            manager.activeUpload = null
        }
    }
}
