/*
 * Copies one remote uid's received audio figures from the RTC engine's remote stats, renaming
 * fields such as networkTransportDelay to networkDelay; duration, stallCount and stallTime stay 0
 * in that constructor.
 */
package ktv.stats

import com.kwai.video.krtc.KWAryaStats

class RemoteAudioStats {
    var uid: String = ""
    var duration = 0
    var networkDelay = 0
    var jitterDelay = 0
    var audioLossRate = 0
    var channelCount = 0
    var sampleRate = 0
    var bitrate = 0
    var stallCount = 0
    var stallTime = 0

    constructor() {}
    constructor(source: KWAryaStats.KWAryaRemoteAudioStats) {
        uid = source.uid
        networkDelay = source.networkTransportDelay
        jitterDelay = source.jitterBufferDelay
        audioLossRate = source.audioLossRate
        channelCount = source.numChannels
        sampleRate = source.receivedSampleRate
        bitrate = source.receivedBitrate
    }
}
