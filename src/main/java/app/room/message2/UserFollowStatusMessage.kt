/*
 * Follow-status notice of type 9 recording the sender, the target and the follow type from the
 * model. A missing type becomes -1, the same value as NONE.
 */
package app.room.message2

import android.text.TextUtils
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.kwai.hisense.live.data.model.message.UserFollowStatusMessageModel

/**
 * @Description   : 联系信息
 */

class UserFollowStatusMessage() : RoomMessageState() {

    var targetUser: IxreNixUser? = null
    var followType = -1

    constructor(message: UserFollowStatusMessageModel) : this() {
        this.roomUser = message.userSend
        this.targetUser = message.userTarget
        this.followType = message.type ?: -1
    }

    override fun getMessageType(): Int {
        return 9
    }

    override fun isPersistent(): Boolean {
        // Requires non-empty nicknames for both users and a type of FOLLOW or MUTUAL_FOLLOW. For
        // example, type 3 with both names set is persistent, while type 2 or -1 is not.
        return !TextUtils.isEmpty(roomUser?.nickName) && !TextUtils.isEmpty(targetUser?.nickName) && (followType == FOLLOW || followType == MUTUAL_FOLLOW)
    }

    override fun onStatusChanged(status: Int) {}

    companion object {
        /**
         * 未知
         */
        const val NONE = -1

        /**
         * 关注
         */
        const val FOLLOW = 1

        /**
         * 相互关注
         */
        const val MUTUAL_FOLLOW = 3
    }

}
