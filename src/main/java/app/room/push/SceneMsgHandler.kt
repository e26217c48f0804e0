/*
 * Posts a RoomSceneMessageModel with code 36, pairing the scene message type with the room's
 * current scene type and name.
 */
package app.room.push

import app.live.dispatch.MessageBus
import app.live.dispatch.RoomPushHandler
import com.kwai.hisense.live.data.model.message.RoomSceneMessageModel
import com.kwai.hisense.live.proto.common.RoomPushMsg
import com.kwai.hisense.live.proto.common.RoomSceneMsgType

/**
 * 房间场景消息处理器
 */
class SceneMsgHandler : RoomPushHandler {

    override fun shouldHandle(msg: RoomPushMsg): Boolean = msg.hasSceneMsg()

    override fun handle(msg: RoomPushMsg) {
        // 从消息中提取场景信息并广播
        val sceneMsgType: RoomSceneMsgType = msg.sceneMsg.msgType
        // The type and name come from roomInfo.sceneInfo, not from sceneMsg. Only the message type
        // is read from the scene payload.
        val sceneType = msg.roomInfo.sceneInfo.type
        val sceneName = msg.roomInfo.sceneInfo.name

        val sceneModel = RoomSceneMessageModel(
            sceneMsgType,
            sceneType,
            sceneName
        )

        // 广播消息
        MessageBus.postMessage(36, sceneModel)
    }
}
