/*
 * Holds a result object as a room message of type 34, and dispatch ignores its argument.
 */
package app.room.message2

import com.kwai.hisense.live.module.room.playmode.seeksoulmate.model.CybeVioResult

class CybeVioItem(model: CybeVioResult) : RoomMessageState() {
    var cybeVioResult: CybeVioResult? = model
    override fun getMessageType(): Int = 34

    override fun dispatch(type: Int) {
    }
}
