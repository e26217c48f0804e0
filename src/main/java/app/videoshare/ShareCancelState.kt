/*
 * Handles a cancelled save: it cancels the previous task, records elapsed time, and reports
 * save_cancel with type 1 when audio content exists and 2 otherwise.
 */
package app.videoshare

import android.content.Context
import com.zalmevik.components.feed.common.model.FeedInfo
import com.kwai.robust.PatchProxy

/**
 * 取消保存状态
 */
class ShareCancelState(shareContext: VideoShareContext) : VideoShareTask(shareContext) {

    override fun start(feedInfo: FeedInfo, context: Context) {
        if (PatchProxy.applyVoidTwoRefs(feedInfo, context, this, ShareCancelState::class.java, "1")) return

        shareContext.previousTask?.cancel2()
        // totalDuration is filled first; shareDuration gets the elapsed time only once
        // totalDuration is already set, so each call writes at most one of them.
        if (shareContext.totalDuration == 0L) {
            shareContext.totalDuration = System.currentTimeMillis() - shareContext.startTime
        } else if (shareContext.shareDuration == 0L) {
            shareContext.shareDuration = System.currentTimeMillis() - shareContext.startTime
        }
        shareContext.saveCostTime = System.currentTimeMillis() - shareContext.saveStartTime
        val type = if (shareContext.hasAudioContent()) 1 else 2
        shareContext.reportResult("save_cancel", type)
    }
}
