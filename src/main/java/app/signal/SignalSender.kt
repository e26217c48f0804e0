/*
 * Sends protobuf messages as signal packets through KwaiSignalManager and passes each response or
 * failure back to the caller's listener. send serialises the message into a PacketData under the
 * given command and hands it to sendAsync with a wrapping listener. The wrapper only forwards
 * callbacks, but each of its methods, like send, first lets PatchProxy take over the call and
 * skips the normal path when it does.
 */
package app.signal

import com.google.protobuf.GeneratedMessageV3
import com.kwai.chat.kwailink.client.SendPacketListener
import com.kwai.chat.kwailink.data.PacketData
import com.kwai.chat.sdk.signal.KwaiSignalManager

object SignalSender {

    /**
     * Timeout given to sendAsync when the caller passes none.
     */
    private const val DEFAULT_TIMEOUT = 10000

    fun send(command: String,
             messageV3: GeneratedMessageV3,
             sendRequestListener: SendPacketListener,
             timeout: Int = DEFAULT_TIMEOUT,
             needResponseAck: Boolean = false) {
        //以下为KwaiPatchProxy注入代码，请勿修改
        if (com.kwai.robust.PatchProxy.isSupport(SignalSender::class.java) && com.kwai.robust.PatchProxy.applyVoid(arrayOf(command, messageV3, sendRequestListener, timeout, needResponseAck), this, SignalSender::class.java, "1")) {
            // A patch handled the whole call, so nothing is sent.
            return
        }
        //以上为KwaiPatchProxy注入代码，请勿修改
        val packetData = PacketData()
        packetData.setCommand(command)
        // The packet payload is the message's serialised protobuf bytes, so the receiver must
        // parse it with the same message type.
        packetData.setData(messageV3.toByteArray())
        val listener = ResponseListenerWrapper(sendRequestListener)
        KwaiSignalManager.getInstance().sendAsync(packetData, timeout, 0, listener, needResponseAck)
    }

    /**
     * Forwards onResponse and onFailed to the wrapped listener unchanged, unless a patch
     * intercepts that callback first.
     */
    private class ResponseListenerWrapper constructor(val listener: SendPacketListener) : SendPacketListener {
        override fun onResponse(data: PacketData) {
            // 以下为KwaiRobust注入代码，请勿修改
            if (com.kwai.robust.PatchProxy.applyVoidOneRefs(data, this, ResponseListenerWrapper::class.java, "1")) return
            // 以上为KwaiRobust注入代码，请勿修改
            listener.onResponse(data)
        }

        override fun onFailed(code: Int, errMsg: String) {
            // 以下为KwaiRobust注入代码，请勿修改
            if (com.kwai.robust.PatchProxy.isSupport(ResponseListenerWrapper::class.java) && com.kwai.robust.PatchProxy.applyVoidTwoRefs(code, errMsg, this, ResponseListenerWrapper::class.java, "2")) return
            // 以上为KwaiRobust注入代码，请勿修改
            listener.onFailed(code, errMsg)
        }
    }
}
