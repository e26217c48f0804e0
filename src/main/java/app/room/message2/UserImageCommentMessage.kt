/*
 * Chat image message of type 36 taking the sender and image URL from the model; the constructor
 * does not fill iconInfo.
 */
package app.room.message2

import com.zalmevik.framework.common.model.userinfo.IconInfo
import com.kwai.hisense.live.data.model.message.UserImageCmtMessageModel

/**
 * 聊天图片
 */
class UserImageCommentMessage() : RoomMessageState() {
    var iconInfo: IconInfo? = null
    var imageUrl: String = ""

    constructor(model: UserImageCmtMessageModel) : this() {
        this.roomUser = model.sender
        this.imageUrl = model.imageUrl
    }

    override fun getMessageType() = 36

    override fun isPersistent(): Boolean {
        // An empty URL, including the empty constructor's default, makes the message
        // non-persistent.
        return imageUrl.isNotEmpty()
    }

    override fun onStatusChanged(status: Int) {}
}
