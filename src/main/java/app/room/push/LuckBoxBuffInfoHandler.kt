/*
 * Relays a luck-box buff push: handle builds a LuckBoxBuffInfoMessage from the payload, turning
 * its counters and version into strings and carrying over the names, box id and tips map, then
 * wraps it and posts it under code 81.
 */
package app.room.push

import app.live.dispatch.MessageBus
import app.live.dispatch.RoomPushHandler
import com.kwai.hisense.live.data.model.message.LuckBoxBuffInfoMessageModel
import com.kwai.hisense.live.module.room.gift.nextbox.model.LuckBoxBuffInfoMessage
import com.kwai.hisense.live.proto.common.RoomPushMsg

/**
 * Next Box 信息
 */
class LuckBoxBuffInfoHandler : RoomPushHandler {
    override fun shouldHandle(msg: RoomPushMsg): Boolean {
        return msg.hasLuckBoxBuffInfo()
    }

    override fun handle(msg: RoomPushMsg) {
        msg.luckBoxBuffInfo.run {
            MessageBus.postMessage(
                81, LuckBoxBuffInfoMessageModel(
                    LuckBoxBuffInfoMessage().apply {
                        // Numbers become text through toString; for example, a buffLeftSeconds of
                        // 30 is stored as "30".
                        buffLeftSeconds = this@run.buffLeftSeconds.toString()
                        maxProgress = this@run.maxProgress.toString()
                        curRoundProgress = this@run.curRoundProgress.toString()
                        version = this@run.version.toString()
                        buffName = this@run.buffName
                        progressName = this@run.progressName
                        luckBoxId = this@run.luckBoxId
                        // The payload's tips map is assigned directly as boxBuffTips.
                        boxBuffTips = this@run.boxBuffTipsMap
                    }
                )
            )
        }
    }
}
