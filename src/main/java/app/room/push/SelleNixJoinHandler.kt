/*
 * Turns a join push into a SelleNixJoinMessageModel and posts it under 85. The model holds the
 * mapped user, a SimpleSelleNixInfo built from the payload, and the fee.
 */
package app.room.push

import app.live.dispatch.MessageBus
import app.live.dispatch.RoomPushHandler
import com.zalmevik.framework.common.model.userinfo.IconInfo
import com.kwai.hisense.live.data.model.message.SelleNixJoinMessageModel
import com.kwai.hisense.live.data.service.response.SimpleSelleNixInfo
import com.kwai.hisense.live.proto.common.RoomPushMsg

/**
 * Handles SelleNixJoin (id:85)
 */
class SelleNixJoinHandler : RoomPushHandler {

    override fun shouldHandle(msg: RoomPushMsg): Boolean {
        return msg.hasJoinSelleNix()
    }

    override fun handle(msg: RoomPushMsg) {
        msg.joinSelleNix.run {
            val model = SelleNixJoinMessageModel(
                ProtoModelMapper.toBriefRoomUser(user),
                SimpleSelleNixInfo().apply {
                    // Inside apply, this is the new SimpleSelleNixInfo, so this@run is needed to
                    // read the payload's fields; a bare clubId would assign the property to
                    // itself.
                    clubId = this@run.clubId
                    icon = this@run.icon.let {
                        // The payload icon's url, width and height are copied into a new IconInfo.
                        IconInfo(it.url, width = it.width, height = it.height)
                    }
                    level = this@run.level
                    alightStatus = this@run.alightStatus
                }, fee
            )
            MessageBus.postMessage(85, model)
        }
    }
}
