/*
 * Passes the error it receives to the maker's error handler with code -99999, unless PatchProxy
 * handles the call first.
 */
package com.zalmevik.features.feed.main.barrage.module.videosharemaker

import com.kwai.robust.PatchProxy

internal class VideoShareMakerStartErrorCallback(
    private val maker: VideoShareMaker
) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        if (PatchProxy.applyVoidOneRefs(error, this, VideoShareMakerStartErrorCallback::class.java, "1")) {
            return
        }
        VideoShareMaker.invokeHandleError(maker, -99999, error)
    }
}
