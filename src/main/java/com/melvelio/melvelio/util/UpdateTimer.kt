package com.melvelio.melvelio.util

import android.os.Handler
import android.os.Looper

/**
 * One-shot main-thread timer: fires [block] after [delayMs] (repeating with the same delay when
 * [repeats]); the block may [schedule] the next firing itself.
 */
class UpdateTimer(delayMs: Long, private val repeats: Boolean, private val block: (UpdateTimer) -> Unit) {
    private val handler = Handler(Looper.getMainLooper())
    private var delay = delayMs
    private var stopped = false
    private val tick = Runnable {
        if (!stopped) {
            block(this)
            if (repeats && !stopped) schedule(delay)
        }
    }

    init {
        schedule(delayMs)
    }

    fun schedule(delayMs: Long) {
        delay = delayMs
        handler.removeCallbacks(tick)
        if (!stopped) handler.postDelayed(tick, delayMs)
    }

    fun stop() {
        stopped = true
        handler.removeCallbacks(tick)
    }
}
