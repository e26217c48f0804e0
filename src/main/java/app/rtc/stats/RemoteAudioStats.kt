/*
 * Holds one remote user's audio statistics, and its secondary constructor copies seven of its
 * fields from the engine's remote audio stats object.
 */
package app.rtc.stats

import com.kwai.video.krtc.KWAryaStats

/**
 * 远端用户音频统计信息
 */
@Suppress("PropertyName")
class RemoteAudioStats() {
    /**
     * 用户ID
     */
    @JvmField
    var uid: String = ""

    /**
     * 传输延迟
     */
    var networkTransportDelay = 0

    /**
     * 组包延迟
     */
    var jitterBufferDelay = 0

    /**
     * 音频丢包率
     */
    var audioLossRate = 0

    /**
     * 音频通道数
     */
    var numChannels = 0

    /**
     * 接收采样率
     */
    var receivedSampleRate = 0

    /**
     * 接收码率
     */
    var receivedBitrate = 0

    /**
     * 扩展数据
     */
    var extraValue = 0

    /**
     * 备用数据
     */
    var spareValue = 0

    /**
     * 预留数据
     */
    var reservedValue = 0

    constructor(stats: KWAryaStats.KWAryaRemoteAudioStats) : this() {
        uid = stats.uid
        networkTransportDelay = stats.networkTransportDelay
        jitterBufferDelay = stats.jitterBufferDelay
        audioLossRate = stats.audioLossRate
        numChannels = stats.numChannels
        receivedSampleRate = stats.receivedSampleRate
        receivedBitrate = stats.receivedBitrate
    }

}
