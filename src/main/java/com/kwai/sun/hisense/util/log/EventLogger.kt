package com.kwai.sun.hisense.util.log

import android.os.Bundle
import app.pellelio.ClickEventReporter
import app.analytics.KanasReporter
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.VoiceBarrage
import com.zalmevik.features.feed.main.barrage.module.feed.comment.model.WhaleComment

/**
 * Click and show logs of the voice barrage panel (operations bar, delete dialog, offset panel).
 * Clicks go out as KanasReporter operation tasks and shows as element shows, the way
 * ClickEventReporter reports the feed's own clicks.
 */
object EventLogger {

    fun logEvent(action: String, params: Bundle?) {
        KanasReporter.reportOperationTaskWithParams(action, params)
    }

    private fun itemParams(productId: String?, llsid: String?): Bundle = Bundle().apply {
        putString("item_id", productId ?: "")
        putString("llsid", llsid ?: "")
    }

    /** The comment a log is about: id, author and the video it sits on. */
    object Params {
        fun of(comment: WhaleComment?): Bundle = Bundle().apply {
            putString("danmu_id", (comment?.mCommentId ?: 0L).toString())
            putString("danmu_author_id", comment?.mUser?.getId() ?: "")
            putString("item_id", comment?.mProductId ?: "")
            putString("llsid", comment?.mLlsid ?: "")
        }
    }

    /** Params.of for a voice barrage, plus where it came from and where it starts. */
    object CommentParams {
        fun build(barrage: VoiceBarrage?): Bundle = Params.of(barrage).apply {
            putString("danmu_from", barrage?.fromType?.name ?: "")
            putInt("start_time", barrage?.getStartTime() ?: 0)
        }
    }

    object ClickLogger {
        /** Mute / cancel-mute of a barrage. */
        fun logClick(productId: String?, llsid: String?, action: String) {
            logEvent("DANMU_BUTTON", itemParams(productId, llsid).apply { putString("status", action) })
        }

        fun logLike(productId: String?, llsid: String?, authorId: String?, params: Bundle, action: String) {
            logEvent("DANMU_LIKE_BUTTON", withItem(params, productId, llsid, authorId, action))
        }

        fun logPickClick(productId: String?, llsid: String?, authorId: String?, params: Bundle, action: String) {
            logEvent("PICK_BUTTON", withItem(params, productId, llsid, authorId, action))
        }

        fun logSetOffset(sourceType: Any?, offset: Any?) {
            logEvent("DANMU_ADJUST_BUTTON", Bundle().apply {
                putString("source", sourceType?.toString() ?: "")
                putString("offset", offset?.toString() ?: "")
            })
        }

        private fun withItem(params: Bundle, productId: String?, llsid: String?, authorId: String?, action: String): Bundle =
            Bundle(params).apply {
                putAll(itemParams(productId, llsid))
                putString("danmu_author_id", authorId ?: "")
                putString("status", action)
            }
    }

    object Operate {
        fun logFollowClick(productId: String?, llsid: String?, userId: String, params: Bundle) {
            logEvent("BUTTON_FOLLOW", Bundle(params).apply {
                putAll(itemParams(productId, llsid))
                putString("author_id", userId)
            })
        }

        fun logUserClick(productId: String?, llsid: String?, userId: String?, params: Bundle) {
            logEvent("USER_HEAD", Bundle(params).apply {
                putAll(itemParams(productId, llsid))
                putString("author_id", userId ?: "")
            })
        }

        fun logCommentClick(productId: String?, llsid: String?) {
            logEvent("DANMU_COMMENT_BUTTON", itemParams(productId, llsid))
        }

        fun logAlignClick(productId: String?, llsid: String?) {
            logEvent("DANMU_ADJUST_BUTTON", itemParams(productId, llsid))
        }

        fun logDeleteShow(productId: String?, llsid: String?) {
            KanasReporter.reportElementShowWithBundle("DANMU_DELETE_POPUP", itemParams(productId, llsid))
        }

        /** result: "agree" or "cancel". */
        fun logDeleteResult(result: String) {
            ClickEventReporter.reportDanmuDeletePopup(result)
        }
    }
}
