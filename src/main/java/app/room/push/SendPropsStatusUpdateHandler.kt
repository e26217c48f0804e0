/*
 * Forwards a props status change to the message bus as a SendPropsStatusUpdateMsgModel, pairing
 * the send transaction id with its new status.
 */
package app.room.push

import app.live.dispatch.MessageBus
import app.live.dispatch.RoomPushHandler
import com.kwai.hisense.live.data.model.message.SendPropsStatusUpdateMsgModel
import com.kwai.hisense.live.proto.common.RoomPushMsg

class SendPropsStatusUpdateHandler : RoomPushHandler {

    override fun shouldHandle(msg: RoomPushMsg) = msg.hasSendPropsStatusUpdate()

    override fun handle(msg: RoomPushMsg) {

        // Shadows the parameter, so msg is now the status-update sub-message.
        val msg = msg.sendPropsStatusUpdate
        MessageBus.postMessage(
            76,
            SendPropsStatusUpdateMsgModel(
                msg.sendTrxId,
                msg.status
            )
        )

    }
}
