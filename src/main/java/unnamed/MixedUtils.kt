package unnamed

import android.content.Intent
import android.database.Cursor
import android.graphics.Rect
import android.location.Location
import android.view.View
import android.widget.Toast
import com.melvelio.melvelio.R
import com.melvelio.melvelio.ui.UpdateRequiredActivity
import java.io.File
import java.net.SocketTimeoutException
import java.nio.charset.Charset
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.math.abs
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object MixedUtils {

    val xyzToLmsMatrix = arrayOf(
            floatArrayOf(0.401288f, 0.650173f, -0.051461f),
            floatArrayOf(-0.250268f, 1.204414f, 0.045854f),
            floatArrayOf(-0.002079f, 0.048952f, 0.953127f)
    )

    val lmsToXyzMatrix = arrayOf(
            floatArrayOf(1.8620678f, -1.0112547f, 0.14918678f),
            floatArrayOf(0.38752654f, 0.62144744f, -0.00897398f),
            floatArrayOf(-0.0158415f, -0.03412294f, 1.0499644f)
    )

    /** Reference white point (D65) */
    val whitePoint = floatArrayOf(95.047f, 100.0f, 108.883f)

    val rgbToXyzMatrix = arrayOf(
            floatArrayOf(0.41233894f, 0.35762063f, 0.18051042f), floatArrayOf(0.2126f, 0.7152f, 0.0722f), floatArrayOf(0.01932141f, 0.11916382f, 0.9503448f))

    /* STAYS OUT (kotlinx.coroutines): JobSupport/ChannelSegment internal symbols (DelayedState, BooleanMarker); no app code uses them
    val completingAlready = DelayedState("COMPLETING_ALREADY", 1)

    val completingWaitingChildren = DelayedState("COMPLETING_WAITING_CHILDREN", 1)

    val completingRetry = DelayedState("COMPLETING_RETRY", 1)

    val tooLateToCancel = DelayedState("TOO_LATE_TO_CANCEL", 1)

    val sealed = DelayedState("SEALED", 1)

    val booleanFalse = BooleanMarker(false)

    val booleanTrue = BooleanMarker(true)

    val noValue = DelayedState("NO_VALUE", 1)
    */

    /* STAYS OUT (kotlin stdlib/Compose): internal hex formatting; no app code calls MixedUtils.toHexString
    /**
     * Zero is handled first because stripping leading zeros from "00000000" would leave nothing.
     * Any other value gives 1 to 8 digits; negative values always give 8 because the top nibble is
     * nonzero. Example: 0x1A3 becomes "000001A3" and then "1A3", with letter case taken from
     * LaunchHelper.hexDigits.
     */
    fun toHexString(i: Int): String? {
        if (i == 0) {
            return "0"
        }
        val hexDigits = LaunchHelper.hexDigits
        val c = hexDigits[i shr 28 and 0xf]
        val c2 = hexDigits[i shr 24 and 0xf]
        val c3 = hexDigits[i shr 20 and 0xf]
        val c4 = hexDigits[i shr 16 and 0xf]
        val c5 = hexDigits[i shr 12 and 0xf]
        val c6 = hexDigits[i shr 8 and 0xf]
        val c7 = hexDigits[i shr 4 and 0xf]
        val c8 = hexDigits[i and 0xf]
        val cArr = CharArray(8)
        cArr[0] = c
        cArr[1] = c2
        cArr[2] = c3
        cArr[3] = c4
        cArr[4] = c5
        cArr[5] = c6
        cArr[6] = c7
        cArr[7] = c8
        var i2 = 0
        while (i2 < 8 && cArr[i2] == '0') {
            i2++
        }
        if (i2 >= 0) {
            if (i2 <= 8) {
                return String(cArr, i2, 8 - i2)
            }
            Logger2.logError(ConstantsGroup.buildMessage(i2, "startIndex: ", " > endIndex: 8"))
            return null
        }
        Checks.fail(ConstantsGroup.buildMessage(i2, "startIndex: ", ", endIndex: 8, size: 8"))
        return null
    }
    */

    /* STAYS OUT (Firebase Crashlytics/measurement): internal suppressed-error batch attachment; no app caller, not served
    /**
     * Throwable.getSuppressed exists only from API 19, so older devices reach it through
     * reflection.
     */
    fun attachSuppressedErrors(e: Throwable, tg: CleanupListener): Boolean {
        var e2: Throwable? = null
        val sdkInt = AndroidVersion.sdkInt

        val iterable: List<*> = if (sdkInt != null && sdkInt < 19) {
            val suppressedExceptionMethod = SuppressedExceptionAccess.suppressedMethod
            if (suppressedExceptionMethod != null) {
                val invoke = suppressedExceptionMethod.invoke(e)
                @Suppress("UNCHECKED_CAST")
                if (invoke != null) (invoke as Array<Throwable>).asList() else EmptyList.instance
            } else {
                EmptyList.instance
            }
        } else {
            e.suppressed.asList()
        }

        // An ErrorWrapper is already attached, so nothing is added, which keeps a batch from being
        // attached twice.
        if (iterable.any { it is ErrorWrapper }) {
            return false
        }
        var z = false
        try {
            val batch = tg.getBatch() as EventBatch?
            if (batch != null && batch.events.isNotEmpty()) {
                z = true
            }
            if (z) {
                e2 = ErrorWrapper(requireNotNull(batch))
            }
        } catch (th3: Throwable) {
            e2 = th3
        }
        if (e2 != null) {
            e.addSuppressedThrowable(e2)
        }
        return z
    }
    */

    /* STAYS OUT (library wrapper internal): no app caller
    /**
     * Falls back to obj itself when the wrapper's inner value is null.
     */
    fun unwrapIfWrapper(obj: Any?): Any? {
        if (obj is Wrapper) {
            val t = obj.inner
            if (t != null) {
                return t
            }
        }
        return obj
    }
    */

    /**
     * (50 + 16) / 116 = 0.5689655…, and cubing it and scaling by 100 gives about 18.42.
     */
    fun labThreshold(): Float {
        return Math.pow(0.5689655172413793, 3.0).toFloat() * 100f // Y for L* = 50
    }

    /**
     * Shifts 0–4 to 1–5; any other value maps to 0.
     */
    fun mapAlignmentIndex(i: Int): Int {
        return when (i) {
            0 -> 1
            1 -> 2
            2 -> 3
            3 -> 4
            4 -> 5
            else -> 0
        }
    }

    /* STAYS OUT (Compose): foundation Image/Layout composable internals (Composer slots); no app caller
    fun RenderContainer(er: PainterModifier, i: ContinuationWrapper, sv1: BiasAlignment, ih: ContentScale, f: Float, nd: Composer, i1: Int) {

        var sv: BiasAlignment = sv1
        var ih2: ContentScale = ih
        var fl = f

        nd.startGroup(1142754848)

        // Bits 4 and 2 mark a parameter as changed or unchanged when the caller left its state
        // open (bits 6 clear). The same pattern uses 32/16 and 256/128 for the next parameters.
        val i2 = if (i1 and 6 == 0) {
            i1 or if (if (i1 and 8 == 0) nd.changed(er) else nd.changedInstance(er)) {
                4
            } else {
                2
            }
        } else {
            i1
        }

        val pn: String = ""

        val i3 = if (i1 and 48 == 0) {
            i2 or if (nd.changed(pn)) {
                32
            } else {
                16
            }
        } else {
            i2
        }

        val i4 = (if (i1 and 384 == 0) {
            i3 or if (nd.changed(i)) {
                256
            } else {
                128
            }
        } else {
            i3
        }) or 0x1b6c00

        // The body is skipped when no tracked parameter changed and the composer allows skipping.
        if (nd.shouldExecute(i4 and 1, i4 and 0x92493 != 599186)) {
            sv = AlignmentDefaults.Center

            nd.startReplaceableGroup(1899222916)
            val z = i4 and 112 == 32
            var rememberedValue: Any? = nd.rememberedValue()
            // The remembered mapper is rebuilt only when bit 32 marks pn as changed, or on first
            // composition.
            if (z || rememberedValue === EmptyValue.instance) {
                rememberedValue = DispatchFunction3(11)
                nd.updateRememberedValue(rememberedValue)
            }
            val vk = SourceBinder(rememberedValue as ValueMapper)
            nd.endReplaceableGroup(false)

            val modifier = ConstantsLookup.withLayer(i.bind(vk), 0.0f, null, 520191)
            fl = 1.0f

            val i6 = ViewUtils.withOffset(modifier, er, 1.0f)

            var cv1: Any? = nd.rememberedValue()
            if (cv1 === EmptyValue.instance) {
                cv1 = MeasurePolicies.PLACE_HOLDER
                nd.updateRememberedValue(cv1)
            }

            val yb = cv1 as MeasurePolicy

            val keyHash = nd.compositeKeyHash
            val compositeKeyHash = (keyHash xor (keyHash ushr 32)).toInt()

            val er3 = BaseTransform.rememberAdjustedModifier(nd, i6)

            val compositionLocals = nd.currentCompositionLocalMap()
            val constructor = ComposeNode.Constructor

            nd.startNode()

            if (nd.inserting) {
                nd.createNode(constructor)
            } else {
                nd.useNode()
            }

            AppUtils2.emitIfChanged(nd, ComposeNode.SetMeasurePolicy, yb)

            AppUtils2.emitIfChanged(nd, ComposeNode.SetLocalMap, compositionLocals)

            AppUtils2.onCancel(nd, ComposeNode.ApplyHash)

            AppUtils2.emitIfChanged(nd, ComposeNode.SetModifier, er3)

            AppUtils2.emitIfActive(nd, compositeKeyHash, ComposeNode.SetCompositeKeyHash)

            nd.endReplaceableGroup(true)

            ih2 = ContentScales.Default

        } else {
            nd.skipToGroupEnd()
        }

        val r = nd.endRestartGroup()

        // The restart block stores the current values so that recomposition can call this again.
        if (r != null) {
            r.block = RenderContainerBlock(er, i, sv, ih2, fl, i1)
        }
    }
    */


    /**
     * Returns the first row for spot n. When no row exists, z = true gives a new unsaved record
     * with only spotId set; otherwise null.
     */
    @JvmStatic
    fun loadSpotEditData(z: Boolean, n: Long): SpotEditData? {
        val ss = arrayOf("$n")
        val list = ArrayList<SpotEditData>()
        val n1 = AppDatabaseHelper.INITIAL_COUNT
        val readableDatabase = AppContext.getApplication().components
        val bundle = SpotEditData.defaultBundle()
        if (SpotEditData.columns == null) {
            val columns = ArrayList<String>()
            SpotEditData.columns = columns
            columns.add("spot_id")
        }
        // The table is created before the query so that a missing table does not make the query
        // fail.
        readableDatabase.createTable("spot_edit_data", bundle, SpotEditData.columns)
        val writableDatabase = readableDatabase.writableDatabase
        val keys = SpotEditData.defaultBundle().keySet()
        var rawQuery: Cursor? = null
        try {
            val query = writableDatabase.query("spot_edit_data", keys.toTypedArray(), "\"spot_id\"=?1", ss, null, null, null)
            rawQuery = query
            if (query.moveToFirst()) {
                do {
                    val fp = SpotEditData()
                    fp.id = query.getLong(query.getColumnIndex("_id"))
                    val columnIndex = query.getColumnIndex("spot_id")
                    if (columnIndex != -1 && !query.isNull(columnIndex)) {
                        fp.spotId = query.getLong(columnIndex)
                    }
                    val columnIndex2 = query.getColumnIndex("flow")
                    if (columnIndex2 != -1 && !query.isNull(columnIndex2)) {
                        fp.flow = query.getString(columnIndex2)
                    }
                    list.add(fp)
                } while (query.moveToNext())
            }
        } catch (th2: Throwable) {
            // The cursor is closed on both the failure path and the normal path.
            rawQuery?.close()
            throw th2
        }
        rawQuery?.close()
        if (list.size > 0) {
            return list[0]
        } else if (z) {
            val fp2 = SpotEditData()
            fp2.spotId = n
            return fp2
        } else {
            return null
        }
    }

    suspend fun uploadMedia(p: ApiClient, s: String, pe: RequestSpec, file: File, s2: String, ih: ProgressCallback?): HttpResponse {
        val string_ = pe.method
        val path = file.path
        val defaultMediaType = RequestBody.DEFAULT_SIZE

        val fi = FileBody(MediaType.parse(s2), file)
        val bodyBuilder: RequestBody = if (ih != null) {
            ProgressBody(fi, ih)
        } else {
            fi
        }

        val lq = RequestBuilder()
        lq.url(s)
        lq.method(pe.method, bodyBuilder)
        lq.header("Content-Type", s2)
        val userAgent = p.userAgent
        lq.header("User-Agent", userAgent)
        lq.header("Accept-Encoding", "gzip")
        val ss = lq.build()

        val client = p.httpClient
        val k = RemoteCall(client, ss)

        val me = executeRequest(k)
        val n = me as HttpResponse
        // On success the caller owns the response and must close it. It is closed here only when
        // checkResponse throws.
        try {
            checkResponse(p, n, false)
            return n
        } catch (th3: Throwable) {
            n.close()
            throw th3
        }
    }


    /**
     * The mask works as a modulo only if os.size is a power of two. Example: size 8 and l = 13
     * give slot 13 and 7 = 5. A negative l also lands inside the array.
     */
    fun setSlot(os: Array<Any?>, l: Long, o: Any?) {
        os[l.toInt() and os.size - 1] = o
    }

    /**
     * The response is always closed after p maps it. Only timeouts and JSON or cast errors show a
     * toast, and every error is rethrown.
     */
    suspend fun runWithErrorToast(eh: ValueMapper, p: ValueMapper): Any? {
        try {
            val n = suspendCoroutineUninterceptedOrReturn<Any?> { cont -> eh.map(cont) }

            val n2 = n as HttpResponse

            try {
                return p.map(n2)
            } finally {
                n2.close()
            }
        } catch (e: Throwable) {
            var s: String? = null
            val context = AppContext.getApplication()
            if (e is SocketTimeoutException) {
                s = context.getString(R.string.time_out_error)
            } else if (e is JSONException || e is ClassCastException) {
                s = context.getString(R.string.parse_error)
            }
            if (s != null) {
                Toast.makeText(context, s, Toast.LENGTH_LONG).show()
            }
            throw e
        }
    }

    suspend fun executeRequest(k: RemoteCall): Any? {
        // The call runs on the IO dispatcher; cancelling the coroutine interrupts it and drops the connection.
        if (!k.executed.compareAndSet(false, true)) {
            throw IllegalStateException("Already Executed")
        }
        return kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) {
            val job = kotlinx.coroutines.currentCoroutineContext()[kotlinx.coroutines.Job]
            val handle = job?.invokeOnCompletion { if (it != null) k.cancel() }
            try {
                kotlinx.coroutines.runInterruptible { k.execute() }
            } finally {
                handle?.dispose()
            }
        }
        /* STAYS OUT (OkHttp): Call.enqueue on OkHttp's dispatcher (RequestDefaults, WorkDispatcher, RemoteCallTask, CancelHandler); OkHttp is not served, replaced by the HttpEngine call above
        return suspendCancellableCoroutine<Any?> { y ->

            val jk1 = TypedHolder(4, y)

            // compareAndSet lets a RemoteCall be enqueued only once. The cancel handler is
            // registered after enqueueing so that cancelling the coroutine reaches the call.
            if (k.executed.compareAndSet(false, true)) {
                k.callStackTrace = RequestDefaults.instance.captureTrace()
                WorkDispatcher.enqueue(k.client.dispatcher, RemoteCallTask(k, jk1), null, null, 6)

                y.invokeOnCancellation(CancelHandler(0, k))

            } else {
                CameraLog.logError("Already Executed")
            }
        }
        */
    }

    /* STAYS OUT (androidx FocusFinder): focus search internals; no app caller
    /**
     * Directions are View focus constants: 17 LEFT, 33 UP, 66 RIGHT, 130 DOWN. Returns true when
     * rect2 overlaps rect on the cross axis and rect3 does not, and rect2 is not outranked by
     * rect3's distance along the main axis.
     */
    fun isBetterCandidate(i: Int, rect: Rect, rect2: Rect, rect3: Rect): Boolean {

        val z = overlapsInDirection(i, rect, rect2)
        val z2 = overlapsInDirection(i, rect, rect3)

        if (z2 || !z) {
            return false
        }

        // If rect3 is not wholly beyond rect's leading edge in the given direction, the
        // overlapping rect2 wins right away.
        if (i != 17) {
            if (i != 33) {
                if (i != 66) {
                    if (i != 130) {
                        Logger2.logError("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
                        return false
                    } else if (rect.bottom > rect3.top) {
                        return true
                    }
                } else if (rect.right > rect3.left) {
                    return true
                }
            } else if (rect.top < rect3.bottom) {
                return true
            }
        } else if (rect.left < rect3.right) {
            return true
        }

        // Only UP and DOWN get here. For them rect2 wins only when its gap is smaller than the
        // distance to rect3's far edge, which is at least 1.
        if (i != 17 && i != 66) {

            val mainAxisDistanceToRectTwo = distanceInDirection(i, rect, rect2)

            val crossAxisOverlap = if (i != 17) {
                if (i != 33) {
                    if (i != 66) {
                        if (i != 130) {
                            Logger2.logError("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
                            return false
                        } else {
                            Math.max(1, rect3.bottom - rect.bottom)
                        }
                    } else {
                        Math.max(1, rect3.right - rect.right)
                    }
                } else {
                    Math.max(1, rect.top - rect3.top)
                }
            } else {
                Math.max(1, rect.left - rect3.left)
            }

            if (mainAxisDistanceToRectTwo >= crossAxisOverlap) {
                return false
            }
        }

        return true

    }
    */

    /* STAYS OUT (androidx FocusFinder): focus search internals; no app caller
    /**
     * LEFT and RIGHT test vertical overlap, while UP and DOWN test horizontal overlap. The bounds
     * are inclusive, so rectangles that only touch edges count as overlapping.
     */
    fun overlapsInDirection(i: Int, rect: Rect, rect2: Rect): Boolean {
        return if (i != 17) {
            if (i != 33) {
                if (i == 66) {
                    rect2.bottom >= rect.top && rect2.top <= rect.bottom
                } else if (i != 130) {
                    Logger2.logError("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
                    false
                } else {
                    rect2.right >= rect.left && rect2.left <= rect.right
                }
            } else {
                rect2.right >= rect.left && rect2.left <= rect.right
            }
        } else {
            rect2.bottom >= rect.top && rect2.top <= rect.bottom
        }
    }
    */

    /* STAYS OUT (Compose): ComposeView pooling-container disposal internal; no app caller
    fun disposeCompositions(view: View) {

        val iterator = AppUtils2.iteratorFrom(DisposeSequence(view, null, 1))

        while (iterator.hasNext()) {
            val view2 = iterator.next() as View
            val listeners = (getPoolingContainerHolder(view2)).listeners

            // Listeners are disposed from last to first.
            for (size in listeners.lastIndex downTo 0) {
                val m = listeners.get(size) as PoolingListener
                m.composition.dispose()
            }
        }
    }
    */

    fun checkOffsetAndCount(l: Long, l2: Long, l3: Long) {
        // Infix or binds tighter than <, so this reads (l2 or l3) < 0, which is true when either
        // value has its sign bit set. Testing l - l2 < l3 instead of l2 + l3 > l cannot overflow.
        // Example: size 10, offset 4, count 7 gives 6 < 7 and throws.
        if (l2 or l3 < 0 || l2 > l || l - l2 < l3) {
            throw ArrayIndexOutOfBoundsException("size=$l offset=$l2 byteCount=$l3")
        }

    }


    /* STAYS OUT (image loader/Compose): bitmap sample-size internal of an image library; no app caller (CameraUtils has its own)
    /**
     * i must not be negative; otherwise max / i2 stops at 0 and the loop never ends. Without
     * dimensions the result is 1.
     */
    fun calculateInSampleSize(source: BitmapSource, c: SizeHolder, i: Int): Int {

        var i2 = 1

        return if (false != SizeHolder.hasDimensions(c)) {

            if (SizeHolder.hasDimensions(c)) {

                c.ensureLoaded()
                val defColor = UiUtil.defaultColor
                c.ensureLoaded()
                val height = c.height
                c.ensureLoaded()
                val max = Math.max(height, c.width)
                val f = i.toFloat()

                // integer division before the comparison
                while ((max / i2).toFloat() > f) {
                    c.ensureLoaded()
                    i2 = if (c.sampleType === defColor) {
                        i2 * 2
                    } else {
                        i2 + 1
                    }
                }
                i2
            } else {
                CameraLog.logError("Check failed.")
                0
            }

        } else 1
    }
    */

    /* STAYS OUT (Firebase measurement/transport): event batch filter internal; no app caller
    /**
     * Drops events whose code is in iArr. Code 100 discards the last kept event and is not kept
     * itself. Example: codes 5, 7, 100, 3 give 5, 3.
     */
    fun filterEvents(bd: EventBatch): ArrayList<EventItem> {

        val iArr = intArrayOf(201, 202, 204, 206, 207, 125, -127, 126665345, 200)

        val a2 = bd.events
        val size = a2.size
        val cd = ArrayList<EventItem>()

        var i = 0

        while (i < size) {
            val i3 = i++
            val cd2 = a2[i3] as EventItem
            if (!ArrayFormats.containsValue(iArr, cd2.code)) {
                if (cd2.code == 100) {
                    // i has already moved past the current entry, so this looks two entries ahead.
                    // If that entry has code 1000, filtering stops and the list is returned as it
                    // stands.
                    if (i + 1 < size && (a2[i + 1] as EventItem).code == 1000) {
                        break
                    }
                    if (cd.isNotEmpty()) {
                        cd.removeAt(cd.size - 1)
                    }

                } else {
                    cd.add(cd2)

                }
            }
        }

        return cd
    }
    */

    /* PENDING (kotlin1, app code, gen B): spot answers upload; no caller yet. Still missing: CleanupTask (base of SyncableImage, toJson/id) from core2, FinishSpotRequest (ValueMapper calling sendAuthorizedRequest POST finish URL), DispatchFunction3(1) (stayed out), WorkDispatcher.directoryFor/MediaKind (media dirs), ArrayFormats/ListUtils.joinEntries+EntryDescriber/BufferSizing (= joinToString with describers), IconStatusPair (= kotlin.Pair). Un-comment once those exist
    /**
     * Parts of open tasks, those with status 1 or 5, that lack a remote path are reported with a
     * folder and upload dump. The answers are still sent. Parts that are not a SyncableImage
     * always count as missing.
     */
    suspend fun buildAnswersJson(context: ApiClient, yo: Spot, location: Location?) {
        val ml = ArrayList<IconStatusPair<TaskItem, CleanupTask>>()
        val json = JSONObject()

        val answers = JSONObject()
        for (i in yo.tasks) {
            val taskItem = i as TaskItem

            // Blocked tasks are left out of both the check and the answers.
            if (!yo.isBlocked(taskItem)) {
                val status = taskItem.type

                if (status == 1 || status == 5) {

                    for (part in taskItem.items) {
                        val image = part as CleanupTask

                        val flag = if (image is SyncableImage) {

                            image.remotePath == null || image.remotePath?.length == 0

                        } else {
                            true
                        }

                        if (flag) {
                            ml.add(IconStatusPair(taskItem, image))
                        }
                    }
                }

                val array = JSONArray()
                for (item in taskItem.items) {
                    array.put((item as CleanupTask).toJson())
                }
                // Tasks without parts add no key to answers.
                if (array.length() > 0) {
                    answers.put(taskItem.id.toString(), array)
                }
            }
        }

        if (ml.isNotEmpty()) {
            var strJson = ""
            try {
                // If pretty-printing fails, the report carries an empty json field.
                strJson = answers.toString(2)
            } catch (th4: Throwable) {
            }

            val buildString = yo.displayItems.iterator().run {
                var buildString: String = ""

                while (hasNext()) {

                    val item = next() as SyncableImage
                    val checkString = buildString + "taskID: ${item.taskId}, rowID: ${item.currentRowId}, orderIndex: ${item.orderId}, isReduced: ${item.isReduced}, finishedUploadingResources: ${MediaFiles.isComplete(item)}\n"
                    val existing = MediaFiles.listKnownEntries(item)
                    val remaining = existing.filter { !MediaFiles.matchesRequested(item, it) }
                    val existingVariantsStr = ArrayFormats.joinEntries(existing, EntryDescriber(item, 0), 30)
                    val remainingVariantsStr = ListUtils.joinEntries(remaining, "\n", null, null, EntryDescriber(item, 1), 30)

                    buildString = checkString + "existingVariants - count=${existing.size}:\n$existingVariantsStr\n" + "remainingVariants - count=${remaining.size}:\n$remainingVariantsStr\n"
                }

                buildString
            }

            val countPair = IconStatusPair("count", ml.size.toString())
            val spotPair = IconStatusPair("spotID", yo.id.toString())
            val missingPair = IconStatusPair("missing", ListUtils.joinEntries(ml, ", ", null, null, BufferSizing(1), 30))

            val spotSuffix = " for Spot #${yo.id} ${yo.title}"
            val dirA = (VariantHolder.getEmptyInstance().target as WorkDispatcher).directoryFor(MediaKind.PHOTO)
            val photoStructure = "Photo Media folder structure" + spotSuffix + " (path = ${dirA}):\n" + MediaFiles.listTree(dirA, 0, yo)
            val dirV = (VariantHolder.getEmptyInstance().target as WorkDispatcher).directoryFor(MediaKind.VIDEO)
            val stringBuilder = photoStructure + "Video Media folder structure" + spotSuffix + " (path = ${dirV}):\n" + MediaFiles.listTree(dirV, 0, yo)


            ViewUtils2.reportError("Missing remote paths for camera task answers", mapOf(countPair, spotPair, missingPair,
                    IconStatusPair("mediaStructure", stringBuilder), IconStatusPair("uploadCheck", buildString), IconStatusPair("json", strJson))
            )
        }

        json.put("answers", answers)

        val flow = TypeConverter.getSpotFlow(yo.id)
        // flow is sent only when non-empty, and lat and lng only when a location is given.
        if (!flow.isNullOrEmpty()) {
            json.put("flow", flow)
        }
        if (location != null) {
            json.put("lat", location.latitude)
            json.put("lng", location.longitude)
        }
        runWithErrorToast(FinishSpotRequest(context, yo, json, null), DispatchFunction3(1))

    }
    */

    /* STAYS OUT (androidx savedstate/customview-poolingcontainer): view-tree owner lookups, served libraries have public ViewTreeSavedStateRegistryOwner/PoolingContainer; no app caller
    /**
     * Walks up the parent chain and returns the nearest view tagged with an owner, or null at the
     * root.
     */
    fun findSavedStateOwner(view: View): SavedStateOwner? {
        var current: View? = view
        while (current != null) {
            val ownerA = current.getTag(R.id.view_tree_saved_state_registry_owner) as? SavedStateOwner
            if (ownerA != null) {
                return ownerA
            }
            val parent = ParcelWriter.getParent(current)
            current = parent as? View
        }
        return null
    }
    */

    /* STAYS OUT (androidx savedstate/customview-poolingcontainer): view-tree owner lookups, served libraries have public ViewTreeSavedStateRegistryOwner/PoolingContainer; no app caller
    /**
     * The holder is created once and stored in the view tag, so later calls return the same
     * instance.
     */
    fun getPoolingContainerHolder(view: View): PoolingHolder {

        var listenerHolder = view.getTag(R.id.pooling_container_listener_holder_tag)
        if (listenerHolder == null) {
            listenerHolder = PoolingHolder()
            view.setTag(R.id.pooling_container_listener_holder_tag, listenerHolder)
        }

        return listenerHolder as PoolingHolder
    }
    */


    /**
     * Any 2xx code returns normally; for example 204 / 100 * 100 = 200. Every other code ends in a
     * ResponseException, after login handling, an update screen or a toast.
     */
    fun checkResponse(ve: ApiClient, n: HttpResponse, z1: Boolean) {

        val status = ResponseStatus(n.code)

        if (n.code / 100 * 100 == 200) {
            return
        }

        var string: String? = null

        // For authorized calls an UNKNOWN status goes to login handling and shows no toast.
        if (z1 && status == ResponseStatus.UNKNOWN) {
            ve.handleLoginRequired()
        } else {
            val body = n.body
            var isMinAppError = false
            if (body != null) {
                val contentType = body.contentType()
                if (TagMatcher.equalsNullSafe(contentType?.subtype, "json")) {
                    try {
                        // body.string() consumes the body, so the body cannot be read again after
                        // this.
                        val json = JSONObject(body.string())
                        string = json.get("errorMsg") as String
                        isMinAppError = try {
                            TagMatcher.equalsNullSafe(json.get("error"), "min_app_version_required")
                        } catch (th4: Throwable) {
                            false
                        }
                    } catch (th2: Throwable) {
                    }
                }
            }

            val app = AppContext.getApplication()
            if (isMinAppError && string != null) {
                val intent = Intent(app, UpdateRequiredActivity::class.java)
                intent.addFlags(268435456)
                intent.addFlags(536870912)
                intent.putExtra("message", string)
                app.startActivity(intent)
            } else {
                if (string == null) {
                    // With no server message, 5xx codes get the server error text and all other
                    // codes get the network error text.
                    string = if (status.code / 100 * 100 == 500) {
                        app.getString(R.string.server_error)
                    } else {
                        app.getString(R.string.network_error)
                    }
                }
                Toast.makeText(app, string, Toast.LENGTH_LONG).show()
            }
        }

        throw ResponseException(status, string)
    }


    /**
     * The string resource is resolved on every call, even when a ResponseException or
     * ResponseError supplies the message.
     */
    fun getErrorMessage(e: Throwable, i: Int): String? {
        val str: String? = AppContext.getApplication().getString(i)
        if (e is ResponseException) {
            return e.message
        }
        if (e is com.android.volley.VolleyError) {
            return ApiClient.errorMessage(e)
        }
        return str
    }

    /* STAYS OUT (material color utils): CAM/Lab colour conversion internal; no app caller
    /**
     * Converts an L* lightness to a neutral grey by setting X, Y and Z from the same fy, which is
     * the case a* = b* = 0. Inputs below 1 return opaque black and inputs above 99 return opaque
     * white.
     */
    fun labToArgb(f: Float): Int {

        if (f < 1.0f) return 0xFF000000.toInt() // Black
        if (f > 99.0f) return 0xFFFFFFFF.toInt() // White

        val fy = (f + 16f) / 116f

        // For L* up to 8, the linear segment L* / 903.2963 replaces the cube.
        val y = if (f > 8.0f) {
            fy * fy * fy
        } else {
            f / 903.2963f
        }

        val cube = fy * fy * fy
        val aboveEpsilon = cube > 0.008856452f

        val x = if (aboveEpsilon) {
            cube
        } else {
            (fy * 116f - 16f) / 903.2963f
        }

        val z = if (aboveEpsilon) {
            cube
        } else {
            (fy * 116f - 16f) / 903.2963f
        }

        // Example: L* = 50 gives fy 0.5690 and cube 0.1842, so X ≈ 17.51, Y ≈ 18.42 and Z ≈ 20.06
        // go to ColorConverter.
        return ColorConverter.xyzToArgb(x * MixedUtils.whitePoint[0], y * MixedUtils.whitePoint[1], z * MixedUtils.whitePoint[2])
    }
    */


    /* STAYS OUT (Compose): DrawModifierNode invalidation internal; no app caller
    fun cancelPending(m: DrawModifierNode) {
        NodeUtils.requireNode(m).invalidate()
    }
    */


    /* STAYS OUT (androidx FocusFinder): focus search internals; no app caller
    /**
     * Checks that rect moves past rect2 in the direction. Example for DOWN: rect's bottom must be
     * below rect2's bottom, and rect must start below rect2's top or at or below its bottom edge.
     */
    fun isFullyPastInDirection(i: Int, rect: Rect, rect2: Rect): Boolean {

        return if (i != 17) {
            if (i != 33) {
                if (i != 66) {
                    if (i != 130) {
                        Logger2.logError("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
                        false
                    } else {
                        (rect.top < rect2.top || rect.bottom <= rect2.top) && rect.bottom < rect2.bottom
                    }
                } else {
                    (rect.left < rect2.left || rect.right <= rect2.left) && rect.right < rect2.right
                }
            } else {
                (rect.bottom > rect2.bottom || rect.top >= rect2.bottom) && rect.top > rect2.top
            }
        } else {
            (rect.right > rect2.right || rect.left >= rect2.right) && rect.left > rect2.left
        }
    }
    */

    /**
     * Returns linear light scaled to 0–100, not 0–1. Example: 128 gives about 21.59, and 10 falls
     * under the 0.04045 cutoff and gives about 0.30.
     */
    fun srgbToLinear(c: Int): Float {

        val component = c / 255.0f  // From 0-255 to 0-1

        return (if (component > 0.04045f) {

            Math.pow(((component + 0.055f) / 1.055f).toDouble(), 2.4000000953674316).toFloat()
        } else {
            component / 12.92f
        }) * 100f
    }

    /* STAYS OUT (androidx FocusFinder): focus search internals; no app caller
    /**
     * Gap along the main axis from rect's leading edge to rect2's trailing edge. Overlapping
     * rectangles give 0.
     */
    fun distanceInDirection(i: Int, rect: Rect, rect2: Rect): Int {

        if (i != 17) {
            if (i != 33) {
                if (i != 66) {
                    if (i != 130) {
                        Logger2.logError("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
                        return 0
                    }
                    val top = rect2.top
                    return Math.max(0, top - rect.bottom) // ensure pos val
                }
                val left = rect2.left
                return Math.max(0, left - rect.right) // ensure pos val
            }
            val top2 = rect.top
            return Math.max(0, top2 - rect2.bottom) // ensure pos val

        }

        val left2 = rect.left
        return Math.max(0, left2 - rect2.right) // ensure pos val
    }
    */

    /* STAYS OUT (androidx FocusFinder): focus search internals; no app caller
    /**
     * Compares centers on the cross axis: vertical centers for LEFT and RIGHT, horizontal centers
     * for UP and DOWN. Halves round down through integer division.
     */
    fun centerDistanceInDirection(i: Int, rect: Rect, rect2: Rect): Int {

        return if (i != 17) {
            if (i != 33) {
                if (i != 66) {
                    if (i != 130) {
                        Logger2.logError("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
                        0
                    } else {
                        abs(rect.left + rect.width() / 2 - (rect2.left + rect2.width() / 2))
                    }
                } else {
                    abs(rect.top + rect.height() / 2 - (rect2.top + rect2.height() / 2))
                }
            } else {
                abs(rect.left + rect.width() / 2 - (rect2.left + rect2.width() / 2))
            }
        } else {
            abs(rect.top + rect.height() / 2 - (rect2.top + rect2.height() / 2))
        }
    }
    */

    suspend fun sendRequest(p: ApiClient, q: String?, s: String, pe: RequestSpec, json: JSONObject?): HttpResponse {
        var bodyy: RequestBody? = null
        val string_ = pe.method

        // When the media type names no charset, "charset=utf-8" is added and the body is encoded
        // as UTF-8. Otherwise the declared charset is used.
        if (json != null) {
            val byteValue: String? = json.toString()
            if (byteValue != null) {
                var mediaType: MediaType? = null
                try {
                    mediaType = MediaType.parse("application/json")
                } catch (illegalArgumentException: IllegalArgumentException) {
                }
                val kc = mediaType!!
                var charset: Charset = Charsets.UTF_8
                val charset2 = MediaType.charsetOf(kc)

                var mediaType3: MediaType? = kc
                if (charset2 == null) {
                    mediaType3 = null
                    try {
                        mediaType3 = MediaType.parse("$kc; charset=utf-8")
                    } catch (illegalArgumentException2: IllegalArgumentException) {
                    }
                } else {
                    charset = charset2
                }

                val byteSize = byteValue.toByteArray(charset)
                val length = byteSize.size
                checkOffsetAndCount(byteSize.size.toLong(), 0L, length.toLong())
                bodyy = BytesBody(mediaType3, length, byteSize)
            }
        }
        val lq = RequestBuilder()
        lq.url(s)
        lq.method(pe.method, bodyy)
        lq.header("User-Agent", p.userAgent)
        lq.header("Accept-Encoding", "gzip")
        if (q != null) {

            lq.header("Authorization", "Token $q")
        }
        val ss = lq.build()
        val client = p.httpClient

        val k = RemoteCall(client, ss)
        val me = executeRequest(k)

        val n = me as HttpResponse

        // Only token-bearing requests let an unknown status trigger login handling.
        val z = q != null
        try {
            checkResponse(p, n, z)
            return n
        } catch (th2: Throwable) {
            n.close()
            throw th2
        }
    }


    suspend fun sendAuthorizedRequest(ve: ApiClient, s: String, pe: RequestSpec, json: JSONObject?): HttpResponse {

        // A logged-out client is sent to login and fails without any network call.
        if (!ve.isLoggedIn) {
            ve.handleLoginRequired()
            throw ResponseException(ResponseStatus.UNKNOWN, null)
        }

        return sendRequest(ve, ve.accessToken, s, pe, json)
    }

    /**
     * Each Long carries two floats, one in the high 32 bits and one in the low 32 bits, and each
     * half is multiplied on its own. Example: (2f, 3f) times (4f, 0.5f) gives (8f, 1.5f).
     */
    fun multiplyFloatPairs(l: Long, l2: Long): Long {

        val f = Float.fromBits((l shr 32).toInt()) * Float.fromBits((l2 shr 32).toInt())

        val f2 = Float.fromBits((4294967295L and l).toInt()) * Float.fromBits((4294967295L and l2).toInt())

        // The low product is masked to 32 bits before the OR so that sign extension of its bits
        // cannot overwrite the high product.
        return f2.toRawBits().toLong() and 4294967295L or (f.toRawBits().toLong() shl 32)
    }

}
