/*
 * Claims pushes that carry playing info, so the dispatcher routes such messages to handle, which
 * opens that payload with run.
 */
package app.room.push

import app.live.dispatch.RoomPushHandler
import com.kwai.hisense.live.proto.common.RoomPushMsg

/**
 * Handles PlayingInfo
 */
class PlayingInfoHandler : RoomPushHandler {

    override fun shouldHandle(msg: RoomPushMsg): Boolean {
        return msg.hasPlayingInfo()
    }

    override fun handle(msg: RoomPushMsg) {
        msg.playingInfo.run {
        }
    }
}
