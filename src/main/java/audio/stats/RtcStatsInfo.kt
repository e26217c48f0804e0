/*
 * Snapshots one Agora RtcStats report into a mutable object whose fields copy the source one to
 * one under the same names. Byte counts, bit rates, loss rates and delays are Ints, and CPU and
 * memory usages are Doubles.
 */
package audio.stats

import io.agora.rtc2.IRtcEngineEventHandler

/**
 * The explicit public modifiers change nothing, since Kotlin members are public by default.
 */
public class RtcStatsInfo {

    /**
     * 应用程序从启用通道到离开频道的时间（单位：秒）
     */
    public var totalDuration = 0

    /**
     * 总发送字节
     */
    public var txBytes = 0

    /**
     * 总接受字节
     */
    public var rxBytes = 0

    /**
     * 总发送音频字节
     */
    public var txAudioBytes = 0

    /**
     * 总发送视频字节
     */
    public var txVideoBytes = 0

    /**
     * 总接受音频字节
     */
    public var rxAudioBytes = 0

    /**
     * 总接收视频字节
     */
    public var rxVideoBytes = 0

    /**
     * 当前发送速率（kbps）
     */
    public var txKBitRate = 0

    /**
     * 当前接受速率（kbps）
     */
    public var rxKBitRate = 0

    /**
     * 当前发送音频速率（kbps）
     */
    public var txAudioKBitRate = 0

    /**
     * 当前接收音频速率（kbps）
     */
    public var rxAudioKBitRate = 0

    /**
     * 当前发送视频速率（kbps）
     */
    public var txVideoKBitRate = 0

    /**
     * 当前接收视频速率（kbps）
     */
    public var rxVideoKBitRate = 0

    /**
     * 当前会话中的用户数
     */
    public var users = 0

    /**
     * 客户端到服务器的延时（ms）
     */
    public var lastmileDelay = 0

    /**
     * 上行丢包率（%）
     */
    public var txPacketLossRate = 0

    /**
     * 下行丢包率（%）
     */
    public var rxPacketLossRate = 0

    /**
     * 该设备的 CPU 使用率（%）
     */
    public var cpuTotalUsage = 0.0

    /**
     * sdk的cpu使用率
     */
    public var cpuAppUsage = 0.0

    /**
     * rtt数据
     */
    public var gatewayRtt = 0

    /**
     * sdk 内存使用率（%）
     */
    public var memoryAppUsageRatio = 0.0

    /**
     * 系统内存使用率（%）
     */
    public var memoryTotalUsageRatio = 0.0

    /**
     * SDK 内存使用量（KB）
     */
    public var memoryAppUsageInKbytes = 0

    /**
     * Leaves every counter at 0 and every usage at 0.0.
     */
    constructor() {
    }

    /**
     * Copies each value once at construction, so later changes to the source do not show up here.
     */
    constructor(source: IRtcEngineEventHandler.RtcStats) {
        totalDuration = source.totalDuration
        txBytes = source.txBytes
        rxBytes = source.rxBytes
        txAudioBytes = source.txAudioBytes
        txVideoBytes = source.txVideoBytes
        rxAudioBytes = source.rxAudioBytes
        rxVideoBytes = source.rxVideoBytes
        txKBitRate = source.txKBitRate
        rxKBitRate = source.rxKBitRate
        txAudioKBitRate = source.txAudioKBitRate
        rxAudioKBitRate = source.rxAudioKBitRate
        txVideoKBitRate = source.txVideoKBitRate
        rxVideoKBitRate = source.rxVideoKBitRate
        users = source.users
        // lastmileDelay and the two loss rates are copied as Ints with no rounding or scaling.
        lastmileDelay = source.lastmileDelay
        txPacketLossRate = source.txPacketLossRate
        rxPacketLossRate = source.rxPacketLossRate
        // Both CPU values stay Doubles and keep their fractional part.
        cpuTotalUsage = source.cpuTotalUsage
        cpuAppUsage = source.cpuAppUsage
        gatewayRtt = source.gatewayRtt
        memoryAppUsageRatio = source.memoryAppUsageRatio
        memoryTotalUsageRatio = source.memoryTotalUsageRatio
        memoryAppUsageInKbytes = source.memoryAppUsageInKbytes
    }
}
