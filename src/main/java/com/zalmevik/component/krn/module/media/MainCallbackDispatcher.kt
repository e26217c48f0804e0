package com.zalmevik.component.krn.module.media

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor

/** Runs the media bridge's answers on the main thread, where the page's callbacks expect them. */
internal object MainCallbackDispatcher : Executor {
    private val handler = Handler(Looper.getMainLooper())

    override fun execute(command: Runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) command.run() else handler.post(command)
    }
}
