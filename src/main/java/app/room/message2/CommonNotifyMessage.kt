/*
 * Generic notification message of type 28 whose fields are read from the model at construction.
 * The init block runs first, in declaration order, and sets roomUser.
 */
package app.room.message2

import com.kwai.hisense.live.data.model.MessageNoticeButton
import com.kwai.hisense.live.data.model.message.CommonNotifyMessageModel
import notify.NotifyTextFormat

/**
 * @Description   : 通用通知信息
 */
class CommonNotifyMessage(message: CommonNotifyMessageModel) : RoomMessageState() {
    init {
        this.roomUser = message.user
    }
    var content: String? = message.content
    var textFormatList: List<NotifyTextFormat>? = message.textFormatList
    var buttonInfo: MessageNoticeButton? = message.buttonInfo
    /**
     * Starts false and is not taken from the model.
     */
    var highlighted: Boolean = false
    override fun getMessageType(): Int {
        return 28
    }

    override fun onStatusChanged(status: Int) {}
}
