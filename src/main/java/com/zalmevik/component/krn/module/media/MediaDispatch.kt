package com.zalmevik.component.krn.module.media

import android.util.Log
import image.PreparedImage
import java.util.concurrent.Executor

/** Hands the media bridge's answers to its callback dispatcher. */
internal object MediaDispatch {
    fun dispatch(dispatcher: Executor, deliver: () -> Unit) {
        dispatcher.execute(deliver)
    }

    /**
     * A prepared picture whose answer can't be delivered is released at once: the page never got
     * its token, so nothing else would remove the file.
     */
    fun dispatchPrepared(
        prepared: PreparedImage,
        registry: MediaPreparedAssetRegistry,
        dispatcher: Executor,
        deliver: () -> Unit,
    ) {
        dispatch(dispatcher) {
            try {
                deliver()
            } catch (error: RuntimeException) {
                Log.e(MediaBridgeModule.LOG_TAG, "answer not delivered", error)
                registry.release(prepared.releaseToken)
            }
        }
    }
}
