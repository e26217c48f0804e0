/*
 * Turns system, common notify, admin-added, unpick, pin-top and finish-sing messages into one
 * system notice of type 5 whose content is a single CharSequence. Only the common notify
 * constructor fills textFormatList. The three music constructors put the actor's role labels
 * before the nickname. The no-arg constructor leaves content empty.
 */
package app.room.message2

import com.kwai.hisense.live.data.model.message.AddAdminMessageModel
import com.kwai.hisense.live.data.model.message.CommonNotifyMessageModel
import com.kwai.hisense.live.data.model.message.FinishSingMessageModel
import com.kwai.hisense.live.data.model.message.PinTopMusicMessageModel
import com.kwai.hisense.live.data.model.message.SystemMessageModel
import com.kwai.hisense.live.data.model.message.UnpickMusicMessageModel
import notify.NotifyTextFormat

class SystemNoticeItem : RoomMessageState {

    override fun getMessageType(): Int = 5

    var content: CharSequence = ""

    var textFormatList: List<NotifyTextFormat>? = null

    override fun dispatch(type: Int) {}

    constructor() {}
    constructor(message: SystemMessageModel) {
        content = message.content
    }

    constructor(message: CommonNotifyMessageModel) {
        content = message.content
        textFormatList = message.textFormatList
    }

    constructor(message: AddAdminMessageModel) {
        this.content = "${message.user.nickName} 已被房主设置为 管理员"
    }

    constructor(message: UnpickMusicMessageModel) {
        // Role labels are appended in a fixed order, manager then owner, so a user flagged as both
        // gets both labels back to back before the nickname.
        val msg = StringBuilder()

        if(message.operator.isRoomManager){
            msg.append("管理员")
        }
        if(message.operator.isRoomOwner){
            msg.append("房主")
        }

        // Yields role labels, then the nickname, then a fixed phrase, then the song name inside
        // 《》. With no role flags the text starts straight at the nickname.
        this.content = msg
            .append(message.operator.nickName)
            .append(" 删除了歌曲 ")
            .append("《")
            .append(message.valbeTec.name)
            .append("》")
            .toString()

    }

    constructor(message: PinTopMusicMessageModel) {
        val msg = StringBuilder()

        if(message.user.isRoomManager){
            msg.append("管理员")
        }
        if(message.user.isRoomOwner){
            msg.append("房主")
        }

        this.content = msg
            .append(message.user.nickName)
            .append(" 置顶了歌曲 ")
            .append("《")
            .append(message.valbeTec.name)
            .append("》")
            .toString()

    }

    constructor(message: FinishSingMessageModel) {
        val msg = StringBuilder()

        if(message.operator.isRoomManager){
            msg.append("管理员")
        }
        if(message.operator.isRoomOwner){
            msg.append("房主")
        }

        this.content = msg
            .append(message.operator.nickName)
            .append(" 已切歌")
            .toString()

    }

}
