/*
 * Measures the audio merge step. The time since the clip start stamp is stored as the merge
 * duration and logged. The stamp is then reset before the final video merge begins. The Boolean
 * argument is never read.
 */
package com.zalmevik.features.feed.main.barrage.module.videosharemaker

import com.kwai.logger.KwaiLog
import com.kwai.robust.PatchProxy

internal class MergeTimeCallback(
    private val maker: VideoShareMaker
) : (Boolean) -> Unit {

    override fun invoke(it: Boolean) {
        if (PatchProxy.applyVoidOneRefs(it, this, MergeTimeCallback::class.java, "1")) {
            return
        }
        VideoShareMaker.setMergeMillis(
            maker, System.currentTimeMillis() - VideoShareMaker.getClipStartMillis(maker)
        )
        KwaiLog.c(
            "VideoShareMakerTest",
            "合并音频时间=${VideoShareMaker.getMergeMillis(maker)}"
        )
        VideoShareMaker.setClipStartMillis(maker, System.currentTimeMillis())
        VideoShareMaker.invokeMergeFinalVideo(maker)
    }
}
