/*
 * Resolves a value for a caller and runs helper steps, choosing what a() returns from the kind
 * passed to the constructor. The companion keeps one shared instance for each of kinds 1, 2, 11,
 * 12, 13, 14 and 16, plus a kind-0 singleton created on first request. The class-lookup overrides
 * funnel through one another: j unwraps the type and calls h, which drops the cache mode and calls
 * e. g recovers from a native-library load failure by recreating lock files, and lockWithRetry
 * takes an exclusive file lock, backing off while the platform reports a deadlock.
 */
package unnamed

import android.content.Context
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.nio.channels.FileLock
import java.util.Objects
import java.util.concurrent.Executors
import kotlinx.coroutines.delay

class ConfigProvider(val kind: Int) : wv2, ni0, q83, o80, ua4, z33, as4, zy0 {

    override fun c(result: Any?) {
        result as Void?
    }

    override fun e(modelClass: Class<*>): ra4 {
        // The class argument is never read, so each call builds a new of1(true) whatever type is
        // asked for.
        return of1(true)
    }

    override fun f(context: Context?, libName: String?): Int {
        return cz0.a(context, libName)
    }

    override fun b(context: Context?, libName: String?, shouldLoad: Boolean): Int {
        return cz0.d(context, libName, shouldLoad)
    }

    /**
     * Walks every installer; for each g64 it calls b() and then opens and closes a file named
     * dso_lock inside that installer's folder. Any exception from the lock step is swallowed so
     * the remaining installers still run, and the method returns true once the loop ends.
     */
    override fun g(error: UnsatisfiedLinkError, installers: Array<vn3>): Boolean {
        val missing = if (error is un3) error.m else null
        Objects.toString(error)
        if (missing != null) {
            ", retrying for specific library $missing"
        }

        for (installer in installers) {
            if (installer is g64) {
                val directorySource: ju0 = installer
                installer.b()
                val folder = directorySource.a
                val newLockFile: File = File(folder, "dso_lock")
                try {
                    rv3.d(folder, newLockFile).close()
                } catch (e: Exception) {
                    Objects.toString(folder)
                }
            }
        }
        return true
    }

    override fun d(error: ResponseError) {
    }

    override fun h(modelClass: Class<*>, cacheMode: nh2): ra4 {
        return e(modelClass)
    }

    override fun i(reference: mk3, error: Throwable) {
        val resourceReference = reference.d()
        a51.f(
            rp0::class.java,
            "Finalized without closing: %x %x (type = %s)",
            System.identityHashCode(this),
            System.identityHashCode(reference),
            resourceReference?.javaClass?.name
        )
    }

    override fun j(type: h70, cacheMode: nh2): ra4 {
        return h(type.a, cacheMode)
    }

    override fun a(): Any? {
        // Kinds 11 to 14 read a named setting with its default; every other kind, including 0, 1,
        // 2 and 16, falls through to the Boolean read in else.
        when (kind) {
            11 -> {
                oz4.a
                wn4.n.get()
                return xn4.a.n(4, "measurement.gbraid_campaign.campaign_params_triggering_info_update",
                    "gclid,gbraid,gad_campaignid").get() as String?
            }
            12 -> {
                oz4.a
                wn4.n.get()
                // The Long setting is narrowed to Int, so with the default 5000L the caller gets
                // 5000 as an Int; kind 13 does the same with 200L, and kind 14 keeps the Long.
                return (xn4.a.k("measurement.sgtm.upload.max_queued_batches", 5000L, 47).get() as Long).toInt()
            }
            13 -> {
                oz4.a
                wn4.n.get()
                return (xn4.a.k("measurement.audience.filter_result_max_count", 200L, 22).get() as Long).toInt()
            }
            14 -> {
                oz4.a
                wn4.n.get()
                return xn4.a.k("measurement.session.engagement_interval", 3600000L, 12).get() as Long?
            }
            else -> {
                op4.n.m.m as pp4
                return pp4.a.get() as Boolean
            }
        }
    }

    /**
     * Each call starts a new single-thread executor that is owned by the returned client.
     */
    fun buildClient(config: ou0): zu0 {
        return zu0(
            vy0(
                config.a,
                config.c,
                config.b,
                config.h
            ), config.g,
            yu0(
                config.f,
                config.e,
                config.d
            ), config.i, config.h, Executors.newSingleThreadExecutor()
        )
    }

    companion object {
        @JvmField
        var sharedInstance: ConfigProvider? = null

        @JvmField
        val providerKind1 = ConfigProvider(1)

        @JvmField
        val providerKind2 = ConfigProvider(2)

        @JvmField
        val providerKind11 = ConfigProvider(11)

        @JvmField
        val providerKind12 = ConfigProvider(12)

        @JvmField
        val providerKind13 = ConfigProvider(13)

        @JvmField
        val providerKind14 = ConfigProvider(14)

        @JvmField
        val providerKind16 = ConfigProvider(16)

        @JvmStatic
        @Synchronized
        fun getInstance(): ConfigProvider {
            if (sharedInstance == null) {
                sharedInstance = ConfigProvider(0)
            }
            return sharedInstance as ConfigProvider
        }

        // Retries with a doubling delay while the lock attempt reports a deadlock.
        @JvmStatic
        suspend fun lockWithRetry(stream: FileOutputStream): FileLock {
            // Waits are 10, 20, 40 and so on up to 40960 ms, which is 13 retries and 81910 ms in
            // total; doubling again gives 81920, which is past the 60000 limit, so the loop exits.
            var waitTime: Long = 10
            val limit: Long = 60000
            while (waitTime <= limit) {
                try {
                    return stream.channel.lock(0L, Long.MAX_VALUE, false)
                } catch (e: IOException) {
                    val message = e.message
                    // Only the deadlock message is retried; an IOException with any other message,
                    // or with no message, is rethrown immediately.
                    if (message == null || !message.contains("Resource deadlock would occur")) {
                        throw e
                    }
                    delay(waitTime)
                    waitTime *= 2
                }
            }

            // Wait blockingly (and non-cancellably) for the final attempt.
            return stream.channel.lock(0L, Long.MAX_VALUE, false)
        }
    }
}
