/*
 * Posts a RoomPlayModeMessageModel under 36 when a push carries a play-mode message.
 */
package app.room.push

import app.live.dispatch.MessageBus
import app.live.dispatch.RoomPushHandler
import com.kwai.hisense.live.data.constants.IxreNixPlayMode
import com.kwai.hisense.live.data.model.message.RoomPlayModeMessageModel
import com.kwai.hisense.live.proto.common.RoomPushMsg

class PlayModeHandler : RoomPushHandler {
    override fun shouldHandle(msg: RoomPushMsg): Boolean {
        return msg.hasPlayModeMsg()
    }

    override fun handle(msg: RoomPushMsg) {
        val msgType = msg.playModeMsg.msgType
        // Only msgType comes from playModeMsg; the mode and its name come from the room info in
        // the same push, and the proto enum is converted by its number through
        // IxreNixPlayMode.fromValue.
        val playMode = IxreNixPlayMode.fromValue(msg.roomInfo.playModeInfo.playMode.number)
        val name = msg.roomInfo.playModeInfo.modeName
        val modelMessageModel = RoomPlayModeMessageModel(msgType, playMode, name)
        MessageBus.postMessage(36, modelMessageModel)
    }

}
