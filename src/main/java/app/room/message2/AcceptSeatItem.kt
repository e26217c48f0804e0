/*
 * Builds a room chat item that announces a user taking a seat, from either an accepted-apply or an
 * accepted-invite message. Both constructors set the user and choose the seat text by the same
 * rule. The item reports message type 6, and its dispatch does nothing.
 */
package app.room.message2

import com.zalmevik.framework.common.model.music.MusicInfo
import com.kwai.hisense.live.component.room.RoomModeChecker
import com.kwai.hisense.live.data.model.message.AcceptApplyMessageModel
import com.kwai.hisense.live.data.model.message.AcceptInviteMessageModel
import com.kwai.hisense.live.module.room.playmode.songhall.ui.OrderSongHallListFragment

class AcceptSeatItem() : RoomMessageState() {
    /**
     * Starts as an empty string, and each message constructor replaces it with one of the two seat
     * texts.
     */
    var seatText: String? = ""
    var musicInfo: MusicInfo? = null

    override fun dispatch(action: Int) {
    }

    override fun getMessageType(): Int = 6

    constructor(message: AcceptApplyMessageModel) : this() {
        this.roomUser = message.user
        // In order-song mode a user on the boss seat gets a dedicated text
        this.seatText =
            if (RoomModeChecker.isOrderSongOrCompanionMode() && OrderSongHallListFragment.isSongHallSeat(message.user.singPosition)) {
                "已上座老板位"
            } else {
                "已上麦"
            }
    }

    /**
     * Uses the same boss-seat check as the apply constructor, so accepted invites and accepted
     * applies read alike.
     */
    constructor(message: AcceptInviteMessageModel) : this() {
        this.roomUser = message.user
        this.seatText =
            if (RoomModeChecker.isOrderSongOrCompanionMode() && OrderSongHallListFragment.isSongHallSeat(message.user.singPosition)) {
                "已上座老板位"
            } else {
                "已上麦"
            }
    }
}
