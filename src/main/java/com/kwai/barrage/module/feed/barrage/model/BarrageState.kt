/*
 * Mutable snapshot of video playback and voice-barrage settings, with status enums, preview result
 * codes and a shallow clone for handing out copies.
 */
package com.kwai.barrage.module.feed.barrage.model

import java.io.Serializable

class BarrageState : Serializable, Cloneable {

    companion object {
        const val PREVIEW_SUCCESS = 1
        const val PREVIEW_ERROR_UN_OPEN_BARRAGE = 2
        const val PREVIEW_ERROR_PRODUCT_UN_OPEN_BARRAGE = 3
        const val PREVIEW_ERROR_UN_PICK = 4
        const val PREVIEW_ERROR_PICK_MAX_COUNT = 5
        const val PREVIEW_ERROR_UN_OPEN_BARRAGE_AND_UN_BIND_PHONE = 6
    }

    enum class PlayStatus {
        NONE,
        ERROR,
        PAUSE,
        PLAYING,
        LOADING,
        SEEK,
        BUFFERING,
        END
    }

    enum class ViewStatus {
        CLOSE,
        OPEN,
        NONE,
        FORCE_CLOSE
    }

    enum class MuteStatus {
        MUTE, UNMUTE, NONE
    }

    enum class BarragePlayStatus {
        STOP, PLAY, NONE
    }

    enum class EnableStatus {
        OPEN, CLOSE, NONE
    }

    /**
     * 当前播放到的时间节点
     */
    var currentPlayTime: Long = 0L
    /**
     * 视频播放状态
     */
    var playStatus: PlayStatus = PlayStatus.NONE
    /**
     * 静音状态
     */
    var muteStatus: MuteStatus = MuteStatus.UNMUTE

    /**
     * 弹幕播放状态
     */
    var barragePlayStatus: BarragePlayStatus = BarragePlayStatus.NONE

    /**
     * 是否展示语音弹幕
     */
    var viewStatus: ViewStatus = ViewStatus.NONE

    /**
     * 是否可以播放语音弹幕，默认是关闭的
     */
    var enableStatus: EnableStatus = EnableStatus.CLOSE

    /**
     * Resets only the playback and mute state; play time, barrage play, view and enable statuses
     * keep their values.
     */
    fun clear(){
        playStatus = PlayStatus.NONE
        muteStatus = MuteStatus.UNMUTE
    }

    /**
     * True only when the view is OPEN and playback is enabled; with the default enableStatus of
     * CLOSE it stays false until both are set.
     */
    fun isStatusValid(): Boolean {
        return viewStatus == ViewStatus.OPEN &&
                enableStatus == EnableStatus.OPEN
    }

    /**
     * Object.clone copies each field; every field shown is a Long or an enum, so the copy shares
     * no mutable state.
     */
    public override fun clone(): BarrageState {
        return super.clone() as BarrageState
    }
}
