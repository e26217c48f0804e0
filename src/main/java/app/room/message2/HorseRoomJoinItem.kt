/*
 * Wraps a join-room message model as a room message of type 15 whose identity is the wrapped
 * model. Equals and hashCode both defer to that model, so two items wrapping equal models compare
 * equal. Each override first calls PatchProxy and returns its result whenever that result is not
 * the PatchProxyResult class object.
 */
package app.room.message2

import com.kwai.hisense.live.data.model.message.JoinRoomMessageModel
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

class HorseRoomJoinItem(val roomChangeMessage: JoinRoomMessageModel) : RoomMessageState() {
    override fun getMessageType(): Int = 15

    override fun dispatch(type: Int) {}
    override fun toString(): String {
        val proxyResult = PatchProxy.apply(null, this, HorseRoomJoinItem::class.java, "2")
        // Only the PatchProxyResult class object means the normal body runs. Any other value is
        // cast to String, so a non-String result would throw ClassCastException.
        if (proxyResult != PatchProxyResult::class.java) {
            return proxyResult as String
        }
        return "RoomJoinWithHorseMessage(roomChangeMessage=$roomChangeMessage)"
    }

    override fun hashCode(): Int {
        val proxyResult = PatchProxy.apply(null, this, HorseRoomJoinItem::class.java, "3")
        if (proxyResult != PatchProxyResult::class.java) {
            return (proxyResult as Number).toInt()
        }
        return roomChangeMessage.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        val proxyResult = PatchProxy.applyOneRefs(other, this, HorseRoomJoinItem::class.java, "4")
        if (proxyResult != PatchProxyResult::class.java) {
            return proxyResult as Boolean
        }
        if (this === other) return true
        if (other !is HorseRoomJoinItem) return false
        if (roomChangeMessage != other.roomChangeMessage) return false
        return true
    }

}
