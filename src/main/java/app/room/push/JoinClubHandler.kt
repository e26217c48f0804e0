/*
 * Turns a join-club push into a LordeRioJoinMessageModel posted with code 52. The model combines
 * the mapped user, a UserLordeRioInfo filled from the push's club fields, and the joining fee.
 */
package app.room.push

import app.live.dispatch.MessageBus
import app.live.dispatch.RoomPushHandler
import com.zalmevik.framework.common.model.userinfo.IconInfo
import com.kwai.hisense.live.data.model.message.LordeRioJoinMessageModel
import com.kwai.hisense.live.module.room.fenrevik.common.model.UserLordeRioInfo
import com.kwai.hisense.live.proto.common.RoomPushMsg

/**
 * 加入粉丝团消息处理器
 */
class JoinClubHandler : RoomPushHandler {

    override fun shouldHandle(msg: RoomPushMsg): Boolean =
        msg.hasJoinClub()

    override fun handle(msg: RoomPushMsg) {
        // 从消息中提取用户信息、粉丝团信息并广播加入粉丝团消息
        val user = ProtoModelMapper.toBriefRoomUser(msg.joinClub.user)

        // 构建用户粉丝团信息
        val lordeRioInfo = UserLordeRioInfo().apply {
            // The numeric club id is stored as its decimal string, so 1024 becomes "1024".
            clubId = msg.joinClub.clubId.toString()
            // The icon's URL, width and height are copied field by field into a new IconInfo.
            icon = IconInfo(
                url = msg.joinClub.icon.url,
                width = msg.joinClub.icon.width,
                height = msg.joinClub.icon.height
            )
            level = msg.joinClub.level
            alightStatus = msg.joinClub.alightStatus
        }

        val fee = msg.joinClub.fee

        // 发送加入粉丝团消息
        val messageModel = LordeRioJoinMessageModel(
            user,
            lordeRioInfo,
            fee
        )
        MessageBus.postMessage(52, messageModel)
    }
}
