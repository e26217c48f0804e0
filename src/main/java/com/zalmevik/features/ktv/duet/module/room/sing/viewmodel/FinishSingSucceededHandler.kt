/*
 * Lets a function taking NONE report success: invoking it ignores the value and calls the
 * callback's onSucceed, or does nothing when the callback is null.
 */
package com.zalmevik.features.ktv.duet.module.room.sing.viewmodel

import com.zalmevik.framework.dataclick.util.okhttp.NONE
import com.kwai.robust.PatchProxy
import download.callback.ResultCallback as SingCallback

class FinishSingSucceededHandler constructor(
    val callback: SingCallback?
) : (NONE) -> Unit {
    override fun invoke(none: NONE) {
        if (PatchProxy.applyVoidOneRefs(none, this, FinishSingSucceededHandler::class.java, "1")) return
        callback?.onSucceed()
    }
}
