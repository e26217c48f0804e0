/*
 * Holds the data for one player event: position, id, action string, progress, session id, cache
 * speed and error details. cacheSpeed starts at -1.0, and the error strings start empty. The
 * companion defines the WHALE_MIX_ action names as strings equal to their own constant names.
 */
package com.zalmevik.feed.main.barrage.module.feed.playerControl

class WhaleMixPlayEvent {

    var mPos = 0

    var id = ""

    var mAction = ""

    var mRealStart = false

    var mProgress = 0

    var mSessionId: Long = 0

    var cacheSpeed: Double = -1.0

    var errorCode: String = ""

    var errorMsg: String = ""

    companion object {

        const val WHALE_MIX_START_PLAY = "WHALE_MIX_START_PLAY"

        const val WHALE_MIX_PLAYING = "WHALE_MIX_PLAYING"

        const val WHALE_MIX_PAUSE_PLAY = "WHALE_MIX_PAUSE_PLAY"

        const val WHALE_MIX_MANUAL_PAUSE_PLAY = "WHALE_MIX_MANUAL_PAUSE_PLAY"

        const val WHALE_MIX_COMPLETE_PLAY = "WHALE_MIX_COMPLETE_PLAY"

        const val WHALE_MIX_VIDEO_SECOND_FRAME = "WHALE_MIX_VIDEO_SECOND_FRAME"

        const val WHALE_MIX_VIDEO_LOADING_START = "WHALE_MIX_VIDEO_LOADING_START"

        const val WHALE_MIX_VIDEO_LOADING_END = "WHALE_MIX_VIDEO_LOADING_END"

        const val WHALE_MIX_RENDERING_VIEW_FIRST_FRAME = "WHALE_MIX_RENDERING_VIEW_FIRST_FRAME"

        const val WHALE_MIX_PLAYING_ERROR = "WHALE_MIX_PLAYING_ERROR"
    }

}
