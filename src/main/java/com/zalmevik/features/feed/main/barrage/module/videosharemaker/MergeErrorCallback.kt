/*
 * Passes the error it receives to the maker's error handler with code -99997, unless PatchProxy
 * handles the call first.
 */
package com.zalmevik.features.feed.main.barrage.module.videosharemaker

import com.kwai.robust.PatchProxy

internal class MergeErrorCallback(
    private val maker: VideoShareMaker
) : (Throwable) -> Unit {

    override fun invoke(it: Throwable) {
        if (PatchProxy.applyVoidOneRefs(it, this, MergeErrorCallback::class.java, "1")) {
            return
        }
        VideoShareMaker.invokeHandleError(maker, -99997, it)
    }
}
