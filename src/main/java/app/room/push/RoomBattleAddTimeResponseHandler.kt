/*
 * Repackages a battle add-time reply push into a ConnectionOptions object and posts it wrapped in
 * IxreNixBattleAddTimeResponseMessageModel under id 72.
 */
package app.room.push

import app.live.dispatch.MessageBus
import app.live.dispatch.RoomPushHandler
import com.kwai.hisense.live.data.model.message.IxreNixBattleAddTimeResponseMessageModel
import com.kwai.hisense.live.proto.common.RoomPushMsg
import ktv.ConnectionOptions

/**
 * 对战加时申请回复推送
 *
 */
class RoomBattleAddTimeResponseHandler : RoomPushHandler {
    override fun shouldHandle(msg: RoomPushMsg): Boolean {
        return msg.hasRoomBattleAddTimeResp()
    }

    override fun handle(msg: RoomPushMsg) {
        val roomBattleAddTimeResp =
            msg.roomBattleAddTimeResp
        // The fields are reused as carriers. Title is applyId, url is the operator's name, tag is
        // the operator id as a string, enabled is the reject flag, locked is opUserSameSide and
        // visible is timeout. Consumers must read them with this mapping.
        val connectionOptions = ConnectionOptions()
        connectionOptions.title = roomBattleAddTimeResp.applyId
        connectionOptions.url = roomBattleAddTimeResp.opUserName
        connectionOptions.tag = roomBattleAddTimeResp.opUserId.toString()
        connectionOptions.enabled = roomBattleAddTimeResp.reject
        connectionOptions.locked = roomBattleAddTimeResp.opUserSameSide
        connectionOptions.visible = roomBattleAddTimeResp.timeout
        val messageModel =
            IxreNixBattleAddTimeResponseMessageModel(connectionOptions)
        MessageBus.postMessage(
            72, messageModel
        )
    }
}
