/*
 * Wraps a common notify message as a room message of type 8. It copies the content, user and text
 * format list at construction and keeps no button info.
 */
package app.room.message2

import com.kwai.hisense.live.data.model.message.CommonNotifyMessageModel
import notify.NotifyTextFormat

class CommonNotifyItem(message: CommonNotifyMessageModel) : RoomMessageState() {
    override fun getMessageType(): Int = 8

    var content: String? = null
    var textFormatList: List<NotifyTextFormat>? = null
    override fun dispatch(type: Int) {}

    init {
        content = message.content
        roomUser = message.user
        textFormatList = message.textFormatList
    }
}
