/*
 * Copies uid, volume and vad from an RTC engine volume report; weight is left at 0.0.
 */
package ktv.stats

import com.kwai.video.krtc.rtcengine.RtcEngineAudioVolumeInfo

class AudioVolumeInfo {
    var uid: String = ""
    var volume = 0
    var vad = 0
    var weight = 0.0

    constructor() {}
    constructor(source: RtcEngineAudioVolumeInfo) {
        uid = source.uid
        volume = source.volume
        vad = source.vad
    }

}
