/*
 * Relays a companion-bind push: handle maps sender and receiver to simple users and the keepsake
 * to a keepsake model, passes inviteId, companionType and weight unchanged, and posts the
 * resulting relation model under code 50.
 */
package app.room.push

import app.live.dispatch.MessageBus
import app.live.dispatch.RoomPushHandler
import com.kwai.hisense.live.data.model.message.RoomEvvaNixRelationMessageModel
import com.kwai.hisense.live.proto.common.RoomPushMsg

/**
 * 约会绑定
 */
class CompanionBindHandler : RoomPushHandler {
    override fun shouldHandle(msg: RoomPushMsg): Boolean {
        return msg.hasCompanionBind()
    }

    override fun handle(msg: RoomPushMsg) {
        // The arguments are positional, so sender must come before receiver; swapping them would
        // reverse the relation in the posted model.
        msg.companionBind.run {
            MessageBus.postMessage(
                50,
                RoomEvvaNixRelationMessageModel(
                    ProtoModelMapper.toSimpleUser(sender),
                    ProtoModelMapper.toSimpleUser(receiver),
                    inviteId,
                    companionType,
                    ProtoModelMapper.toKeepsakeModel(keepsake),
                    weight,
                )
            )
        }
    }
}
