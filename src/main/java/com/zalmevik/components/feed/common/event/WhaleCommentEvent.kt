/*
 * Comment event for an id, with an action that defaults to an empty string, meaning none of the
 * four constants. As a plain class, it compares by identity.
 */
package com.zalmevik.components.feed.common.event

import com.zalmevik.components.feed.common.model.FeedInfo

class WhaleCommentEvent(var id: String, var mAction: String = "", var showBarragePanel: Boolean = true) {
    companion object {
        const val ACTION_DELETE = "ACTION_DELETE"
        const val ACTION_ADD_VOICE = "ACTION_ADD_VOICE"
        const val ACTION_ADD_VOICE_FAILED = "ACTION_ADD_VOICE_FAILED"
        const val ACTION_ADD_VOICE_PUBLISH = "ACTION_ADD_VOICE_PUBLISH"
    }

    /**
     * Starts as null and is set only after construction.
     */
    var hasConsumedFeedInfo: FeedInfo? = null
}
