/*
 * Converts a push that toggles original-vocal playback into a SwitchOriginSingMessageModel that
 * holds the new setting and the mapped operator, then posts it on MessageBus under code 33.
 */
package app.room.push

import app.live.dispatch.MessageBus
import app.live.dispatch.RoomPushHandler
import com.kwai.hisense.live.data.model.message.SwitchOriginSingMessageModel
import com.kwai.hisense.live.proto.common.RoomPushMsg

/**
 * 切换原唱消息处理器
 */
class SwitchOriginSingHandler : RoomPushHandler {
    
    override fun shouldHandle(msg: RoomPushMsg): Boolean {
        return msg.hasSwitchOrgSingMsg()
    }
    
    override fun handle(msg: RoomPushMsg) {
        val switchMsg = msg.switchOrgSingMsg
        // Only the switch value and the operator are carried over; no other part of the push is
        // read.
        val model = SwitchOriginSingMessageModel(
            switchOriginSing = switchMsg.switchOrgSing,
            operator = ProtoModelMapper.toBriefRoomUser(switchMsg.operator)
        )
        MessageBus.postMessage(33, model)
    }
}
