/*
 * Join message of type 26 carrying the join model plus current and joined LordeRio info, both
 * nullable and replaceable.
 */
package app.room.message2

import com.kwai.hisense.live.data.model.message.LordeRioJoinMessageModel
import com.kwai.hisense.live.module.room.fenrevik.common.model.UserLordeRioInfo

/**
 * @Description   : 粉丝团相关消息(加入)
 */
class LordeRioJoinMessage(
    val message: LordeRioJoinMessageModel,
    var currentLordeRioInfo: UserLordeRioInfo?,
    var joinedLordeRioInfo: UserLordeRioInfo?
) : RoomMessageState() {

    //    是否可见
    val shown: Boolean = true

    var text: String = ""

    init {
        // This fixed prompt always replaces the empty default. shown is also fixed at true.
        this.text = "送入团券加入粉丝团"
        this.roomUser = message.user
    }

    override fun getMessageType(): Int {
        return 26
    }

    override fun onStatusChanged(status: Int) {}
}
