/*
 * Handles a removeSinger push by converting both the removed user and the operator with
 * ProtoModelMapper.toBriefRoomUser. It wraps the pair in a RemoveSingerMessageModel and posts it
 * on MessageBus under id 11.
 */
package app.room.push

import app.live.dispatch.MessageBus
import app.live.dispatch.RoomPushHandler
import com.kwai.hisense.live.data.model.message.RemoveSingerMessageModel
import com.kwai.hisense.live.proto.common.RoomPushMsg

/**
 * 移除演唱者规则
 *
 */
class RemoveSingerHandler : RoomPushHandler {
    override fun shouldHandle(msg: RoomPushMsg) = msg.hasRemoveSinger()

    override fun handle(msg: RoomPushMsg) {
        val removeSinger = msg.removeSinger
        val message = RemoveSingerMessageModel(
            user = ProtoModelMapper.toBriefRoomUser(removeSinger.user),
            operator = ProtoModelMapper.toBriefRoomUser(removeSinger.operator)
        )
        MessageBus.postMessage(11, message)
    }
}
