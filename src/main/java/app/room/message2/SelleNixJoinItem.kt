/*
 * Wraps a join message with the joiner's and the target's club info as a room message of type 38.
 * Init fixes the notice text and takes the room user from the message.
 */
package app.room.message2

import com.kwai.hisense.live.data.model.message.SelleNixJoinMessageModel
import com.kwai.hisense.live.data.service.response.SimpleSelleNixInfo
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

class SelleNixJoinItem(
    val message: SelleNixJoinMessageModel,
    var clubInfo: SimpleSelleNixInfo?,
    var targetClubInfo: SimpleSelleNixInfo?
) : RoomMessageState() {
    var noticeText = ""
    override fun getMessageType(): Int = 38
    val visible: Boolean = true

    override fun dispatch(type: Int) {}

    fun hasClubLevel(): Boolean {
        val proxyResult = PatchProxy.apply(null, this, SelleNixJoinItem::class.java, "2")
        if (proxyResult != PatchProxyResult::class.java) {
            return proxyResult as Boolean
        }
        // Checks only clubInfo, never targetClubInfo, and returns true when it exists with a level
        // above 0.
        return clubInfo != null && if (clubInfo != null)
            clubInfo!!.level > 0
        else 0 > 0
    }

    init {
        noticeText = "送陪伴卡加入陪伴团"
        roomUser = message.user
    }
}
