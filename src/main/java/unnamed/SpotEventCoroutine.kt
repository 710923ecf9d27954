/*
 * Runs a hand-written coroutine state machine that collects into a flow: label 0 asks the store's
 * version source for a version, label 1 resumes with it, and label 2 resumes after the value has
 * been emitted. The fields savedRef, collector and label carry state across suspension points.
 */
package unnamed

// Reads the current version into versionRef, emits the value, and optionally updates the cache.
class SpotEventCoroutine(
    val versionRef: p53,
    val store: jn0,
    val value: Any?,
    val updateCache: Boolean,
    continuation: qh0?
) : dv3(2, continuation),
    ih1 {
    var savedRef: p53? = null
    var label = 0
    var collector: Any? = null

    override fun g(receiver: Any?, continuation: Any?): Any? {
        val flowCollector = receiver as z71
        // Each invocation copies this object through l with the receiver attached, then starts it
        // with the unit value a64.a.
        return (l(continuation as qh0, flowCollector) as SpotEventCoroutine).o(a64.a)
    }

    override fun l(continuation: qh0?, receiver: Any?): qh0 {
        val created = SpotEventCoroutine(versionRef, store, value, updateCache, continuation)
        created.collector = receiver
        return created
    }

    override fun o(result: Any?): Any? {
        var outcome = result
        val state = label
        val suspended = yi0.COROUTINE_SUSPENDED
        if (state == 2) {
            dt4.F(outcome)
        } else {
            val ref: p53
            val receiver: z71
            if (state == 1) {
                ref = savedRef!!
                receiver = collector as z71
                dt4.F(outcome)
            } else if (state == 0) {
                dt4.F(outcome)
                receiver = collector as z71
                val versionSource = store.h()
                collector = receiver
                // The label and saved fields are set before calling c, so that if c suspends, the
                // next resume enters the state 1 branch with the reference and receiver restored.
                savedRef = versionRef
                label = 1
                val version = versionSource.c(this)
                if (version === suspended) {
                    return suspended
                }
                outcome = version
                ref = versionRef
            } else {
                a43.k("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            // The version must be a Number; it is stored as an Int, and the fields are cleared
            // before emitting so the collector is not held after this point.
            ref.m = (outcome as Number).toInt()
            collector = null
            savedRef = null
            label = 2
            if (receiver.b(value, this) === suspended) {
                return suspended
            }
        }
        // This runs after the emit completes, whether on first pass or on resume in state 2. It
        // pushes a bm0 built from the value's hash (0 for null), the stored version and the value
        // itself.
        if (updateCache) {
            store.h.C(
                bm0(value?.hashCode() ?: 0, versionRef.m, value)
            )
        }
        return a64.a
    }
}
