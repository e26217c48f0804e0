/*
 * Mutable event holding a string action, session id, id, position, progress, a real-start flag,
 * cache speed and an error code and message; the companion lists action-name strings, each equal
 * to its own constant name. Every field starts at an empty string, zero or false, except
 * cacheSpeed.
 */
package com.kwai.barrage.module.feed.playerControl

class WhaleMixPlayEvent {
    var mAction: String = ""
    var mSessionId: Long = 0
    var id: String = ""
    var mPos: Int = 0 // 位置信息
    var mProgress: Int = 0 // 进度条信息
    var mRealStart: Boolean = false

    /**
     * Defaults to -1.0, unlike the other numeric fields, which start at zero.
     */
    var cacheSpeed : Double = -1.0
    var errorCode: String = ""
    var errorMsg: String = ""

    companion object {
        @JvmField
        val WHALE_MIX_START_PLAY = "WHALE_MIX_START_PLAY"

        @JvmField
        val WHALE_MIX_VIDEO_LOADING_START = "WHALE_MIX_VIDEO_LOADING_START"

        @JvmField
        val WHALE_MIX_VIDEO_LOADING_END = "WHALE_MIX_VIDEO_LOADING_END"

        @JvmField
        val WHALE_MIX_VIDEO_SECOND_FRAME = "WHALE_MIX_VIDEO_SECOND_FRAME"

        @JvmField
        val WHALE_MIX_RENDERING_VIEW_FIRST_FRAME = "WHALE_MIX_RENDERING_VIEW_FIRST_FRAME"

        @JvmField
        val WHALE_MIX_PLAYING = "WHALE_MIX_PLAYING"

        @JvmField
        val WHALE_MIX_PLAYING_ERROR = "WHALE_MIX_PLAYING_ERROR"

        @JvmField
        val WHALE_MIX_COMPLETE_PLAY = "WHALE_MIX_COMPLETE_PLAY"

        @JvmField
        val WHALE_MIX_PAUSE_PLAY = "WHALE_MIX_PAUSE_PLAY"

        @JvmField
        val WHALE_MIX_MANUAL_PAUSE_PLAY = "WHALE_MIX_MANUAL_PAUSE_PLAY"
    }
}
