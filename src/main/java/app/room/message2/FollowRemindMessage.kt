/*
 * Follow reminder of type 10; the model constructor records only the followed user as roomUser,
 * and text stays empty unless assigned later.
 */
package app.room.message2

import com.kwai.hisense.live.data.model.message.FollowRemindMessageModel

/**
 * @Description   : 关注消息
 */

class FollowRemindMessage () : RoomMessageState() {

    var text: String? = ""

    constructor(model: FollowRemindMessageModel) : this() {
        this.roomUser = model.followUser
    }

    override fun getMessageType(): Int {
        return 10
    }

    override fun onStatusChanged(status: Int) {}
}
