/*
 * Adapts an optional callback into a Throwable handler that forwards the error to onFailed.
 */
package com.kwai.hisense.live.module.room.ktv.sing.viewmodel

import download.callback.ResultCallback as SingCallback

class FinishSingFailure(private val callback: SingCallback?) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        callback?.onFailed(p1)
    }
}
