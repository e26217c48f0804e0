/*
 * Serializes a protobuf message into a PacketData under the given command name and sends it
 * asynchronously through KwaiSignalManager with a 10-second timeout. The caller's listener is
 * wrapped, so each response or failure first passes through PatchProxy and is then forwarded
 * unchanged to the caller.
 */
package app.media

import com.google.protobuf.MessageLite
import com.kwai.chat.kwailink.client.SendPacketListener
import com.kwai.chat.kwailink.data.PacketData
import com.kwai.chat.sdk.signal.KwaiSignalManager
import com.kwai.robust.PatchProxy

public object SignalSender {
    /**
     * Timeout in milliseconds, passed straight to sendAsync.
     */
    public const val TIMEOUT_MS: Int = 10000
    
    /**
     * Forwards both callbacks to originalListener unless PatchProxy reports that it handled them.
     */
    private class ListenerWrapper(private val originalListener: SendPacketListener) : SendPacketListener {
        public override fun onResponse(packetData: PacketData) {
            if (PatchProxy.applyVoidOneRefs(packetData, this, ListenerWrapper::class.java, "1")) {
                return
            }
            
            originalListener.onResponse(packetData)
        }
        
        public override fun onFailed(errorCode: Int, message: String) {
            // onFailed checks isSupport before applyVoidTwoRefs, while onResponse calls
            // applyVoidOneRefs directly.
            if (PatchProxy.isSupport(ListenerWrapper::class.java) && PatchProxy.applyVoidTwoRefs(errorCode, message, this, ListenerWrapper::class.java, "2")) {
                return
            }
            
            originalListener.onFailed(errorCode, message)
        }
    }
    
    public fun <T : MessageLite> sendMessage(messageV3: MessageLite, responseClass: Class<T>, sendRequestListener: SendPacketListener, serviceName: String?) {
        if (PatchProxy.applyVoidFourRefs(messageV3, responseClass, sendRequestListener, serviceName, this, SignalSender::class.java, "2")) {
            return
        }
        
        val packetData = PacketData()
        packetData.setCommand(serviceName)
        packetData.setData(messageV3.toByteArray())
        val wrappedListener = ListenerWrapper(sendRequestListener)
        // The wrapper, not the caller's listener, is registered, so both callbacks pass through
        // ListenerWrapper.
        KwaiSignalManager.getInstance().sendAsync(packetData, TIMEOUT_MS, 0, wrappedListener, true)
    }
}
