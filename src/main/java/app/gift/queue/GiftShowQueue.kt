/*
 * Keeps a queue of gift, entrance, relation, exchange, auction and super-gift animations for a
 * room, and publishes one at a time to `player`. EventBus subscribers turn incoming messages into
 * `SendGiftMessageModel` items and place them at the front, at a weight-based position or at the
 * tail. `playNext` runs after enqueuing and again from `setShowing(false)`. The shared `showing`
 * and `lastShowTime` flags decide whether the next item may start. The room's effect-display
 * setting filters out other users' effects, while the current user's own gifts usually bypass it.
 */
package app.gift.queue

import android.os.Bundle
import androidx.lifecycle.ViewModel
import com.zalmevik.framework.common.model.gift.GiftMarketInfoResponse
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.model.CheckIfNeedClearQueueEvent
import com.kwai.hisense.live.data.model.CheckRelationDialogEvent
import com.kwai.hisense.live.data.model.KtvGiftCardEffect
import com.kwai.hisense.live.data.model.message.BatchSendGiftMessageModel
import com.kwai.hisense.live.data.model.message.ZalvaDexMessageModel
import com.kwai.hisense.live.data.model.message.RoomAuctionSuccessMessageModel
import com.kwai.hisense.live.data.model.message.RoomEvvaNixRelationMessageModel
import com.kwai.hisense.live.data.model.message.RoomIntimateSuccessMessageModel
import com.kwai.hisense.live.data.model.message.SendGiftMessageModel
import com.kwai.hisense.live.data.model.message.SuperGiftFromJoinRoomEvent
import app.logging2.Logger2
import app.bridge6.AppFeatureApi
import app.bridge6.UserProfileProvider
import app.account.AccountHolder
import app.userinfo2.UserInfoProvider
import app.util6.AppContextHolder
import app.util6.JsonUtils
import state.StateValue
import service.ServiceLocator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.LinkedList

private const val TAG = "GiftShowQueue"

class GiftShowQueue : ViewModel() {

    /**
     * Receives each model that `playNext` polls from the queue. Playback start and end are
     * reported back through `setShowing`, and those calls drive the next poll.
     */
    val player = StateValue<SendGiftMessageModel>()
    /**
     * Filled by `init(bundle)` from the "scene_type" extra, defaulting to 0. In this class it is
     * only logged.
     */
    private var sceneType: Int = 0

    /**
     * Not synchronized. The subscribers all run on the main thread, so the mutations they make are
     * serialized there.
     */
    private val queue = LinkedList<SendGiftMessageModel>()
    /**
     * Read once at construction. The sticky super-gift subscriber compares against it.
     */
    private var roomId: String = ""
    private var showing: Boolean = false

    /**
     * Stamped when an effect starts. `isBusy` uses it to stop treating `showing` as blocking after
     * one minute.
     */
    private var lastShowTime: Long = 0
    /**
     * Starts at 0, so the first entrance effect passes the two-second idle check right away. It is
     * updated only when a show ends with the queue empty.
     */
    private var idleSince: Long = 0

    private var enterEffect = false

    init {
        // This must be assigned before `register`, because EventBus delivers sticky events during
        // registration. `onSuperGiftFromJoinRoom` can run inside that call and needs `roomId`
        // already set.
        this.roomId = IxreNixManager.getInstance().roomId
        EventBus.getDefault().register(this)
    }

    /**
     * Unregisters first so that no further events can refill the queue after it is cleared.
     */
    override fun onCleared() {
        EventBus.getDefault().unregister(this)
        queue.clear()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: CheckIfNeedClearQueueEvent) {
        clearOtherGifts()
    }

    /**
     * Applies only while display is disallowed. Every queued model whose user id differs from the
     * current account is removed, including models built with a null user such as combo and
     * relation-bind items, because a null id never equals the account id.
     */
    private fun clearOtherGifts() {
        if (!isEffectDisplayAllowed()) {
            queue.removeAll { it.user?.userId != AccountHolder.getUserId() }
        }
    }

    fun init(bundle: Bundle?) {
        sceneType = bundle?.getInt("scene_type", 0) ?: 0
        Logger2.ImLogger.i(TAG, "init sceneType:$sceneType")
    }

    /**
     * If the remote switch "enableGiftEffectDisplaySetting" is off, everything is allowed.
     * Otherwise the room's join configuration decides, and a missing configuration falls back to
     * 0, which allows everything.
     */
    fun isEffectDisplayAllowed(): Boolean {
        if (
            !ServiceLocator.get(UserProfileProvider::class.java)
                .getConfig("enableGiftEffectDisplaySetting", false)
        ) {
            return true
        }
        val effectDisplay = IxreNixManager.getInstance().joinConfig?.giftEffectDisplaySetting ?: 0
        return when {
            effectDisplay == 0 -> {
                // 显示所有动效
                true
            }
            effectDisplay == 1 -> {
                // 不显示送礼动效
                false
            }
            effectDisplay == 2 -> {
                // 防滑屏小窗中不显示送礼动效
                IxreNixManager.getInstance().isMinimized().not()
            }
            else -> {
                // Any unknown setting value is treated as "do not display".
                false
            }
        }
    }

    /**
     * A stale `showing` flag cannot block the queue forever. For example, if a show started 61
     * seconds ago and `setShowing(false)` never came, `isBusy` returns false and the next item may
     * start.
     */
    private fun isBusy(): Boolean {
        return showing && System.currentTimeMillis() - lastShowTime < 60 * 1000L
    }

    fun isEnterEffect(): Boolean = enterEffect

    /**
     * Items are only added when the gift has a playable resource for its play type: a spread flag
     * on the first item for type 0, svga for type 1, or kwai zip or PAG for type 3. `playNext` is
     * called at the end even when nothing was queued.
     */
    fun enqueueBatchGift(model: BatchSendGiftMessageModel) {
        if (model.roundUuid.isNotEmpty()) {
            Logger2.ImLogger.i(TAG, "drop gift in game")
            return
        }
        Logger2.ImLogger.i(TAG, "try to in queue:${isEffectDisplayAllowed()}")
        val gift = model.gift
        if (gift != null) {
            // Own gifts are compared through `UserInfoProvider`, matching `findInsertIndex`. Other
            // paths compare through `AccountHolder`.
            val selfSend = model.user?.userId == UserInfoProvider.getUserId()
            if ((model.playType == 0 && model.sendGiftMessageModelList.firstOrNull()?.isGiftSpreadEffect == true)
                || (model.playType == 1 && gift.svga?.isNotEmpty() == true)
                || (model.playType == 3 && gift.kwaiZipUrls?.isNotEmpty() == true)
                || (model.playType == 3 && gift.pagUrl.isNullOrEmpty().not())
            ) {
                Logger2.ImLogger.i(TAG, "in queue:${JsonUtils.toJson(model)}")
                if (selfSend) {
                    Logger2.ImLogger.i(TAG, "selfSend gift in queue")
                    // Own gifts skip the display setting and jump to the head. Combo effects are
                    // pushed first and the expanded gift models are pushed after them. Because
                    // each push goes to the front, the final head order is the gifts in list
                    // order, then the combo effects in their original order.
                    model.combineAnimation.reversed()
                        .forEach { item -> queue.addFirst(buildCombineGiftModel(model, item)) }
                    model.sendGiftMessageModelList
                        .reversed()
                        .flatMap { expandGiftModel(it) }
                        .forEach { model -> queue.addFirst(model) }
                } else if (isEffectDisplayAllowed()) {
                    Logger2.ImLogger.i(TAG, "otherSend gift in queue")
                    // Other users' gifts go at the weight-based position. At the tail, gifts are
                    // appended before combos. Otherwise both groups are inserted at the same index
                    // in reverse, which gives the same order: gifts then combos.
                    val insertIndex = findInsertIndex(model.weight)
                    if (insertIndex >= queue.size) {
                        model.sendGiftMessageModelList
                            .flatMap { expandGiftModel(it) }
                            .forEach { queue.add(it) }
                        model.combineAnimation.forEach {
                            queue.add(buildCombineGiftModel(model, it))
                        }
                    } else {
                        // 礼物连击动画
                        model.combineAnimation.reversed()
                            .forEach { queue.add(insertIndex, buildCombineGiftModel(model, it)) }
                        model.sendGiftMessageModelList.reversed()
                            .flatMap { expandGiftModel(it) }
                            .forEach { queue.add(insertIndex, it) }
                    }
                }
            }
        }
        playNext()
    }

    /**
     * Entrance effects are never queued behind other work. Unless the current user is the subject,
     * the display setting still applies.
     */
    fun enqueueEnterEffect(effectUrl: String, message: String, user: IxreNixUser?, isKwaiZip: Boolean) {
        Logger2.ImLogger.i(TAG, "enterEffect try to in queue:$effectUrl ${isEffectDisplayAllowed()}")
        if (!isEffectDisplayAllowed() && user?.userId != AccountHolder.getUserId()) {
            return
        }
        // 仅在空闲超过 2 秒且没有其他动效时播放进场特效
        if (System.currentTimeMillis() - idleSince > 2000L && queue.isEmpty() && !showing) {
            Logger2.ImLogger.i(TAG, "enterEffect in queue")
            val giftInfo = GiftMarketInfoResponse.GiftMarketInfo().apply {
                if (isKwaiZip) {
                    this.kwaiZipUrls = mutableListOf(effectUrl)
                } else {
                    this.svga = effectUrl
                }
                this.name = message
            }
            // Reuses the gift model with a weight of 1 and play type 3 for kwai zip or 1 for svga,
            // then marks it as an entrance effect. `setShowing` uses that mark to raise
            // `enterEffect`.
            val model = SendGiftMessageModel(
                user,
                null,
                giftInfo,
                1,
                1,
                1,
                if (isKwaiZip) 3 else 1
            )
            model.isEnterEffect = true
            queue.add(model)
            playNext()
        }
    }

    /**
     * When a show ends, the relation check and the idle timestamp are handled before `playNext`
     * may immediately pull the next item.
     */
    fun setShowing(showing: Boolean, model: SendGiftMessageModel?) {
        Logger2.ImLogger.i(TAG, "gift showing:${model?.gift?.giftId} -> $showing")
        this.showing = showing
        if (showing) {
            lastShowTime = System.currentTimeMillis()
            if (model?.isEnterEffect == true) {
                enterEffect = true
            }
        } else {
            // After a relation card (intimate) effect finishes, the relation dialog check is
            // posted unless a relation-bind effect is next in line. That bind effect is left to
            // play first.
            if (model?.isRelationCardEffect == true) {
                // 队列为空或下一个不是关系绑定动效时，检测关系弹窗
                if (queue.isNotEmpty()) {
                    val next = queue.peek()
                    if (next != null && !next.isRelationBindEffect) {
                        Logger2.ImLogger.i(TAG, "gift end check group")
                        postRelationCheck()
                    }
                } else {
                    Logger2.ImLogger.i(TAG, "gift end check group")
                    postRelationCheck()
                }
            }
            // Recorded before `playNext`, so the idle clock starts at the moment the queue ran
            // dry.
            if (queue.isEmpty()) {
                idleSince = System.currentTimeMillis()
            }
            enterEffect = false
            playNext()
        }
    }

    private fun postRelationCheck() {
        EventBus.getDefault().post(
            CheckRelationDialogEvent(true)
        )
    }

    /**
     * Polling removes the head item even when its gift is null. Such an item is discarded, and no
     * further item is tried until the next call.
     */
    private fun playNext() {
        if (isBusy()) {
            Logger2.ImLogger.i(TAG, "is showing: $showing, $lastShowTime")
            return
        }
        queue.poll()?.let {
            Logger2.ImLogger.i(
                TAG,
                "can show one ${it.gift == null}, ${player.get()}"
            )
            if (it.gift == null) {
                return
            }
            player.set(it)
        }
    }

    /**
     * 根据 weight 找插入位置
     */
    private fun findInsertIndex(weight: Int): Int {
        var index = 0
        for (item in queue) {
            if (weight > item.weight && item.user?.userId != UserInfoProvider.getUserId()) {
                return index
            }
            index++
        }
        return index
    }

    /**
     * Neither this nor the other `enqueue*` helpers except the batch and entrance paths call
     * `playNext`. The subscriber that calls them does it afterwards.
     */
    fun enqueueRelationGift(event: RoomEvvaNixRelationMessageModel) {
        Logger2.ImLogger.i(
            TAG,
            "relationGiftEffect in queue:${isEffectDisplayAllowed()}"
        )
        val model = buildRelationGiftModel(event)
        val insertIndex = findInsertIndex(event.weight)
        if (insertIndex >= queue.size) {
            queue.add(model)
        } else {
            queue.add(insertIndex, model)
        }
    }

    /**
     * Queues only the combo effects, at the tail, and does not start playback itself.
     */
    fun enqueueCardEffect(model: BatchSendGiftMessageModel) {
        Logger2.ImLogger.i(TAG, "cardEffect in queue:${isEffectDisplayAllowed()}")
        if (isEffectDisplayAllowed() || model.user?.userId == AccountHolder.getUserId()) {
            model.combineAnimation
                .forEach { item -> queue.add(buildCombineGiftModel(model, item)) }
        }
    }

    /**
     * Dropped when the gift is missing or lacks a resource for its `resType`. Type 0 needs svga,
     * and type 1 needs kwai zip or PAG. Accepted exchange effects go straight to the head.
     */
    fun enqueueExchangeGift(model: ZalvaDexMessageModel) {
        Logger2.ImLogger.i(
            TAG,
            "exchangeGiftEffect in queue:${isEffectDisplayAllowed()}",
        )
        if (isEffectDisplayAllowed()
            || model.sendUser?.userId == AccountHolder.getUserId()
            || model.acceptUser?.userId == AccountHolder.getUserId()
        ) {
            val gift = model.gift
            if (gift == null) {
                Logger2.ImLogger.warn(
                    TAG,
                    "exchangeGiftEffect gift null: exchangeId=${model.exchangeId}",
                )
                return
            }
            val playType = gift.resType
            val svgaEmpty = gift.svga.isNullOrEmpty()
            val kwaiZipEmpty = gift.kwaiZipUrls.isNullOrEmpty()
            val pagEmpty = gift.pagUrl.isNullOrEmpty()
            val hasResource = when (playType) {
                0 -> !svgaEmpty
                1 -> !kwaiZipEmpty || !pagEmpty
                else -> false
            }
            if (!hasResource) {
                Logger2.ImLogger.warn(
                    TAG,
                    "exchangeGiftEffect resource empty: exchangeId=${model.exchangeId}, playType=$playType, svgaEmpty=$svgaEmpty, kwaiZipEmpty=$kwaiZipEmpty, pagEmpty=$pagEmpty",
                )
                return
            }
            queue.addFirst(buildExchangeGiftModel(model, gift, playType))
        }
    }

    /**
     * The sender passes even when display is off. The result goes to the head with its weight
     * lowered by one. For example, weight 100 is stored as 99, so a later gift of weight 100 from
     * another user would be inserted ahead of it.
     */
    fun enqueueAuctionGift(event: RoomAuctionSuccessMessageModel) {
        Logger2.ImLogger.i(
            TAG,
            "auctionGiftEffect in queue: ${isEffectDisplayAllowed()}",
        )
        if (isEffectDisplayAllowed().not() && event.sender.userId != AccountHolder.getUserId()) {
            return
        }
        val sender = IxreNixUser().apply {
            userId = event.sender.userId
            nickName = event.sender.nickName
            avatar = event.sender.headUrl
        }
        val target = IxreNixUser().apply {
            userId = event.bidUser.userId
            nickName = event.bidUser.nickName
            avatar = event.bidUser.headUrl
        }
        val buildGiftModel = buildGiftModel(
            sender,
            target,
            event.gift?.svga ?: "",
            event.gift?.kwaiZipUrls,
            event.gift?.icon ?: "",
            event.gift?.name ?: "",
            event.weight - 1,
            event.playType
        )
        queue.addFirst(buildGiftModel)
    }

    /**
     * Flagged as a relation card effect and carries the event, so its end triggers the relation
     * check in `setShowing`.
     */
    fun enqueueIntimateGift(event: RoomIntimateSuccessMessageModel) {
        Logger2.ImLogger.i(TAG, "intimateGiftEffect in queue")
        val buildGiftModel = buildGiftModel(
            event.left,
            event.right,
            event.gift?.svga ?: "",
            event.gift?.kwaiZipUrls,
            event.gift?.icon ?: "",
            event.gift?.name ?: "",
            event.weight,
            event.playType
        )
        buildGiftModel.isRelationCardEffect = true
        buildGiftModel.relationCardEvent = event
        queue.addFirst(buildGiftModel)
    }

    /**
     * Kwai zip URLs are copied only for play type 3. Svga, icon and name are always set, even when
     * they are empty strings.
     */
    fun buildGiftModel(
        sender: IxreNixUser?,
        target: IxreNixUser?,
        svga: String,
        kwaiUrl: List<String>?,
        icon: String,
        name: String,
        weight: Int,
        playType: Int,
    ): SendGiftMessageModel {
        val giftInfo =
            GiftMarketInfoResponse.GiftMarketInfo().apply {
                this.svga = svga
                this.icon = icon
                this.name = name
                if (playType == 3) {
                    this.kwaiZipUrls = kwaiUrl
                }
            }
        return SendGiftMessageModel(
            sender,
            target,
            giftInfo,
            1,
            1,
            weight,
            playType
        ).apply { isGiftCombineEffect = false }
    }

    /**
     * Uses only the keepsake's svga and icon, with play type 1 and no users, so `clearOtherGifts`
     * treats it as another user's item.
     */
    fun buildRelationGiftModel(event: RoomEvvaNixRelationMessageModel): SendGiftMessageModel {
        val giftModel = GiftMarketInfoResponse.GiftMarketInfo().apply {
            this.svga = event.keepsakeInfo.svga
            this.icon = event.keepsakeInfo.icon
        }
        val model = SendGiftMessageModel(
            null,
            null,
            giftModel,
            1,
            1,
            event.weight,
            1
        )
        model.isRelationBindEffect = true
        model.relationEvent = event
        return model
    }

    /**
     * A combo animation is an svga-only model that inherits the batch's weight but not its users.
     */
    fun buildCombineGiftModel(
        model: BatchSendGiftMessageModel,
        cardEffect: KtvGiftCardEffect
    ): SendGiftMessageModel {
        val giftInfo =
            GiftMarketInfoResponse.GiftMarketInfo().apply {
                this.svga = cardEffect.effect
                this.icon = cardEffect.icon
            }
        return SendGiftMessageModel(
            null,
            null,
            giftInfo,
            1,
            1,
            model.weight,
            1
        ).apply {
            isGiftCombineEffect = true
        }
    }

    /**
     * Maps the exchange `resType` to a player play type: 1 (kwai zip or PAG) becomes 3, and
     * anything else becomes svga type 1. The weight is `Int.MAX_VALUE`, so no later weight-based
     * insert lands before it. Missing users fall back to empty `IxreNixUser` objects.
     */
    fun buildExchangeGiftModel(
        model: ZalvaDexMessageModel,
        giftInfo: GiftMarketInfoResponse.GiftMarketInfo,
        playType: Int
    ): SendGiftMessageModel {
        val gift = GiftMarketInfoResponse.GiftMarketInfo().apply {
            this.giftId = giftInfo.giftId
            this.svga = giftInfo.svga ?: ""
            this.icon = giftInfo.icon ?: ""
            this.name = giftInfo.name ?: ""
            if (playType == 1) {
                this.kwaiZipUrls = giftInfo.kwaiZipUrls
                this.pagUrl = giftInfo.pagUrl ?: ""
            }
        }
        return SendGiftMessageModel(
            model.sendUser ?: IxreNixUser(),
            model.acceptUser ?: model.targetUser ?: IxreNixUser(),
            gift,
            1,
            1,
            Int.MAX_VALUE,
            if (playType == 1) 3 else 1
        ).apply {
            isExchangeGiftEffect = true
        }
    }

    /**
     * The `amount > 1` guard also avoids dividing by zero. For example, amount 3 with weight 30000
     * gives integer 10000, so it is split into three copies. Each copy has amount 1 and keeps the
     * full weight of 30000.
     */
    fun expandGiftModel(model: SendGiftMessageModel): List<SendGiftMessageModel> {
        // F3: 大额礼物 spread
        if (model.amount > 1 && model.weight / model.amount > 6660) {
            Logger2.ImLogger.i(TAG, "F3 spread msg x${model.amount}: weight=${model.weight}")
            return (1..model.amount).map { model.copy(amount = 1) }
        }
        return listOf(model)
    }

    /**
     * This path, and the other plain subscribers, ignore messages while the app is in the
     * background, so nothing queues up to play on return.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRelationBind(event: RoomEvvaNixRelationMessageModel) {
        if (!ServiceLocator.get(AppFeatureApi::class.java).isAppOnForeground()) {
            Logger2.ImLogger.i(
                TAG,
                "drop relation in background:${JsonUtils.toJson(event)}"
            )
            return
        }
        enqueueRelationGift(event)
        playNext()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onZalvaDexAccept(event: ZalvaDexMessageModel) {
        if (!ServiceLocator.get(AppFeatureApi::class.java).isAppOnForeground()) {
            Logger2.ImLogger.i(
                TAG,
                "drop exchangeGift in background",
            )
            return
        }
        // Only events of type 2 that carry an effect are queued.
        if (event.type == 2 && event.hasEffect) {
            enqueueExchangeGift(event)
            playNext()
        }
    }

    /**
     * 送礼指令
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSendGift(event: BatchSendGiftMessageModel) {
        if (!ServiceLocator.get(AppFeatureApi::class.java).isAppOnForeground()) {
            Logger2.ImLogger.i(
                TAG,
                "drop gift in background:${JsonUtils.toJson(event)}"
            )
            return
        }
        // `enqueueBatchGift` calls `playNext` itself.
        enqueueBatchGift(event)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onIntimate(event: RoomIntimateSuccessMessageModel) {
        if (!ServiceLocator.get(AppFeatureApi::class.java).isAppOnForeground()) {
            Logger2.ImLogger.i(
                TAG,
                "drop intimate in background:${JsonUtils.toJson(event)}"
            )
            return
        }
        // Only play type 3 with non-empty kwai zip URLs is queued. `playNext` still runs in every
        // foreground case.
        val playType = event.playType
        if (playType == 3) {
            val kwaiZipUrls = event.gift?.kwaiZipUrls
            if (kwaiZipUrls.isNullOrEmpty().not()) {
                enqueueIntimateGift(event)
            }
        }
        playNext()
    }

    /**
     * 拍卖成功送礼
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAuctionSuccess(event: RoomAuctionSuccessMessageModel) {
        if (!ServiceLocator.get(AppFeatureApi::class.java).isAppOnForeground()) {
            Logger2.ImLogger.i(
                TAG,
                "drop auction in background:${JsonUtils.toJson(event)}"
            )
            return
        }
        // Play type 1 requires svga and play type 3 requires kwai zip. A matching auction effect
        // goes to the head, while any keepsake is added as a relation-bind effect at its weight
        // position.
        val playType = event.playType
        if (playType == 1) {
            val svga = event.gift?.svga
            if (svga.isNullOrEmpty().not()) {
                enqueueAuctionGift(event)
            }
        }
        if (playType == 3) {
            val kwaiZipUrls = event.gift?.kwaiZipUrls
            if (kwaiZipUrls.isNullOrEmpty().not()) {
                enqueueAuctionGift(event)
            }
        }
        event.keepsakeInfo?.let {
            // 组队卡
            enqueueRelationGift(
                RoomEvvaNixRelationMessageModel(
                    event.sender,
                    event.bidUser,
                    "",
                    event.companionType,
                    it,
                    event.weight
                )
            )
        }
        playNext()
    }

    /**
     * 首次进房的超级礼物
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onSuperGiftFromJoinRoom(event: SuperGiftFromJoinRoomEvent) {
        if (event.superGiftSnapshot.roomId != roomId) {
            Logger2.ImLogger.i(TAG, "superGift from joinRoomConfig diff room")
            if (AppContextHolder.isDebuggable()) {
                ToastUtil.showToast("收到礼物补推，但房间不匹配跳过")
            }
            return
        }
        EventBus.getDefault().removeStickyEvent(event)
        if (!isEffectDisplayAllowed()) {
            Logger2.ImLogger.i(TAG, "superGift from joinRoomConfig skip")
            return
        }
        if (AppContextHolder.isDebuggable()) {
            ToastUtil.showToast("收到礼物补推")
        }
        Logger2.ImLogger.i(
            TAG,
            "superGift from joinRoomConfig pagUrl:" + event.superGiftSnapshot.pagUrl
        )
        val giftModel = GiftMarketInfoResponse.GiftMarketInfo().apply {
            this.pagUrl = event.superGiftSnapshot.pagUrl
            this.bgUrl = event.superGiftSnapshot.bgUrl
            this.giftId = event.superGiftSnapshot.giftId.toString()
            this.name = event.superGiftSnapshot.giftName
        }
        // Built as a PAG effect (play type 3) with the maximum weight and placed at the head, so
        // it plays next once `isBusy` allows.
        val model = SendGiftMessageModel(
            event.superGiftSnapshot.sender ?: IxreNixUser(),
            event.superGiftSnapshot.receiver,
            giftModel,
            1,
            1,
            Int.MAX_VALUE,
            3
        )
        queue.addFirst(model)
        playNext()
    }

}
