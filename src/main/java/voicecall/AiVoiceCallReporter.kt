/*
 * Builds a string map for each AI voice call event and sends it to
 * KanasReporter.reportCustomStatWithMap under a fixed event key, always with false as the third
 * argument. Each method fills its map in one pass from its arguments. Null arguments are stored as
 * null values rather than dropped, except the optional receiveFirstIndex. The latency report also
 * derives an rtcLatency figure from the other stage costs. The object keeps no state, so the
 * methods may be called in any order.
 */
package voicecall

import app.analytics.KanasReporter
import com.zalmevik.features.social.voicecall.module.call.model.VoiceCallLatency

object AiVoiceCallReporter {

    /**
     *  room_id: 房间id
     *  botId: 通话的bot的id
     *  rtcLatency: 总耗时减去其余各阶段耗时再减 20
     */
    fun reportCostDetail(latencyInfo: VoiceCallLatency) {
        // The map allows null values, so a missing id still appears as a key mapped to null.
        val params: MutableMap<String, String?> = HashMap()
        params["room_id"] = latencyInfo.roomId
        params["botId"] =  latencyInfo.botId
        params["sessionId"] =  latencyInfo.sessionId
        params["roundId"] = latencyInfo.roundId
        params["totalCost"] = latencyInfo.totalFirstAudioCost.toString()
        params["asrLatency"] = latencyInfo.asrLatency.toString()
        params["aiBotLatency"] = latencyInfo.aiBotLatency.toString()
        params["firstTtsLatency"] = latencyInfo.firstTtsLatency.toString()
        params["pushStreamLatency"] = latencyInfo.pushStreamLatency.toString()
        params["joinRoomLatency"] = latencyInfo.joinRoomLatency.toString()
        // This is the remainder after subtracting the five stage costs and a constant 20 from the
        // total. For example, total 1000, asr 200, bot 300, tts 150, join 100 and push 50 give
        // 180. The value is not clamped, so it goes negative when the stages add up to more than
        // the total.
        params["rtcLatency"] = (latencyInfo.totalFirstAudioCost - latencyInfo.asrLatency - latencyInfo.aiBotLatency - latencyInfo.firstTtsLatency - latencyInfo.joinRoomLatency - latencyInfo.pushStreamLatency - 20).toString()

        KanasReporter.reportCustomStatWithMap(
            "AI_VOICE_CALL_COST_DETAIL", params, false
        )
    }

    /**
     * 播放错误上报
     *
     */
    fun reportRtcPlayError(
        roomId: String?,
        botId: String?,
        sessionId: String?,
        playRoundId: String?,
        waitRoundId: String?,
        playSessionId: String?
    ) {
        val params: MutableMap<String, String?> = HashMap()
        params["room_id"] = roomId
        params["botId"] = botId
        params["sessionId"] = sessionId
        // playRoundId and waitRoundId are stored side by side unchanged, and nothing here compares
        // them.
        params["playRoundId"] = playRoundId
        params["waitRoundId"] = waitRoundId
        params["playSessionId"] = playSessionId
        KanasReporter.reportCustomStatWithMap(
            "AI_VOICE_CALL_RTC_PLAY_ERROR", params, false
        )
    }

    /**
     * 播放重复上报
     */
    fun reportRtcPlayRepeat(
        roomId: String?,
        botId: String?,
        sessionId: String?,
        roundId: String?,
        roundIndex: String
    ) {
        val params: MutableMap<String, String?> = HashMap()
        params["room_id"] = roomId
        params["botId"] = botId
        params["sessionId"] = sessionId
        params["roundId"] = roundId
        // roundIndex is the only non-null parameter here, so this key always has a value.
        params["roundIndex"] = roundIndex
        KanasReporter.reportCustomStatWithMap(
            "AI_VOICE_CALL_RTC_PLAY_REPEAT", params, false
        )
    }

    /**
     * @param receiveFirstIndex: 为 null 时不上报该字段
     */
    fun reportRtcStreamMessage(
        roomId: String?,
        botId: String?,
        sessionId: String?,
        roundId: String?,
        result: Int,
        receiveFirstIndex: Boolean? = null
    ) {
        val params: MutableMap<String, String?> = HashMap()
        params["room_id"] = roomId
        params["botId"] = botId
        params["sessionId"] = sessionId
        params["roundId"] = roundId
        params["result"] = result.toString()
        // The key is added only when receiveFirstIndex is non-null, encoded as 1 for true and 0
        // for false. The key string is sent exactly as written, since it is the reported field
        // name.
        receiveFirstIndex?.let {
            params["receive_rirst_index"] = (if (it) 1 else 0).toString()
        }
        KanasReporter.reportCustomStatWithMap(
            "AI_VOICE_CALL_RTC_STREAM_MESSAGE", params, false
        )
    }

    /**
     * @param errorType: 错误类型
     * @param errorMsg: 错误信息
     */
    fun reportExceptionRate(
        roomId: String?,
        botId: String?,
        sessionId: String?,
        errorType: String?,
        errorMsg: String?
    ) {
        val params: MutableMap<String, String?> = HashMap()
        params["room_id"] = roomId
        params["botId"] = botId
        params["sessionId"] = sessionId
        // Unlike botId and sessionId, the error fields use snake_case keys.
        params["error_type"] = errorType
        params["error_msg"] = errorMsg
        KanasReporter.reportCustomStatWithMap(
            "AI_VOICE_CALL_EXCEPTION_RATE",params,false,
        )
    }

    /**
     * Reports one ASR outcome keyed by request_id rather than by a round id.
     */
    fun reportAsrResult(
        roomId: String?,
        botId: String?,
        sessionId: String?,
        requestId: String?,
        asrResult: Int,
        errorMsg: String?,
        asrCode: String?,
        asrStatus: String?
    ) {
        val params: MutableMap<String, String?> = HashMap()
        params["room_id"] = roomId
        params["botId"] = botId
        params["sessionId"] = sessionId
        params["request_id"] = requestId
        // asrResult becomes its decimal string, while the message, code and status strings are
        // sent untouched, null included.
        params["asr_result"] = asrResult.toString()
        params["error_msg"] = errorMsg
        params["asr_code"] = asrCode
        params["asr_status"] = asrStatus
        KanasReporter.reportCustomStatWithMap(
            "AI_VOICE_CALL_ASR_RESULT",params,false,
        )
    }
}
