/*
 * Measures the video and barrage-audio download step. It stores the time since the clip start
 * stamp as the barrage-audio duration and logs it. It then resets the stamp and starts merging the
 * barrage audios. The Boolean argument is never read.
 */
package com.zalmevik.features.feed.main.barrage.module.videosharemaker

import com.kwai.logger.KwaiLog
import com.kwai.robust.PatchProxy

internal class DownloadTimeCallback(
    private val maker: VideoShareMaker
) : (Boolean) -> Unit {

    override fun invoke(it: Boolean) {
        if (PatchProxy.applyVoidOneRefs(it, this, DownloadTimeCallback::class.java, "1")) {
            return
        }
        VideoShareMaker.setBarrageAudioMillis(
            maker,
            System.currentTimeMillis() - VideoShareMaker.getClipStartMillis(maker)
        )
        KwaiLog.c(
            "VideoShareMakerTest",
            "下载视频和弹幕音频时间=${VideoShareMaker.getBarrageAudioMillis(maker)}"
        )
        // The stamp is reset before the merge starts, so MergeTimeCallback measures only the merge
        // step.
        VideoShareMaker.setClipStartMillis(maker, System.currentTimeMillis())
        VideoShareMaker.invokeMergeBarrageAudios(maker)
    }
}
