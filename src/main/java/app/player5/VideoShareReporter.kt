/*
 * Collects one video-share export run into a Bundle and sends it to KanasReporter under
 * "video_share_maker_state". The run data covers the item, user, timings, barrage count, coding
 * and save options and the result string. A patch proxy can take over the whole call.
 */
package app.player5

import android.os.Bundle
import app.analytics.KanasReporter
import app.util6.CollectionUtils2
import com.zalmevik.components.feed.common.model.FeedInfo
import com.kwai.robust.PatchProxy
import app.bridge6.UserProfileProvider
import service.ServiceLocator

object VideoShareReporter {
    fun reportShare(
        info: FeedInfo?,
        barrageCount: Int,
        codingType: Int,
        prepareTime: Long,
        mergeVideoTime: Long,
        totalTime: Long,
        result: String,
        saveType: Int,
        is720p: Int
    ) {
        // The patch proxy runs only when it supports this class; a true result means it handled
        // the report.
        if (PatchProxy.isSupport(VideoShareReporter::class.java) && PatchProxy.applyVoid(
                arrayOf(info, barrageCount, codingType, prepareTime, mergeVideoTime, totalTime, result, saveType, is720p),
                this,
                VideoShareReporter::class.java,
                "1"
            )
        ) {
            return
        }
        val bundle = Bundle()
        // When info is null, item_id and video_url are stored as null and duration falls back to
        // 0.
        bundle.putString("item_id", info?.let { it.itemId })
        bundle.putString("user_id", ServiceLocator.getService(UserProfileProvider::class.java).currentUserId)
        bundle.putInt("barrage_count", barrageCount)
        bundle.putString("video_url", if (info != null && info.videoInfo != null) info.videoInfo!!.url else null)
        bundle.putInt("coding_type", codingType)
        bundle.putInt("duration", if (info != null && info.videoInfo != null) info.videoInfo!!.duration else 0)
        bundle.putLong("prepare_time", prepareTime)
        bundle.putLong("merge_video_time", mergeVideoTime)
        bundle.putLong("total_time", totalTime)
        // The local isChains is true when the voice list is empty or missing. Because of the
        // inversion below, "is_chains" is sent as 1 only when the sequenced voice list has
        // entries.
        val isChains = CollectionUtils2.isListEmpty(
            info?.mSequencedVoiceVO?.voiceList
        )
        bundle.putLong("is_chains", if (isChains) 0L else 1L)
        bundle.putString("result", result)
        bundle.putInt("save_type", saveType)
        bundle.putInt("is_720p", is720p)
        KanasReporter.reportOperationTaskWithParams("video_share_maker_state", bundle)
    }
}
