/*
 * Wraps a guess-song game's info as room message type 32; status changes are ignored.
 */
package app.room.message2

import com.kwai.hisense.live.module.room.playmode.interestgame.musicgame.model.GuessSongGameInfo

class GuessSongGameMessage(
    val gameInfo: GuessSongGameInfo
) : RoomMessageState() {

    override fun getMessageType(): Int {
        return 32
    }

    override fun onStatusChanged(status: Int) {}
}
