/*
 * Lets a throwable-consuming function report failure: invoking it passes the error to the
 * callback's onFailed, or does nothing when the callback is null.
 */
package com.zalmevik.features.ktv.duet.module.room.sing.viewmodel

import com.kwai.robust.PatchProxy
import download.callback.ResultCallback as SingCallback

class FinishSingFailedHandler constructor(
    val callback: SingCallback?
) : (Throwable) -> Unit {
    override fun invoke(
        e: Throwable
    ) {
        if (PatchProxy.applyVoidOneRefs(e, this, FinishSingFailedHandler::class.java, "1")) return
        callback?.onFailed(e)
    }
}
