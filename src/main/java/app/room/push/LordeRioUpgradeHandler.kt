/*
 * Maps a lordeRio upgrade push into a LordeRioUpgradeMessageModel and posts it on the message bus
 * under code 53. The club id, level, icon, alight status and level-upgrade flag are copied
 * unchanged, and each unlocked right keeps its icon, title and subtitle.
 */
package app.room.push

import app.live.dispatch.MessageBus
import app.live.dispatch.RoomPushHandler
import com.kwai.hisense.live.data.model.message.LordeRioRightModel
import com.kwai.hisense.live.data.model.message.LordeRioUpgradeMessageModel
import com.kwai.hisense.live.proto.common.RoomPushMsg

class LordeRioUpgradeHandler : RoomPushHandler {

    override fun shouldHandle(msg: RoomPushMsg): Boolean = msg.hasLordeRioUpgrade()

    /**
     * A missing rights list becomes an empty list. Every right is copied into a LordeRioRightModel,
     * so mapNotNull drops nothing.
     */
    override fun handle(msg: RoomPushMsg) {
        val lordeRioUpgradeMsg = msg.lordeRioUpgrade
        MessageBus.postMessage(
            53,
            LordeRioUpgradeMessageModel(
                clubId = lordeRioUpgradeMsg.clubId,
                level = lordeRioUpgradeMsg.level,
                clubRight = ArrayList(lordeRioUpgradeMsg.unlockRightsList
                    ?.mapNotNull { LordeRioRightModel(it.icon, it.title, it.subtitle) } ?: arrayListOf()),
                icon = lordeRioUpgradeMsg.icon,
                alightStatus = lordeRioUpgradeMsg.alightStatus,
                levelUpgrade = lordeRioUpgradeMsg.levelUpgrade
            )
        )
    }
}
