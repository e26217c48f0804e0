/*
 * Wraps an invite message and an optional club info as a room message of type 37. The room user is
 * taken from the message at init.
 */
package app.room.message2

import com.kwai.hisense.live.data.model.message.SelleNixInviteMessageModel
import com.kwai.hisense.live.data.service.response.SimpleSelleNixInfo
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

class SelleNixInviteItem(
    val message: SelleNixInviteMessageModel,
    var clubInfo: SimpleSelleNixInfo?
) :
    RoomMessageState() {
    override fun getMessageType(): Int = 37

    override fun dispatch(type: Int) {
    }

    fun hasClubLevel(): Boolean {
        val proxyResult = PatchProxy.apply(null, this, SelleNixInviteItem::class.java, "1")
        if (proxyResult != PatchProxyResult::class.java) {
            return proxyResult as Boolean
        }
        // Returns true only when clubInfo is non-null and its level is above 0. For example, level
        // 0 and a null clubInfo both give false.
        return clubInfo != null && if (clubInfo != null)
            clubInfo!!.level > 0
        else
            0 > 0
    }

    init {
        roomUser = message.roomUser
    }
}
