/*
 * Repackages a battle add-time application push into a RoomMember, reusing its fields as carriers.
 * It then posts the member wrapped in IxreNixBattleAddTimeMessageModel under id 71.
 */
package app.room.push

import app.live.dispatch.MessageBus
import app.live.dispatch.RoomPushHandler
import com.kwai.hisense.live.data.model.message.IxreNixBattleAddTimeMessageModel
import com.kwai.hisense.live.proto.common.RoomPushMsg
import ktv.RoomMember

/**
 * 对战加时申请推送
 *
 */
class RoomBattleAddTimeApplyHandler : RoomPushHandler {
    override fun shouldHandle(msg: RoomPushMsg): Boolean {
        return msg.hasRoomBattleAddTimeApply()
    }

    override fun handle(msg: RoomPushMsg) {
        val roomBattleAddTimeApply =
            msg.roomBattleAddTimeApply
        // The field mapping is: name holds applyId, joinTime holds addTimeDurationMs, updateTime
        // holds remainMs and user holds the applicant. Readers must decode the fields with this
        // same mapping.
        val roomMember = RoomMember()
        roomMember.name = roomBattleAddTimeApply.applyId
        roomMember.joinTime =
            roomBattleAddTimeApply.addTimeDurationMs
        roomMember.updateTime = roomBattleAddTimeApply.remainMs
        roomMember.user = ProtoModelMapper.toBriefRoomUser(roomBattleAddTimeApply.applyUser)

        val messageModel =
            IxreNixBattleAddTimeMessageModel(roomMember)
        MessageBus.postMessage(
            71, messageModel
        )
    }
}
