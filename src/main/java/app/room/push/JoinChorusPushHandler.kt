/*
 * Forwards the user ids of a join-chorus push, as strings, in a JoinChorusMessageModel posted
 * under type 61.
 */
package app.room.push

import app.live.dispatch.MessageBus
import app.live.dispatch.RoomPushHandler
import com.kwai.hisense.live.data.model.message.JoinChorusMessageModel
import com.kwai.hisense.live.proto.common.RoomPushMsg

/**
 * 加入合唱推送处理器
 */
class JoinChorusPushHandler : RoomPushHandler {
    override fun shouldHandle(msg: RoomPushMsg): Boolean =
        msg.hasJoinChorus()

    override fun handle(msg: RoomPushMsg) {
        val push = msg.joinChorus
        // 用户 ID 转为字符串
        val userIdList = mutableListOf<String>()
        for (id in push.userIdList) {
            userIdList.add(id.toString())
        }
        // An empty id list still posts a message, with an empty list. Id order follows the push.
        MessageBus.postMessage(61, JoinChorusMessageModel(ArrayList(userIdList)))
    }
}
