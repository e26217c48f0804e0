/*
 * Builds a JoinRoomMessageModel from a join-room push and posts it on the MessageBus under type 1.
 * ProtoModelMapper maps the top listeners and the joining user, and the current room mode from
 * RoomModeChecker decides which label is used. A join by the signed-in account is posted
 * ENTER_DELAY_MS later on the main looper, while joins by other users are posted at once. A later
 * join by another user can therefore reach subscribers before the delayed one.
 */
package app.room.push

import android.os.Handler
import android.os.Looper
import app.account.AccountHolder
import app.live.dispatch.MessageBus
import app.live.dispatch.RoomPushHandler
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.kwai.hisense.live.component.room.RoomModeChecker
import com.kwai.hisense.live.data.model.KtvActionInfo
import com.kwai.hisense.live.data.model.message.JoinRoomMessageModel
import com.kwai.hisense.live.proto.common.RoomPushMsg

/**
 * 用户进入房间推送处理器
 *
 * 1. topListeners → srcList
 * 2. isVoiceLiveMode()||isVirtualLiveMode() → lordeRioLabel，否则 selleNixLabel
 * 3. 自己进房 → 延迟 500ms 分发
 * 4. 其他用户 → 直接分发
 */
class JoinRoomPushHandler : RoomPushHandler {
    override fun shouldHandle(msg: RoomPushMsg): Boolean =
        msg.hasJoinRoom()

    override fun handle(msg: RoomPushMsg) {
        val push = msg.joinRoom

        // Listener order from the push is kept, and an empty topListenersList gives an empty list.
        val topListeners = ArrayList<IxreNixUser>()
        for (listener in push.topListenersList) {
            topListeners.add(ProtoModelMapper.toBriefRoomUser(listener))
        }

        // In voice or virtual live mode the push user's lordeRioLabel is used, and in any other
        // mode selleNixLabel is used. Either way the value goes into the model's lordeRioLabel
        // field.
        val lordeRioLabel = if (RoomModeChecker.isVoiceLiveMode() || RoomModeChecker.isVirtualLiveMode()) {
            push.user.lordeRioLabel
        } else {
            push.user.selleNixLabel
        }

        // actionInfo comes from the outer RoomPushMsg rather than from the join payload, and
        // horseId is converted to a string.
        val joinRoomMessageModel = JoinRoomMessageModel(
            user = ProtoModelMapper.toBriefRoomUser(push.user),
            role = push.role,
            actionInfo = KtvActionInfo.Companion().fromActionInfo(msg.actionInfo),
            topListeners = topListeners,
            effectUrl = push.effectUrl,
            effectIcon = push.effectIcon,
            horseUrl = push.horseUrl,
            horseName = push.horseName,
            effectName = push.effectName,
            horseAction = push.horseAction,
            horseId = push.horseId.toString(),
            lordeRioLabel = lordeRioLabel!!,
            horsePlayType = push.horsePlayType,
            horseEffect = push.horseEffect,
            enterAction = push.enterSkinAction,
            enterLeftStatic = push.enterSkinLeftStatic,
            enterLeftDynamic = push.enterSkinLeftDynamic,
            enterMiddleStatic = push.enterSkinMiddleStatic,
            enterMiddleDynamic = push.enterSkinMiddleDynamic
        )

        // 自己进房时延迟分发
        if (push.user.userId.toString() == AccountHolder.getUserId()) {
            // The Handler is bound to the main looper, so the delayed post runs on the main thread
            // whichever thread called handle. The model built above is captured as it is.
            Handler(Looper.getMainLooper()).postDelayed({
                dispatchJoinRoom(joinRoomMessageModel)
            }, ENTER_DELAY_MS)
        } else {
            MessageBus.postMessage(1, joinRoomMessageModel)
        }
    }

    companion object {
        /**
         * Delay in milliseconds applied only to the signed-in user's own join.
         */
        const val ENTER_DELAY_MS = 500L

        /** 分发入房消息 */
        fun dispatchJoinRoom(model: JoinRoomMessageModel) {
            // This is the same type 1 post as the immediate path, so subscribers receive the same
            // kind of message from both paths.
            MessageBus.postMessage(1, model)
        }
    }
}
