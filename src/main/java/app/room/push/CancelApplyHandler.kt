/*
 * Relays a cancelled mic-up application: when the push carries a cancelApply field, handle maps
 * its user to a brief room user and posts it under code 20.
 */
package app.room.push

import app.live.dispatch.MessageBus
import app.live.dispatch.RoomPushHandler
import com.kwai.hisense.live.data.model.message.CancelApplyMessageModel
import com.kwai.hisense.live.proto.common.RoomPushMsg

/**
 * 取消上麦申请。
 */
class CancelApplyHandler : RoomPushHandler {
    override fun shouldHandle(msg: RoomPushMsg): Boolean {
        return msg.hasCancelApply()
    }

    override fun handle(msg: RoomPushMsg) {
        // Inside run, user names the cancelApply payload's own field, not a property of the outer
        // message.
        msg.cancelApply.run {
            MessageBus.postMessage(
                20,
                CancelApplyMessageModel(
                    ProtoModelMapper.toBriefRoomUser(user)
                )
            )
        }
    }
}
