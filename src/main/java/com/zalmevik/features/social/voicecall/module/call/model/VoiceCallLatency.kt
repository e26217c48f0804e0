package com.zalmevik.features.social.voicecall.module.call.model

/**
 * Latency figures for one round of a call with a bot; every timing field stays 0 until it is set.
 */
data class VoiceCallLatency(
    val roomId:String,
    val botId:String,
    var sessionId:String = "",
    var roundId:String = "",
    var totalFirstAudioCost:Long = 0, // 机器人第一字音频与用户说话准结束的端到端时延，用户快思考时间 + 端到端时延 + TTS 解码时延 = 拟人化的说话延时。（用户说完话之后到 TTS 音频出来之前用户听到的静默时间）
    var asrLatency:Long = 0, // ASR 时延
    var aiBotLatency:Long = 0, // AI BOT 服务时延
    var firstTtsLatency:Long = 0, // 首次 TTS 时延
    var pushStreamLatency:Long = 0, // TTS 音频推流时延
    var joinRoomLatency:Long = 0, // 机器人进入房间时延
)
