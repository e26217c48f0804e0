/*
 * Posts the users who quit a chorus on the message bus as a QuitChorusMessageModel, after turning
 * each numeric user id into a string.
 */
package app.room.push

import app.live.dispatch.MessageBus
import app.live.dispatch.RoomPushHandler
import com.kwai.hisense.live.data.model.message.QuitChorusMessageModel
import com.kwai.hisense.live.proto.common.RoomPushMsg

class QuitChorusHandler : RoomPushHandler {

    override fun shouldHandle(msg: RoomPushMsg) = msg.hasQuitChorus()

    override fun handle(msg: RoomPushMsg) {
        val quitChorusMsg = msg.quitChorus
        // Keeps the order of userIdList; an empty list still posts a model with no users.
        val userIds = arrayListOf<String>()
        quitChorusMsg.userIdList.forEach {
            userIds.add(it.toString())
        }
        MessageBus.postMessage(
            62,
            QuitChorusMessageModel(userIds)
        )
    }


}
