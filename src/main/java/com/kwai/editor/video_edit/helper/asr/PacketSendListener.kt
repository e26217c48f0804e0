/*
 * Handles the network outcome of one outgoing engine message. A response is only logged, with its
 * error code and UTF-8 payload. A failure is passed to the engine's localNetWorkError and logged
 * as a warning.
 */
package com.kwai.editor.video_edit.helper.asr

import app.logging2.ImLogger as KLog
import com.google.protobuf.MessageLite
import com.kuaishou.protobuf.livestream.stentor.StentorMMU.RtSpeechRecognitionRequest
import com.kwai.chat.kwailink.client.SendPacketListener
import com.kwai.chat.kwailink.data.PacketData
import java.nio.charset.StandardCharsets

class PacketSendListener(
        private val manager: AsrAudioFixManager,
    private val lite: MessageLite
) : SendPacketListener {
    override fun onResponse(packetData: PacketData) {
        KLog.verboseWithThrowable("Asr", "AsrLog: " + "onSendMessage onResponse: ${packetData.errorCode} " +
                "data:${packetData.data.toString(StandardCharsets.UTF_8)}")
    }

    override fun onFailed(code: Int, errorInfo: String) {
        manager.asrV2?.localNetWorkError(code, errorInfo)
        // Only recognition requests carry a request id for the manager's callback; other message
        // types reach only the engine and the log.
        if (lite is RtSpeechRecognitionRequest) {
            val request: RtSpeechRecognitionRequest = lite
            manager.callback?.logError(request.reqId,code,errorInfo)
        }
        KLog.warn("Asr","AsrLog: onSendMessage onFailed: $code" + "message: $errorInfo")
    }

}
