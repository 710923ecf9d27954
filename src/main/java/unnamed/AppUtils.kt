package unnamed

import android.content.Context
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewParent
import com.google.android.gms.maps.model.LatLng
import com.google.firebase.analytics.FirebaseAnalytics
import com.melvelio.melvelio.R
import java.io.File
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.Objects
import kotlin.math.asin
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin

abstract class AppUtils {

    /* STAYS OUT (play-services-base): Api.AbstractClientBuilder internals (ClientOptions/ClientListener); nothing extends AppUtils or calls them
    open fun createClient(context: Context, looper: Looper, clientSettings: ClientOptions, obj: Any?, connectionCallbacks: ConnectionCallbacks, failedListener: ConnectionFailedListener): ClientBuilder {
        // Both listeners must also be ClientListener, or the casts throw ClassCastException.
        return buildClient(context, looper, clientSettings, obj, connectionCallbacks as ClientListener, failedListener as ClientListener)
    }
    */
    /* STAYS OUT (play-services-base): Api.AbstractClientBuilder internals (ClientOptions/ClientListener); nothing extends AppUtils or calls them
    open fun buildClient(context: Context, looper: Looper, clientSettings: ClientOptions, obj: Any?, callbacks: ClientListener, failureListener: ClientListener): ClientBuilder {
        // Subclasses that build clients must override this.
        throw UnsupportedOperationException("buildClient must be implemented")
    }
    */

    companion object {

        /* STAYS OUT (Facebook SDK / Compose file cache, not served; nothing reads the field):
        @JvmField
        val fileHelper : FileCacheHelper = FileCacheHelper(9)
        */

        @JvmField
        var analyticsEnabled: Boolean = false

        @JvmField
        var pendingConsent: Boolean = false
        /* STAYS OUT (analytics SDK): store of an unserved tracking SDK; nothing reads or writes it
        @JvmField
        var trackingStore: TrackingStore? = null
        */
        @JvmField
        var userId: String? = null


        @JvmStatic
        fun setEnabledTracking() {
            /* STAYS OUT (Firebase Crashlytics): setUserId on Crashlytics' core worker; Crashlytics is not served
            val analytics = AnalyticsManager.getInstance()
            // A missing userId is sent to AnalyticsManager as an empty string, but passed to
            // FirebaseAnalytics as null.
            val id = userId ?: ""
            val core = analytics.core
            (core.workers.commonWorker as TaskDispatcher).submit(
                SetUserIdTask(
                    core,
                    13,
                    id
                )
            )
            */

            val firebaseAnalytics = FirebaseAnalytics.getInstance(AppContext.getApplication())
            val id1 = userId
            firebaseAnalytics.setUserId(id1)
        }

        @JvmStatic
        fun updateTrackingState() {
            val context: Context = AppContext.getApplication()
            // tracking_allowed counts as true until it has been written. Mode 0 is MODE_PRIVATE.
            if (!androidx.preference.PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean("tracking_allowed", true)) {
                /* STAYS OUT (Crashlytics/consent SDK): instance fetch of an unserved SDK, result unused
                VariantHolder.getInstance()
                */
                // analyticsEnabled makes each switch run once: repeated calls in the same state do
                // nothing.
                if (analyticsEnabled) {
                    val application = AppContext.getApplication()
                    /* STAYS OUT (Facebook SDK / Firebase Crashlytics): auto-log consent and crash collection switches; neither SDK is served
                    ConsentDefaults.INSTANCE
                    ConsentSetter.setTrackingEnabled(false)
                    val analytics = AnalyticsManager.getInstance()
                    analytics.setCollectionEnabled(false)
                    */
                    FirebaseAnalytics.getInstance(application).setAnalyticsCollectionEnabled(false)
                    analyticsEnabled = false
                }
                return
            }
            if (!analyticsEnabled) {
                val application = AppContext.getApplication()
                /* STAYS OUT (Facebook SDK / Firebase Crashlytics): auto-log consent and crash collection switches; neither SDK is served
                ConsentDefaults.INSTANCE
                ConsentSetter.setTrackingEnabled(true)
                val analytics = AnalyticsManager.getInstance()
                analytics.setCollectionEnabled(true)
                */
                FirebaseAnalytics.getInstance(application).setAnalyticsCollectionEnabled(true)
                // The user id is set only after collection has been turned on.
                setEnabledTracking()
                analyticsEnabled = true
            }
        }

        /* STAYS OUT (Compose/coroutines/Facebook SDK/androidx internals): no app caller; calculateAlignment = Compose LayoutNode alignment lines, invokeSafely/createWrapper/wrapCoroutine = Flow internals, parseServerConfig/fetchConfigAsset = Facebook on-device model manager, buildWriterTrace/buildReaderTrace/findContextGroup = Compose slot table, findTreeOwner = view-tree owner lookup, findEntryIndex = text index table, sendSavedState = savedstate internal
        @JvmStatic
        fun calculateAlignment(node: LayoutNode, alignmentLine: AlignmentLine): Int {
            var i: Int;
            val child: LayoutNode? = node.getChild()
            if (child == null) {
                Assertions.throwIllegalState("Child of $node cannot be null when calculating alignment line")
            }
            // A line already in the measure result is returned as is. A null mapping means
            // Int.MIN_VALUE, which is also the result when the child has no such line.
            if (node.getMeasureResult().getAlignmentLines().containsKey(alignmentLine)) {
                val num: Int? = node.getMeasureResult().getAlignmentLines()
                    .get(alignmentLine) as Int?
                if (num != null) {
                    i = num
                } else {
                    i = Int.MIN_VALUE
                }
            } else {
                // The child reports the line in its own coordinates, so the child's offset inside
                // this node is added below.
                val position: Int = child!!.calculateAlignmentLine(alignmentLine)
                if (position != Int.MIN_VALUE) {
                    // Both flags are set only while replace() runs, so that this placement counts
                    // as shallow and is done for alignment. They are cleared right after.
                    child.isPlacingForAlignment = true
                    node.isShallowPlacing = true
                    node.replace()
                    child.isPlacingForAlignment = false
                    node.isShallowPlacing = false
                    // the position packs x into the high and y into the low 32 bits
                    i = position + if (alignmentLine is HorizontalAlignmentLine) {
                        (child.getPosition() and 0xFFFFFFFF).toInt()
                    } else {
                        (child.getPosition() shr 32).toInt()
                    }
                } else {
                    i = Int.MIN_VALUE
                }
            }
            return i
        }
        */

        // Runs the handler and keeps the original cause as suppressed when the handler fails with another error.
        /* STAYS OUT (Compose/coroutines/Facebook SDK/androidx internals): no app caller; calculateAlignment = Compose LayoutNode alignment lines, invokeSafely/createWrapper/wrapCoroutine = Flow internals, parseServerConfig/fetchConfigAsset = Facebook on-device model manager, buildWriterTrace/buildReaderTrace/findContextGroup = Compose slot table, findTreeOwner = view-tree owner lookup, findEntryIndex = text index table, sendSavedState = savedstate internal
        @JvmStatic
        suspend fun invokeSafely(collector: ValueCollector, action: ErrorHandler, cause: Throwable?) {
            try {
                action.handle(collector, cause)
            } catch (e: Throwable) {
                // A throwable cannot suppress itself, so the original cause is attached only when
                // it is a different object.
                if (cause != null && cause !== e) {
                    ThrowableUtils.addSuppressed(e, cause)
                }
                throw e
            }
        }
        */

        /* STAYS OUT (Compose/coroutines/Facebook SDK/androidx internals): no app caller; calculateAlignment = Compose LayoutNode alignment lines, invokeSafely/createWrapper/wrapCoroutine = Flow internals, parseServerConfig/fetchConfigAsset = Facebook on-device model manager, buildWriterTrace/buildReaderTrace/findContextGroup = Compose slot table, findTreeOwner = view-tree owner lookup, findEntryIndex = text index table, sendSavedState = savedstate internal
        @JvmStatic
        fun createWrapper(source: WrapperSource): ContinuationWrapper {
            return SourceWrapper(source)
        }
        */

        @JvmStatic
        fun isFlagSet (flag: Long) : Boolean {
            return ((flag shr 0).toInt() and 1) != 0
        }

        @JvmStatic
        fun isFlagSet2 (flag: Long) : Boolean {
            return ((flag shr 1).toInt() and 1) != 0
        }

        @JvmStatic
        fun floatFromBits(value: Long): Float {
            // Only the high 32 bits hold the float. The flag bits read above sit in the low word
            // and do not affect this value.
            return java.lang.Float.intBitsToFloat((value shr 32).toInt())
        }

        @JvmStatic
        fun equalLongs(value: Long, otherValue: Long): Boolean {
            return value == otherValue
        }

        // Orders by the first flag, then by the float value, then by the second flag for non-negative values.
        @JvmStatic
        fun comparePackedValues(first: Long, second: Long): Int {
            val firstFlag = isFlagSet(first)
            if (firstFlag != isFlagSet(second)) {
                if (firstFlag) {
                    return -1
                }
                return 1
            }
            // Returns -1 when the first float is smaller, so values sort ascending. If either
            // float is NaN, signum gives NaN and toInt() gives 0, so the pair counts as equal.
            val result = Math.signum(floatFromBits(first) - floatFromBits(second)).toInt()
            // When one float is negative, or both second flags match, the float order decides.
            if (Math.min(floatFromBits(first), floatFromBits(second)) < 0.0f || isFlagSet2(first) == isFlagSet2(second)) {
                return result
            }
            // Both floats are non-negative here and the second flags differ. The value with the
            // flag set comes first even when its float is larger.
            if (isFlagSet2(first)) {
                return -1
            }
            return 1
        }

        // Moves a point by a distance in metres along a heading in degrees on a spherical earth.
        @JvmStatic
        fun computeOffset(from: LatLng, distance: Double, heading: Double): LatLng {
            // 6.371009E06 is the mean earth radius in metres, so this is the arc in radians.
            // Example: 111195 m is about 0.017453 rad, or 1 degree.
            val angularDistance = distance / 6.371009E06
            val headingRad = Math.toRadians(heading)
            val latRad = Math.toRadians(from.latitude)
            val lngRad = Math.toRadians(from.longitude)
            val cosDistance = cos(angularDistance)
            val sinDistance = sin(angularDistance)
            val sinLat = sin(latRad)
            val sinDistanceCosLat = sinDistance * cos(latRad)
            // Heading 0 points north and 90 points east. From (0, 0), 111195 m at heading 90 gives
            // about (0, 1).
            val sinResultLat = cos(headingRad) * sinDistanceCosLat + cosDistance * sinLat
            val deltaLng = atan2(sin(headingRad) * sinDistanceCosLat, cosDistance - sinLat * sinResultLat)
            // The longitude is not wrapped, so results can fall outside -180..180.
            return LatLng(Math.toDegrees(asin(sinResultLat)), Math.toDegrees(lngRad + deltaLng))
        }

        @JvmStatic
        fun toAsciiBytes(str: String): ByteArray? {
            try {
                val charset = Charset.forName("ASCII")
                // Characters outside ASCII become the charset's replacement byte '?'.
                val bytes = str.toByteArray(charset)
                return bytes
            } catch (e: UnsupportedEncodingException) {
                ErrorReporter.report("ASCII not found!", e)
                return null
            }
        }

        @JvmStatic
        fun pointerIdString(value: Long): String {
            return "PointerId(value=$value)"
        }

        @JvmStatic
        fun showTrackingDialog(context: Context, listener: CleanupListener) {
            val builder = androidx.appcompat.app.AlertDialog.Builder(context)
            builder.setTitle(R.string.tracking_title)
            // The app name fills the placeholder in the message.
            val string = context.getString(R.string.tracking_message, TypeConverter.getAppName())
            builder.setMessage(string)
            // The listener gets 0 for the negative choice and 1 for the positive one.
            builder.setNegativeButton(R.string.tracking_off, ConfirmDialogClickListener(listener, 0))
            builder.setPositiveButton(R.string.tracking_on, ConfirmDialogClickListener(listener, 1))
            builder.create().show()
        }

        @JvmStatic
        fun bytesMatchAt(offset: Int, bytes: ByteArray, bytes2: ByteArray): Boolean {
            // offset must be non-negative. An empty bytes2 matches at any offset up to bytes.size.
            if (bytes2.size + offset > bytes.size) {
                return false
            }
            for (index in bytes2.indices) {
                if (bytes[offset + index] != bytes2[index]) {
                    return false
                }
            }
            return true
        }

        @JvmStatic
        fun bytesStartWith(bytes: ByteArray, bytes2: ByteArray): Boolean {
            return bytesMatchAt(0, bytes, bytes2)
        }

        @JvmStatic
        fun writeTrackingConsent(allowed: Boolean) {
            val context: Context = AppContext.getApplication()
            androidx.preference.PreferenceManager.getDefaultSharedPreferences(context).edit()
                .apply {
                    putBoolean("tracking_asked", true)
                    // apply() writes to disk later but updates the in-memory preferences at once.
                    // updateTrackingState below therefore already reads the new value.
                    apply()
                }
            val context1: Context = AppContext.getApplication()
            androidx.preference.PreferenceManager.getDefaultSharedPreferences(context1).edit()
                .apply {
                    putBoolean("tracking_allowed", allowed)
                    apply()
                }
            updateTrackingState()
        }

        /* STAYS OUT (Compose/coroutines/Facebook SDK/androidx internals): no app caller; calculateAlignment = Compose LayoutNode alignment lines, invokeSafely/createWrapper/wrapCoroutine = Flow internals, parseServerConfig/fetchConfigAsset = Facebook on-device model manager, buildWriterTrace/buildReaderTrace/findContextGroup = Compose slot table, findTreeOwner = view-tree owner lookup, findEntryIndex = text index table, sendSavedState = savedstate internal
        @JvmStatic
        fun parseServerConfig(obj: JSONObject?): ServerConfig? {
            var config: ServerConfig? = null
            if (obj == null) {
                return null
            }
            try {
                val useCase = obj.getString("use_case")
                val assetUri = obj.getString("asset_uri")
                // rules_uri is the only optional key and stays null when absent.
                val rulesUri = obj.optString("rules_uri", null)
                val versionId = obj.getInt("version_id")
                val thresholdsKey = ThresholdsKey.INSTANCE

                // getJSONArray throws when thresholds is absent. The outer catch then makes the
                // whole result null, as it does for any missing required key.
                val thresholds: JSONArray? = obj.getJSONArray("thresholds")

                val crashedObjects = CrashGuard.crashedObjects
                var thresholdValues: FloatArray? = null
                // Parsing is skipped when the class or the instance is already in crashedObjects.
                // thresholdValues then stays null while the config is still built.
                if (!crashedObjects.contains(ThresholdsKey::class.java)) {
                    try {
                        if (!crashedObjects.contains(thresholdsKey) && thresholds != null) {
                            try {
                                val floatArray = FloatArray(thresholds.length())
                                val length = thresholds.length()
                                for (index in 0 until length) {
                                    try {
                                        val value = thresholds.getString(index)
                                        // A value that is not a number throws
                                        // NumberFormatException, not JSONException. The catch
                                        // below then drops all thresholds and the config keeps
                                        // null.
                                        floatArray[index] = value.toFloat()
                                    } catch (e: JSONException) {
                                        // unreadable entries keep 0
                                    }
                                }
                                thresholdValues = floatArray
                            } catch (e: Throwable) {
                                CrashGuard.handleThrowable(thresholdsKey, e)
                                thresholdValues = null
                            }
                        }
                    } catch (e: Throwable) {
                        CrashGuard.handleThrowable(ThresholdsKey::class.java, e)
                        thresholdValues = null
                    }
                }
                config = ServerConfig(
                    Objects.requireNonNull(useCase),
                    Objects.requireNonNull(assetUri),
                    rulesUri,
                    versionId,
                    thresholdValues
                )
            } catch (e: Exception) {
            }
            return config
        }
        */

        /* STAYS OUT (Compose/coroutines/Facebook SDK/androidx internals): no app caller; calculateAlignment = Compose LayoutNode alignment lines, invokeSafely/createWrapper/wrapCoroutine = Flow internals, parseServerConfig/fetchConfigAsset = Facebook on-device model manager, buildWriterTrace/buildReaderTrace/findContextGroup = Compose slot table, findTreeOwner = view-tree owner lookup, findEntryIndex = text index table, sendSavedState = savedstate internal
        @JvmStatic
        fun fetchConfigAsset(config: ServerConfig, list: ArrayList<*>) {
            val useCase = config.useCase
            val versionId = config.versionId
            val directory = FileCacheHelper.getModelDirectory()
            if (directory != null) {
                val files = directory.listFiles()
                if (files != null && files.size != 0) {
                    // Files are named useCase_versionId. Example: use case "x" at version 3 keeps
                    // "x_3" and deletes "x_2".
                    val currentName = useCase + "_" + versionId
                    // remove files of older versions of the same use case
                    for (file in files) {
                        val name = file.name
                        if (StringHelpers.startsWith(name, useCase, false) && !StringHelpers.startsWith(name, currentName, false)) {
                            file.delete()
                        }
                    }
                }
            }
            val fileName = useCase + "_" + versionId
            val assetUri = config.assetUri
            val callback = ModelFileCallback(22, list)
            val target = File(FileCacheHelper.getModelDirectory(), fileName)
            // A file already present is handed over without downloading it again.
            if (target.exists()) {
                callback.onFileReady(target)
                return
            }
            FileDownloadTask(assetUri, target, callback).execute()
        }
        */

        // Collects the frames from the given group up through its parents of the slot editor.
        /* STAYS OUT (Compose/coroutines/Facebook SDK/androidx internals): no app caller; calculateAlignment = Compose LayoutNode alignment lines, invokeSafely/createWrapper/wrapCoroutine = Flow internals, parseServerConfig/fetchConfigAsset = Facebook on-device model manager, buildWriterTrace/buildReaderTrace/findContextGroup = Compose slot table, findTreeOwner = view-tree owner lookup, findEntryIndex = text index table, sendSavedState = savedstate internal
        @JvmStatic
        fun buildWriterTrace(editor: SlotEditor, dataIndex: Int?, group: Int, parentGroup: Int?): List<*> {
            var data: Any? = dataIndex
            var current = group
            // A closed or empty editor gives an empty list.
            if (!editor.closed && editor.size() != 0) {
                val builder: TraceBuilder = SlotTraceBuilder(editor)
                var next: Int
                if (parentGroup != null) {
                    next = parentGroup
                } else {
                    next = editor.parent
                    if (next < 0) {
                        next = editor.parentOf(editor.groups, current)
                    }
                }
                if (dataIndex == null) {
                    // The first frame's data is the current slot's offset within the group, plus
                    // the slotOffset from the group's info when there is one.
                    val offset = editor.currentSlot - editor.dataIndex(editor.groups, editor.address(current))
                    val infos = editor.groupInfos
                    val info = if (infos != null) infos.get(current) as GroupInfo? else null
                    val extra = if (info != null) info.slotOffset else 0
                    data = offset + extra
                }
                val groups = editor.groups
                var key: Int
                // Each group takes 5 ints in groups. An address past the array's end means the
                // frames start from the parent.
                if (editor.address(current) * 5 < groups.size) {
                    key = editor.key(current)
                } else {
                    val following = if (next >= 0) editor.parentOf(groups, next) else next
                    key = editor.key(next)
                    current = next
                    next = following
                }
                while (current >= 0) {
                    val address = editor.address(current)
                    builder.addFrame(
                        key,
                        if ((editor.groups[address * 5 + 1] and 0x20000000) != 0) editor.objectKey(current) else ComposerConstants.EMPTY,
                        editor.sourceInformation(current),
                        data
                    )
                    // Each later frame gets the anchor of the child group it was reached from.
                    data = editor.anchor(current)
                    if (next >= 0) {
                        val following = editor.parentOf(editor.groups, next)
                        key = editor.key(next)
                        current = next
                        next = following
                        continue
                    }
                    current = next
                }
                return builder.frames as ArrayList<*>
            }
            return EmptyItems.LIST
        }
        */

        // Collects the frames from the given group up through its parents of the slot reader.
        /* STAYS OUT (Compose/coroutines/Facebook SDK/androidx internals): no app caller; calculateAlignment = Compose LayoutNode alignment lines, invokeSafely/createWrapper/wrapCoroutine = Flow internals, parseServerConfig/fetchConfigAsset = Facebook on-device model manager, buildWriterTrace/buildReaderTrace/findContextGroup = Compose slot table, findTreeOwner = view-tree owner lookup, findEntryIndex = text index table, sendSavedState = savedstate internal
        @JvmStatic
        fun buildReaderTrace(reader: SlotReader, group: Int, child: Int?): ArrayList<*> {
            var data: Any? = child
            val builder: TraceBuilder = SlotTraceBuilder(reader)
            var current = group
            var parent = reader.parent(current)
            var anchor = reader.anchor(current)
            // Walks up the parents until the index is negative. The first frame carries child and
            // each parent frame carries the anchor of the group below it.
            while (current >= 0) {
                val objectKey = if (reader.hasObjectKey(current)) reader.objectKey(reader.groups, current) else ComposerConstants.EMPTY
                builder.addFrame(reader.key(current), objectKey, reader.table.sourceInformation(current), data)
                if (parent >= 0) {
                    val parentAnchor = reader.anchor(parent)
                    val grandParent = reader.parent(parent)
                    val previous = anchor
                    anchor = parentAnchor
                    current = parent
                    parent = grandParent
                    data = previous
                    continue
                }
                current = parent
                data = anchor
            }
            return builder.frames as ArrayList<*>
        }
        */

        // Searches the groups in [start, end) depth-first for the one holding the given context.
        /* STAYS OUT (Compose/coroutines/Facebook SDK/androidx internals): no app caller; calculateAlignment = Compose LayoutNode alignment lines, invokeSafely/createWrapper/wrapCoroutine = Flow internals, parseServerConfig/fetchConfigAsset = Facebook on-device model manager, buildWriterTrace/buildReaderTrace/findContextGroup = Compose slot table, findTreeOwner = view-tree owner lookup, findEntryIndex = text index table, sendSavedState = savedstate internal
        @JvmStatic
        fun findContextGroup(reader: SlotReader, parentContext: ParentContext, start: Int, end: Int): Int? {
            var index = start
            val groups = reader.groups
            while (true) {
                var holder: ContextHolder? = null
                if (index >= end) {
                    return null
                }
                // The group's fourth int is its size, so next is the first index after this
                // group's subtree.
                val next = groups[index * 5 + 3] + index
                if (reader.hasMark(index) && reader.key(index) == 206 && Checks.areEqual(reader.objectKey(groups, index), GroupKeys.REFERENCE)) {
                    val slot = reader.slotAt(index, 0)
                    val valueHolder: ValueHolder? = if (slot is ValueHolder) slot else null
                    val value = if (valueHolder != null) valueHolder.value else null
                    if (value is ContextHolder) {
                        holder = value
                    }
                    if (holder != null && holder.context === parentContext) {
                        return index
                    }
                }
                // Children are searched only when the subtree holds a mark, and the first match in
                // pre-order is returned.
                if (reader.containsMark(index)) {
                    index++
                    val found = findContextGroup(reader, parentContext, index, next)
                    if (found != null) {
                        return found
                    }
                }
                index = next
            }
        }
        */

        /* STAYS OUT (Compose/coroutines/Facebook SDK/androidx internals): no app caller; calculateAlignment = Compose LayoutNode alignment lines, invokeSafely/createWrapper/wrapCoroutine = Flow internals, parseServerConfig/fetchConfigAsset = Facebook on-device model manager, buildWriterTrace/buildReaderTrace/findContextGroup = Compose slot table, findTreeOwner = view-tree owner lookup, findEntryIndex = text index table, sendSavedState = savedstate internal
        @JvmStatic
        fun findTreeOwner(view: View): TreeOwner? {
            var current: View? = view
            while (current != null) {
                val tag = current.getTag(R.id.view_tree_lifecycle_owner)
                val owner: TreeOwner? = if (tag is TreeOwner) tag else null
                if (owner != null) {
                    return owner
                }
                val parent: ViewParent? = ViewTreeHelper.parentOf(current)
                // The walk stops at the first parent that is not a View, for example the root's
                // parent.
                current = if (parent is View) parent else null
            }
            return null
        }
        */

        // Binary search for offset + 1 in the end positions; returns the insertion point when absent.
        /* STAYS OUT (Compose/coroutines/Facebook SDK/androidx internals): no app caller; calculateAlignment = Compose LayoutNode alignment lines, invokeSafely/createWrapper/wrapCoroutine = Flow internals, parseServerConfig/fetchConfigAsset = Facebook on-device model manager, buildWriterTrace/buildReaderTrace/findContextGroup = Compose slot table, findTreeOwner = view-tree owner lookup, findEntryIndex = text index table, sendSavedState = savedstate internal
        @JvmStatic
        fun findEntryIndex(table: IndexTable, offset: Int): Int {
            // Binary search over table.ends for the first end equal to offset + 1. The ends must
            // be sorted ascending, and items.size sets how many are searched.
            val ends = table.ends
            val target = offset + 1
            val length = table.items.size
            var high = length - 1
            var low = 0
            var index = 0
            while (true) {
                if (low > high) {
                    // Not found: the index becomes -(insertion point) - 1. The inv() below turns
                    // it back into the insertion point, so callers always get a non-negative
                    // index.
                    index = -low - 1
                    break
                }
                index = (low + high) ushr 1
                val value = ends[index]
                if (value < target) {
                    low = index + 1
                    continue
                }
                if (value <= target) {
                    break
                }
                high = index - 1
            }
            if (index >= 0) {
                return index
            }
            // Example: ends [3, 7, 10] and offset 4 give target 5. The search ends with low = 1,
            // index = -2, and this returns 1, the first entry whose end is greater than 5.
            return index.inv()
        }
        */

        @JvmStatic
        fun addTaskSpotEvent(
            eventName: String,
            purchaseItem: Spot,
            tasksVisible: ArrayList<TaskItem>?,
            bundle: Bundle?
        ) {
            val params = Bundle()
            params.putString("item_id", TypeConverter.formatIdTag(purchaseItem.id))
            val campaign = purchaseItem.campaignId
            val empty = ""
            // A missing campaign or currency is logged as an empty string.
            params.putString("campaign", if (campaign != null) campaign.toString() else empty)
            params.putDouble("price", TypeConverter.getNumericValueOrZero(purchaseItem))

            val currency = purchaseItem.currencyCode
            params.putString("currency", if (currency != null) currency else empty)
            params.putInt("score", purchaseItem.points)
            params.putInt("welcome_spot", if (purchaseItem.welcomeSpot) 1 else 0)
            params.putInt("partner_survey", if (AppContext.isPartnerSurvey(purchaseItem)) 1 else 0)
            // The task counts are added only when the visible tasks are given.
            if (tasksVisible != null) {
                val tasks = purchaseItem.tasks
                params.putInt("tasks_count", tasks?.size ?: 0)
                params.putInt("tasks_visible", tasksVisible.size)
                var finished = 0
                for (taskItem in tasksVisible) {
                    if (taskItem.isCompleted()) {
                        finished++
                    }
                }
                params.putInt("tasks_finished", finished)
            }
            if (bundle != null) {
                // Entries in bundle replace any of the keys set above.
                params.putAll(bundle)
            }
            Objects.toString(params)
            FirebaseAnalytics.getInstance(AppContext.getApplication()).logEvent(eventName, params)
        }


        /* STAYS OUT (Compose/coroutines/Facebook SDK/androidx internals): no app caller; calculateAlignment = Compose LayoutNode alignment lines, invokeSafely/createWrapper/wrapCoroutine = Flow internals, parseServerConfig/fetchConfigAsset = Facebook on-device model manager, buildWriterTrace/buildReaderTrace/findContextGroup = Compose slot table, findTreeOwner = view-tree owner lookup, findEntryIndex = text index table, sendSavedState = savedstate internal
        @JvmStatic
        fun sendSavedState(key: String, bundle: Bundle): Bundle? {
            var bundle2 = bundle.getBundle(key)
            if (bundle2 != null) {
                return bundle2
            }
            Failures.raise(
                Strings.concat(
                    "No valid saved state was found for the key '", key,
                    "'. It may be missing, null, or not of the expected type. This can occur if the value was saved with a different type or if the saved state was modified unexpectedly."
                )
            )
            // Reached after Failures.raise when key has no Bundle.
            return null
        }
        */

        /* STAYS OUT (Compose/coroutines/Facebook SDK/androidx internals): no app caller; calculateAlignment = Compose LayoutNode alignment lines, invokeSafely/createWrapper/wrapCoroutine = Flow internals, parseServerConfig/fetchConfigAsset = Facebook on-device model manager, buildWriterTrace/buildReaderTrace/findContextGroup = Compose slot table, findTreeOwner = view-tree owner lookup, findEntryIndex = text index table, sendSavedState = savedstate internal
        @JvmStatic
        fun wrapCoroutine (wrapper: ContinuationWrapper): ContinuationWrapper {
            return wrapper.then(RecordingFlag())
        }
        */

    }

}
