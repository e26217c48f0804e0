/*
 * Defines a mutable event keyed by a String id. It holds an action string, a panel flag that
 * defaults to true, and optional feed-info and voice-barrage payloads.
 */
package com.zalmevik.feed.main.barrage.module.feed.comment.event

import com.zalmevik.components.feed.common.model.FeedInfo
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.VoiceBarrage

/**
 * @param showBarragePanel: Boolean true
 *
 * @param hasConsumedFeedInfo: FeedInfo 收集用户已经消费了的FeedInfo
 */
class WhaleCommentEvent(
    var id: String,
    var mAction: String = "",
    var showBarragePanel: Boolean = true,
) {

    var hasConsumedFeedInfo: FeedInfo? = null

    var voiceBarrage: VoiceBarrage? = null


    /**
     * These are string constants that can serve as action values.
     */
    companion object {
        /**
         * The default empty mAction matches none of these constants.
         */
        const val ACTION_ADD_VOICE = "ACTION_ADD_VOICE"
        const val ACTION_ADD_VOICE_FAILED = "ACTION_ADD_VOICE_FAILED"
        const val ACTION_ADD_VOICE_PUBLISH = "ACTION_ADD_VOICE_PUBLISH"
        const val ACTION_DELETE = "ACTION_DELETE"
    }
}
