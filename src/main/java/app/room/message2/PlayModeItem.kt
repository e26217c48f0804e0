/*
 * A room message item of type 13 that carries only a play mode name.
 */
package app.room.message2

class PlayModeItem(
        val playModeName: String
) : RoomMessageState() {

    override fun dispatch(action: Int) {
    }

    override fun getMessageType(): Int = 13
}
