package com.kwai.privacykit.intercept.utils

import android.os.Handler
import android.os.HandlerThread

/**
 * The privacy kit's own background thread: config parsing and other work that must not hold up the
 * intercepted call runs here, in the order it was posted.
 */
object PrivacyThreadUtils {
    private val handler: Handler by lazy {
        val thread = HandlerThread("privacy-kit")
        thread.start()
        Handler(thread.looper)
    }

    @JvmStatic
    fun runDelayed(task: () -> Unit, delayMillis: Long) {
        handler.postDelayed({ task() }, delayMillis)
    }
}
