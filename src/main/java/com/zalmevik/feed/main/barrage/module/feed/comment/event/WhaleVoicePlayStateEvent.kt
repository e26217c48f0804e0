/*
 * Reports a state code for a Long id. Progress stays 0 unless the three-argument constructor sets
 * it.
 */
package com.zalmevik.feed.main.barrage.module.feed.comment.event

class WhaleVoicePlayStateEvent(
    var id: Long,
    var state: Int,
) {
    var progress: Int = 0

    constructor(id: Long, state: Int, progress: Int) : this(id, state) {
        this.progress = progress
    }

    companion object {
        const val VOICE_COMMENT_INIT = 0
        const val VOICE_COMMENT_PLAYING = 1
        const val VOICE_COMMENT_FINISH = 2
        const val BARRAGE_PLAY_COMPLETE = 3
        /**
         * The error code is -1, outside the 0 to 3 range used by the other states.
         */
        const val VOICE_COMMENT_ERROR = -1
    }
}
