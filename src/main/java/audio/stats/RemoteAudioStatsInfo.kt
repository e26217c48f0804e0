/*
 * Flattens a remote user's received-audio statistics from either the Agora engine or the krtc
 * engine into one mutable record with a string uid.
 */
package audio.stats

import com.kwai.video.krtc.KWAryaStats
import io.agora.rtc2.IRtcEngineEventHandler

class RemoteAudioStatsInfo {
    var uid = ""

    var quality = 0 //音频质量

    var networkDelay = 0


    var jitterDelay = 0    //抖动延时

    var audioLossRate = 0   //丢包率

    var channelCount = 0

    var sampleRate = 0

    var bitrate = 0
    var frozenTime = 0   //卡顿时长
    var frozenRate = 0   //卡顿率

    /**
     * Neither constructor sets score or defaultScore, so they keep their initial 0 and 60.
     */
    var score = 0

    var defaultScore = 60

    constructor() {
    }

    constructor(source: IRtcEngineEventHandler.RemoteAudioStats) {
        // The numeric Agora uid becomes a string to match the krtc uid type.
        uid = source.uid.toString()
        quality = source.quality

        networkDelay = source.networkTransportDelay

        jitterDelay = source.jitterBufferDelay


        audioLossRate = source.audioLossRate

        channelCount = source.numChannels

        sampleRate = source.receivedSampleRate

        bitrate = source.receivedBitrate

        frozenTime = source.totalFrozenTime
        frozenRate = source.frozenRate
    }

    /**
     * quality, frozenTime and frozenRate are not read from this source and stay 0.
     */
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
