/*
 * Converts a per-user volume report from either the Agora event handler or the krtc engine into
 * one mutable shape, with the uid held as a string.
 */
package audio.stats

import com.kwai.video.krtc.rtcengine.RtcEngineAudioVolumeInfo
import io.agora.rtc2.IRtcEngineEventHandler

class AudioVolumeInfo {
    /** ID of the user. */
    var uid: String = ""

    /** The volume of the user. */
    var volume: Int = 0

    /** Voice activity status. */
    var vad: Int = 0
    var voicePitch: Double = 0.0

    constructor() {
    }

    constructor(
        source: IRtcEngineEventHandler.AudioVolumeInfo
    ) {
        uid = source.uid.toString()
        volume = source.volume
        vad = source.vad
        voicePitch = source.voicePitch
    }

    /**
     * voicePitch is not set from this source and stays 0.0.
     */
    constructor(source: RtcEngineAudioVolumeInfo) {
        uid = source.uid
        volume = source.volume
        vad = source.vad
    }


}
