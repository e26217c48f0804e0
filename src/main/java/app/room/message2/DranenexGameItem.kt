/*
 * Wraps a RoomDranenexGameInfo as a room message item of type 31, whose dispatch does nothing.
 */
package app.room.message2

import com.kwai.hisense.live.module.room.playmode.interestgame.dranenex.model.RoomDranenexGameInfo

class DranenexGameItem(
    val gameInfo: RoomDranenexGameInfo
) : RoomMessageState() {

    override fun dispatch(action: Int) {}

    override fun getMessageType(): Int = 31
}
