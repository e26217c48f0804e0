/*
 * Copies the same content, text format list and user as the type 8 item, but reports message type
 * 7. The fields are set once in init, and dispatch does nothing.
 */
package app.room.message2

import com.kwai.hisense.live.data.model.message.CommonNotifyMessageModel
import notify.NotifyTextFormat

class CommonNotifyOrderedItem(message: CommonNotifyMessageModel) : RoomMessageState() {
    override fun getMessageType(): Int = 7

    var content: String? = null
    override fun dispatch(type: Int) {}

    var textFormatList: List<NotifyTextFormat>? = null

    init {
        content = message.content
        textFormatList = message.textFormatList
        roomUser = message.user
    }
}
