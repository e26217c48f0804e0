/*
 * Carries one playback event from the mix player: an action string from the companion list, the
 * item id, position and progress, a session id, a cache speed and error details. Each String
 * property has a setter that first calls PatchProxy.applyVoidOneRefs and skips the assignment when
 * that returns true; the numeric and boolean fields are plain.
 */
package com.zalmevik.features.feed.main.barrage.module.feed.playerControl

import com.kwai.robust.PatchProxy

class WhaleMixPlayEvent {

    var mAction: String = ""
        set(value) {
            // A true result means the patch handled the assignment, so the field keeps its old
            // value.
            if (PatchProxy.applyVoidOneRefs(value, this, WhaleMixPlayEvent::class.java, "1")) return
            field = value
        }

    var id: String = ""
        set(value) {
            if (PatchProxy.applyVoidOneRefs(value, this, WhaleMixPlayEvent::class.java, "2")) return
            field = value
        }
    var mPos = 0
    var mProgress = 0
    var mRealStart = false
    /**
     * -1.0 is the value before any cache speed is set.
     */
    var cacheSpeed = -1.0
    var mSessionId = 0L
    var errorCode: String = ""
        set(value) {
            if (PatchProxy.applyVoidOneRefs(value, this, WhaleMixPlayEvent::class.java, "3")) return
            field = value
        }
    var errorMsg: String = ""
        set(value) {
            if (PatchProxy.applyVoidOneRefs(value, this, WhaleMixPlayEvent::class.java, "4")) return
            field = value
        }

    companion object {
        /**
         * Each action value is the same text as its constant name, so logged actions read as the
         * constant names.
         */
        const val WHALE_MIX_START_PLAY = "WHALE_MIX_START_PLAY"                            // 开始播放
        const val WHALE_MIX_RENDERING_VIEW_FIRST_FRAME = "WHALE_MIX_RENDERING_VIEW_FIRST_FRAME" // 第一帧渲染
        const val WHALE_MIX_VIDEO_SECOND_FRAME = "WHALE_MIX_VIDEO_SECOND_FRAME"            // 视频第二帧渲染
        const val WHALE_MIX_VIDEO_LOADING_START =
            "WHALE_MIX_VIDEO_LOADING_START"                    // 播放加载中
        const val WHALE_MIX_VIDEO_LOADING_END = "WHALE_MIX_VIDEO_LOADING_END"                    // 播放加载结束
        const val WHALE_MIX_MANUAL_PAUSE_PLAY = "WHALE_MIX_MANUAL_PAUSE_PLAY"                    // 视频手动暂停
        const val WHALE_MIX_PAUSE_PLAY = "WHALE_MIX_PAUSE_PLAY"                    // 视频暂停
        const val WHALE_MIX_PLAYING = "WHALE_MIX_PLAYING"                            // 视频播放进度
        const val WHALE_MIX_COMPLETE_PLAY = "WHALE_MIX_COMPLETE_PLAY"                    // 视频播放结束
        const val WHALE_MIX_PLAYING_ERROR = "WHALE_MIX_PLAYING_ERROR"                // 视频播放错误
    }
}
