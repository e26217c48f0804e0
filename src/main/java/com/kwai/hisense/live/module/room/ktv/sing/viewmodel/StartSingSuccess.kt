/*
 * Adapts an optional callback into a NONE handler that ignores its argument and calls onSucceed; a
 * null callback makes it a no-op.
 */
package com.kwai.hisense.live.module.room.ktv.sing.viewmodel

import com.zalmevik.framework.dataclick.util.okhttp.NONE
import download.callback.ResultCallback as SingCallback

class StartSingSuccess(private val callback: SingCallback?) : (NONE) -> Unit {
    override fun invoke(p1: NONE) {
        callback?.onSucceed()
    }

}
