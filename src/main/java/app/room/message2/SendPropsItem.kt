/*
 * Wraps a send-props message as a room message of type 33 whose equality and hash come only from
 * the wrapped message. Count plays no part, so two items with equal messages but different counts
 * are equal. Each override returns the PatchProxy result instead whenever that result is not the
 * PatchProxyResult class object.
 */
package app.room.message2

import com.kwai.hisense.live.data.model.message.SendPropsMsgModel
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

class SendPropsItem(val message: SendPropsMsgModel) : RoomMessageState() {
    override fun getMessageType(): Int = 33

    /**
     * Starts at 0 and is never filled from the message here.
     */
    var count: Int = 0
    override fun dispatch(type: Int) {}

    override fun toString(): String {
        val proxyResult = PatchProxy.apply(null, this, SendPropsItem::class.java, "2")
        if (proxyResult != PatchProxyResult::class.java) {
            return proxyResult as String
        }
        return "SendPropsMessageModel(message=$message)"
    }

    override fun hashCode(): Int {
        val proxyResult = PatchProxy.apply(null, this, SendPropsItem::class.java, "3")
        if (proxyResult != PatchProxyResult::class.java) {
            return (proxyResult as Number).toInt()
        }
        return message.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        val proxyResult = PatchProxy.applyOneRefs(other, this, SendPropsItem::class.java, "4")
        if (proxyResult != PatchProxyResult::class.java) {
            return proxyResult as Boolean
        }
        if (this === other) return true
        if (other !is SendPropsItem) return false
        if (message != other.message) return false
        return true
    }

}
