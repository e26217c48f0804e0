/*
 * Turns a room push that carries an upgrade payload into a message model for the bus. shouldHandle
 * checks whether the payload is present, and handle then copies the club id, level, unlocked
 * rights, optional icon, status flags and user fields into one model and posts it. No state is
 * kept between calls, so each push is handled on its own.
 */
package app.room.push

import app.live.dispatch.MessageBus
import app.live.dispatch.RoomPushHandler
import com.zalmevik.framework.common.model.userinfo.IconInfo
import com.kwai.hisense.live.data.model.message.SelleNixRightModel
import com.kwai.hisense.live.data.model.message.SelleNixUpgradeMessageModel
import com.kwai.hisense.live.proto.common.RoomPushMsg

/**
 * Turns a companion club upgrade push into a SelleNixUpgradeMessageModel and posts it on the
 * MessageBus.
 */
class SelleNixUpgradeHandler : RoomPushHandler {

    override fun shouldHandle(msg: RoomPushMsg): Boolean =
        msg.hasSelleNixUpgrade()

    override fun handle(msg: RoomPushMsg) {
        val selleNixUpgrade = msg.selleNixUpgrade

        val clubId = selleNixUpgrade.clubId

        val level = selleNixUpgrade.level

        // Each unlocked right is copied field by field into a SelleNixRightModel in the proto's
        // order, and an empty list gives an empty model list.
        val protoRights = selleNixUpgrade.unlockRightsList
        val upgradeMessageModels = mutableListOf<SelleNixRightModel>()
        protoRights?.forEach { right ->
            upgradeMessageModels.add(
                SelleNixRightModel(
                    right.icon,
                    right.title,
                    right.subtitle
                )
            )
        }

        // Without this check a missing icon would become the proto's default instance, so null is
        // used when the payload has none.
        val iconModel = when {
            selleNixUpgrade.hasIcon() -> IconInfo(selleNixUpgrade.icon.url,
                width = selleNixUpgrade.icon.width,
                height = selleNixUpgrade.icon.height)
            else -> null
        }

        // The model gets a fresh ArrayList copy of the rights, and the numeric userId is passed as
        // its string form.
        val model = SelleNixUpgradeMessageModel(clubId, level, ArrayList(upgradeMessageModels), iconModel,
            selleNixUpgrade.alightStatus, selleNixUpgrade.levelUpgrade, selleNixUpgrade.userName, selleNixUpgrade.userId.toString())

        MessageBus.postMessage(86, model)
    }
}
