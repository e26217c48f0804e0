/*
 * Event holding a string id, an action string that defaults to empty, and optional voice-barrage
 * and feed-info payloads; the companion supplies the action values that listeners compare mAction
 * against.
 */
package com.kwai.barrage.module.feed.comment.event

import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.VoiceBarrage
import com.kwai.sun.hisense.ui.feed.model.FeedInfo

class WhaleCommentEvent(var id: String, var mAction: String= "") {

    var voiceBarrage: VoiceBarrage?= null
    var hasConsumedFeedInfo: FeedInfo? = null

    companion object {

        const val ACTION_ADD_VOICE = "ACTION_ADD_VOICE"
        const val ACTION_ADD_VOICE_FAILED = "ACTION_ADD_VOICE_FAILED"
        const val ACTION_ADD_VOICE_PUBLISH = "ACTION_ADD_VOICE_PUBLISH"
        const val ACTION_DELETE = "ACTION_DELETE"
    }
}
