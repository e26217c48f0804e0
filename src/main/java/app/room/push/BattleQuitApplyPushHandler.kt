package app.room.push

import app.live.dispatch.MessageBus
import app.live.dispatch.RoomPushHandler
import com.kwai.hisense.live.data.model.message.IxreNixBattleQuitApplyMessageModel
import com.kwai.hisense.live.module.room.playmode.ralravex.model.IxreNixBattleQuitApplyModel
import com.kwai.hisense.live.proto.common.RoomPushMsg

/**
 * 对战退出申请推送处理器
 */
class BattleQuitApplyPushHandler : RoomPushHandler {
    override fun shouldHandle(msg: RoomPushMsg): Boolean =
        msg.hasRoomBattleQuitApply()

    /**
     * Builds the ralravex model from the quit-apply payload and posts it. Nothing is filtered
     * out, so an apply sent by the current user is posted too.
     */
    override fun handle(msg: RoomPushMsg) {
        val push = msg.roomBattleQuitApply
        val model = IxreNixBattleQuitApplyModel().apply {
            applyId = push.applyId
            remainMs = push.remainMs
            applyUser = ProtoModelMapper.toBriefRoomUser(push.applyUser)
        }

        MessageBus.postMessage(
            73,
            IxreNixBattleQuitApplyMessageModel(model)
        )
    }
}
