/*
 * Data class pairing an optional PlaybackControl with an integer operator code that defaults to
 * play; the companion defines codes 1 to 5, and equal fields make two events compare equal.
 */
package com.kwai.barrage.module.feed.comment.event

import com.kwai.barrage.module.feed.playerControl.PlaybackControl

data class WhaleVoicePlayEvent(
        var mediaBean: PlaybackControl? = null,
        var operator: Int = WHALE_VOICE_OPERATOR_PLAY
) {

    companion object {
        /**
         * 播放操作
         */
        const val WHALE_VOICE_OPERATOR_PLAY = 1

        /**
         * 暂停播放操作
         */
        const val WHALE_VOICE_OPERATOR_PAUSE = 2

        /**
         * 恢复播放操作
         */
        const val WHALE_VOICE_OPERATOR_RESUME = 3

        /**
         * 停止播放
         */
        const val WHALE_VOICE_OPERATOR_STOP = 4

        /**
         * 消音
         */
        const val WHALE_VOICE_OPERATOR_MUTE = 5

    }

}
