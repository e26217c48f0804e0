/*
 * Holds one user's volume reading, and its secondary constructor copies uid, volume and vad from
 * the engine's volume info.
 */
package app.rtc.stats

import com.kwai.video.krtc.rtcengine.RtcEngineAudioVolumeInfo

/**
 * 音频音量
 */
class AudioVolumeInfo() {
    /**
     * 用户ID
     */
    var uid: String = ""

    /**
     * 音量
     */
    var volume = 0

    /**
     * 声音状态
     */
    var vad = 0

    /**
     * 流音量
     */
    var level = 0.0

    constructor(info: RtcEngineAudioVolumeInfo) :
    this() {
        uid = info.uid
        volume = info.volume
        vad = info.vad
    }
}
