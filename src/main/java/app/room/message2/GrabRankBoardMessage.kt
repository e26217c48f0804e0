/*
 * Carries a grab-mode rank board as room message type 12, ignoring status changes.
 */
package app.room.message2

import com.kwai.hisense.live.module.room.playmode.solteza.model.GrabRankBoard

class GrabRankBoardMessage(
    val rankBoard: GrabRankBoard
) : RoomMessageState() {

    override fun getMessageType() = 12

    override fun onStatusChanged(status: Int) {}
}
