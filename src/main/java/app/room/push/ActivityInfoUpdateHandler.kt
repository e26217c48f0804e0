/*
 * Claims room push messages that carry an activity-info update; handle then reads that update from
 * the message.
 */
package app.room.push

import app.live.dispatch.RoomPushHandler
import com.kwai.hisense.live.proto.common.RoomPushMsg

class ActivityInfoUpdateHandler : RoomPushHandler {

    override fun shouldHandle(msg: RoomPushMsg) = msg.hasActivityInfoUpdateMsg()

    override fun handle(msg: RoomPushMsg) {

        msg.activityInfoUpdateMsg
    }
}
