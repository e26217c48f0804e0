/*
 * The error is dropped. The audio subject still emits true, and the share comment is left as it
 * was.
 */
package com.zalmevik.features.feed.main.barrage.module.videosharemaker

import com.kwai.robust.PatchProxy

internal class ShareExtraInfoErrorCallback(
    private val maker: VideoShareMaker
) : (Throwable) -> Unit {

    override fun invoke(t: Throwable) {
        if (PatchProxy.applyVoidOneRefs(t, this, ShareExtraInfoErrorCallback::class.java, "1")) {
            return
        }
        VideoShareMaker.getAudioSubject(maker).onNext(true)
    }
}
