/*
 * Wraps a common notify message as a room message state of type 21. The content, user, text format
 * list and button info are copied once at construction, and dispatch ignores every type.
 */
package app.room.message2

import com.kwai.hisense.live.data.model.MessageNoticeButton
import com.kwai.hisense.live.data.model.message.CommonNotifyMessageModel
import notify.NotifyTextFormat

class CommonNotifyButtonItem(message: CommonNotifyMessageModel) : RoomMessageState() {

    override fun getMessageType(): Int = 21
    var content: String? = null
    override fun dispatch(type: Int) {}
    var buttonInfo: MessageNoticeButton? = null

    var textFormatList: List<NotifyTextFormat>? = null

    init {
        content = message.content
        roomUser = message.user
        textFormatList = message.textFormatList
        buttonInfo = message.buttonInfo
    }
    }
