/*
 * Pairs an optional MediaBean with an Int operator that defaults to the play code. Being a data
 * class, it gets value-based equality and copy.
 */
package com.zalmevik.feed.main.barrage.module.feed.comment.event

import media.MediaBean

data class WhaleVoicePlayEvent(
    var mediaBean: MediaBean? = null,
    var operator: Int = WHALE_VOICE_OPERATOR_PLAY,
) {

    companion object {
        /**
         * The operator codes run from 1 to 5, one for each value.
         */
        const val WHALE_VOICE_OPERATOR_PLAY = 1
        const val WHALE_VOICE_OPERATOR_PAUSE = 2
        const val WHALE_VOICE_OPERATOR_RESUME = 3
        const val WHALE_VOICE_OPERATOR_STOP = 4
        const val WHALE_VOICE_OPERATOR_MUTE = 5
    }
}
