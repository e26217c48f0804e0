/*
 * Converts a send-props push into a SendPropsMsgModel for the message bus. Sender and receiver
 * become brief room users and the sender's comment skin is mapped.
 */
package app.room.push

import app.live.dispatch.MessageBus
import app.live.dispatch.RoomPushHandler
import com.kwai.hisense.live.data.model.message.SendPropsMsgModel
import com.kwai.hisense.live.proto.common.RoomPushMsg

class SendPropsHandler : RoomPushHandler {

    override fun shouldHandle(msg: RoomPushMsg) = msg.hasSendPropsMsg()

    override fun handle(msg: RoomPushMsg) {
        // From here msg is the props sub-message; the props unit, receive token, transaction id
        // and tips are passed on unchanged.
        val msg = msg.sendPropsMsg
        MessageBus.postMessage(
            75,
            SendPropsMsgModel(
                ProtoModelMapper.toBriefRoomUser(msg.sender),
                ProtoModelMapper.toCommentSkin(msg.senderCmtSkin),
                ProtoModelMapper.toBriefRoomUser(msg.receiver),
                msg.propsUnit,
                msg.recvToken,
                msg.sendTrxId,
                msg.tips
            )
        )
    }
}
