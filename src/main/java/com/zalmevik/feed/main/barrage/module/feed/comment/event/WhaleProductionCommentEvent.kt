/*
 * Carries a mutable action string and a read-only video id, and both default to empty.
 */
package com.zalmevik.feed.main.barrage.module.feed.comment.event

class WhaleProductionCommentEvent(
    var action: String = "",
    val videoId: String = "",
) {
    /**
     * These string constants can be used as action values.
     */
    companion object {
        const val WHALE_OPEN_VOICE_COMMENT_EDIT = "WHALE_OPEN_VOICE_COMMENT_EDIT"

        const val WHALE_PRODUCTION_COMMENT_OPEN = "WHALE_PRODUCTION_COMMENT_OPEN"

        const val WHALE_PRODUCTION_COMMENT_CLOSE = "WHALE_PRODUCTION_COMMENT_CLOSE"
    }
}
