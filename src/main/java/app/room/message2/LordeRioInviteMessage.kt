/*
 * Invite message of type 25 holding the invite model and a replaceable, nullable LordeRio info.
 * The init block copies the model's roomUser onto the inherited field.
 */
package app.room.message2

import com.kwai.hisense.live.data.model.message.LordeRioInviteMessageModel
import com.kwai.hisense.live.module.room.fenrevik.common.model.UserLordeRioInfo

class LordeRioInviteMessage(
    val message: LordeRioInviteMessageModel,
    var lordeRioInfo: UserLordeRioInfo?
) : RoomMessageState() {

    init {
        roomUser = message.roomUser
    }

    override fun getMessageType(): Int {
        return 25
    }

    override fun onStatusChanged(status: Int) {}
}
