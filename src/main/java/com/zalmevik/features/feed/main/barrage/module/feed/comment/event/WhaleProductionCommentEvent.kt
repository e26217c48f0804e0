/*
 * Event pairing an action string with a video id. The companion defines action values for opening
 * and closing production comments and for opening voice comment edits.
 */
package com.zalmevik.features.feed.main.barrage.module.feed.comment.event

class WhaleProductionCommentEvent(var action: String = "", val videoId: String = "") {

    companion object {
        const val WHALE_PRODUCTION_COMMENT_OPEN = "WHALE_PRODUCTION_COMMENT_OPEN"
        const val WHALE_PRODUCTION_COMMENT_CLOSE = "WHALE_PRODUCTION_COMMENT_CLOSE"
        const val WHALE_OPEN_VOICE_COMMENT_EDIT = "WHALE_OPEN_VOICE_COMMENT_EDIT"
    }
}
