package app.room.message2

import com.kwai.hisense.live.data.model.message.FinishSingMessageModel
import com.kwai.hisense.live.data.model.message.SaveDraftMessageModel

/**
 * Pairs a finish-sing model with an optional save-draft model as message type 16. The generated
 * equals and copy cover these two values only, not saved.
 */
data class FinishSingMessage(
    val message: FinishSingMessageModel,
    val saveDraftMessage: SaveDraftMessageModel?
) : RoomMessageState() {

    internal var saved = false

    override fun getMessageType() = 16

    override fun onStatusChanged(status: Int) {}

}
