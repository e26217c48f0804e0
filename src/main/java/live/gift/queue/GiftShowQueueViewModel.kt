/*
 * Keeps the live-room gift animation queue and the notify and join-room banners, fed by EventBus
 * messages that are delivered on the main thread and mostly ignored while the app is in the
 * background. Batch gift and auction events are filtered, merged with combos already showing or
 * queued, and inserted into giftQueue, then showNextGift pops one entry into currentGiftData
 * unless showing is set. The showing flag serialises playback: showNextGift sets it when it
 * publishes a gift, and resetShowing clears it and pulls the next one. isGiftEffectDisabled
 * decides, on each call, whether gifts and joins from other users are kept or only the current
 * user's.
 */
package live.gift.queue

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.account.AccountHolder
import app.bridge6.AppFeatureApi
import app.bridge6.UserProfileProvider
import app.logging2.Logger2
import app.logging2.ModuleLogger
import app.switchconfig.SwitchConfigManagerImpl
import app.userinfo2.UserInfoProvider
import com.zalmevik.framework.common.model.gift.GiftMarketInfoResponse
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.model.CheckIfNeedClearQueueEvent
import com.kwai.hisense.live.data.model.message.BatchSendGiftMessageModel
import com.kwai.hisense.live.data.model.message.CommonNotifyMessageModel
import com.kwai.hisense.live.data.model.message.JoinRoomMessageModel
import com.kwai.hisense.live.data.model.message.RoomAuctionSuccessMessageModel
import com.kwai.hisense.live.data.model.message.SendGiftMessageModel
import com.kwai.hisense.live.proto.common.NotifyMsgStyle
import state.StateValue
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import service.ServiceLocator
import java.util.LinkedList

class GiftShowQueueViewModel : ViewModel() {
    /**
     * While true, showNextGift returns at once, so a gift already published is never replaced by
     * the next queued one.
     */
    var showing = false
    var sceneType = 0
    /**
     * The gift now on screen; enqueueBatchGift also compares incoming sendRequestId values against
     * it to raise its comboTimes instead of queueing a duplicate.
     */
    val currentGiftData = StateValue<SendGiftMessageModel>()
    val combineAnimationData = StateValue<BatchSendGiftMessageModel>()
    val joinRoomData = MutableLiveData<JoinRoomMessageModel>()
    val notifyData = MutableLiveData<CommonNotifyMessageModel>()
    /**
     * Self-sent and auction gifts go to the front; other senders' gifts are placed by weight,
     * highest first, with equal weights kept in arrival order.
     */
    val giftQueue = LinkedList<SendGiftMessageModel>()
    /**
     * Entries stay here until removeNotify drops them, and showNextNotify republishes the head.
     */
    val notifyQueue = LinkedList<CommonNotifyMessageModel>()

    init {
        EventBus.getDefault().register(this)
    }

    private fun isOtherUserGift(model: SendGiftMessageModel): Boolean {
        // A gift with no user has a null id, which differs from a signed-in id, so it counts as
        // another user's gift.
        return model.user?.userId != AccountHolder.getUserId()
    }

    fun removeOtherUserGifts() {
        // In all-sender mode other users' gifts are wanted, so the queue is left untouched.
        if (isGiftEffectDisabled()) return
        giftQueue.removeAll(::isOtherUserGift)
    }

    /**
     * Returns the index of the first entry with strictly lower weight, or the size if none. For
     * queued weights 5, 3, 3, 1 and a new weight 3, the result is 3, so it lands after both 3s and
     * before the 1.
     */
    fun findInsertIndex(model: SendGiftMessageModel): Int {
        var index = 0
        for (giftQueueModel in giftQueue) {
            if (model.weight > giftQueueModel.weight) {
                break
            }
            index++
        }
        return index
    }

    fun createGiftMessage(sender: IxreNixUser?, bidUser: IxreNixUser?, svga: String, icon: String, weight: Int): SendGiftMessageModel {
        val giftInfo = GiftMarketInfoResponse.GiftMarketInfo().apply {
            this.svga = svga
            this.icon = icon
        }
        return SendGiftMessageModel(sender, bidUser, giftInfo, 1, 1, weight, 1).apply {
            isGiftCombineEffect = false
        }
    }

    fun readSceneType(bundle: Bundle?) {
        // A null bundle and a missing key both yield 0.
        sceneType = bundle?.getInt(KEY_SCENE_TYPE) ?: 0
        ModuleLogger.log(Logger2.ImLogger, TAG, "init sceneType:$sceneType")
    }

    // True when effects from all senders are shown, not only the current user's.
    fun isGiftEffectDisabled(): Boolean {
        if (!ServiceLocator.get(UserProfileProvider::class.java).getConfig("enableGiftEffectDisplaySetting", false)) {
            return true
        }
        val joinConfig = IxreNixManager.getInstance().joinConfig
        // A missing join config counts as setting 0, which selects all-sender mode.
        val giftEffectDisplaySetting = joinConfig?.giftEffectDisplaySetting ?: 0
        // Setting 2 shows all senders only while the room is not minimized; any other nonzero
        // value keeps only the current user's effects.
        return giftEffectDisplaySetting == 0 || (giftEffectDisplaySetting == 2 && !IxreNixManager.getInstance().isMinimized)
    }

    fun enqueueBatchGift(model: BatchSendGiftMessageModel) {
        if (model.gift == null) return

        // Computed once from the batch's user, so every item in the list is treated as self-sent
        // or not together.
        val selfSend = model.user?.userId == UserInfoProvider.getUserId()
        if (model.playType != 0) {
            return
        }

        val sendGiftModel = model.sendGiftMessageModelList.firstOrNull()
        // The first item decides for the whole batch; an empty list or a spread-effect first item
        // queues nothing and skips the combine animation too.
        if (sendGiftModel == null || sendGiftModel.isGiftSpreadEffect) {
            return
        }

        for (item in model.sendGiftMessageModelList) {
            // An empty sendRequestId never matches anything, so only items that carry a request id
            // can be dropped or merged as combos.
            if (item.sendRequestId.isNotEmpty() && item.selfSendDrop) {
                ModuleLogger.log(Logger2.ImLogger, TAG, "drop gift in combo")
                continue
            }
            if (item.sendRequestId.isNotEmpty() && item.sendRequestId == currentGiftData.get()?.sendRequestId) {
                ModuleLogger.log(Logger2.ImLogger, TAG, "combo gift")
                // Replaced only when the count is higher, so a late message with a lower
                // comboTimes cannot roll the display back.
                if (item.comboTimes > (currentGiftData.get()?.comboTimes ?: 0)) {
                    currentGiftData.set(item)
                }
                continue
            }
            var timeIndex = 0
            var alreadyInQueue = false
            // Linear scan for a queued entry with the same request id; it is replaced in place,
            // keeping its queue position.
            for (giftQueueModel in giftQueue) {
                if (item.sendRequestId.isNotEmpty() && item.sendRequestId == giftQueueModel.sendRequestId) {
                    ModuleLogger.log(Logger2.ImLogger, TAG, "combo gift update")
                    if (item.comboTimes > giftQueueModel.comboTimes) {
                        giftQueue[timeIndex] = item
                    }
                    alreadyInQueue = true
                    break
                }
                timeIndex++
            }
            if (alreadyInQueue) {
                continue
            }
            if (selfSend) {
                ModuleLogger.log(Logger2.ImLogger, TAG, "selfSend gift in queue")
                // addFirst is applied per item, so a self-sent batch of A then B ends up as B, A
                // at the front, ahead of everything already queued.
                giftQueue.addFirst(item)
                continue
            }
            // In own-only mode other senders' gifts are dropped here and never queued.
            if (isGiftEffectDisabled()) {
                ModuleLogger.log(Logger2.ImLogger, TAG, "otherSend gift in queue")
                val index = findInsertIndex(item)
                if (index >= giftQueue.size) {
                    giftQueue.add(item)
                } else {
                    giftQueue.add(index, item)
                }
            }
        }
        // Set even when every item was skipped as a combo or duplicate, as long as the batch
        // carries a combine animation.
        if (model.combineAnimation.isNotEmpty()) {
            combineAnimationData.set(model)
        }
    }

    fun showNextNotify() {
        if (notifyQueue.size > 0) {
            // Publishes the head without removing it; it stays at the head until removeNotify
            // takes it out.
            notifyData.value = notifyQueue[0]
        }
    }

    fun removeNotify(notify: CommonNotifyMessageModel) {
        // remove takes out only the first equal entry.
        if (notifyQueue.contains(notify)) {
            notifyQueue.remove(notify)
        }
    }

    fun resetShowing() {
        // If this is never called after a gift finishes, showing stays true and the queue never
        // advances.
        showing = false
        showNextGift()
    }

    fun showNextGift() {
        if (showing) {
            return
        }

        val model = giftQueue.poll()
        if (model != null) {
            // A free gift whose occurTime is at least 60000 ms old is discarded instead of shown.
            if (model.gift?.price == 0 && System.currentTimeMillis() - model.occurTime >= 60 * 1000) {
                // When the switch is on (default true) and more than 50 gifts remain after the
                // poll, the whole backlog is cleared; the recursive call then finds the queue
                // empty and returns.
                if (SwitchConfigManagerImpl.getInstance().getBoolean("giftDropWhenOverLimit", true) && giftQueue.size > 50) {
                    ModuleLogger.log(Logger2.ImLogger, TAG, "drop gift over limit")
                    giftQueue.clear()
                }

                ModuleLogger.log(Logger2.ImLogger, TAG, "drop gift free long time")
                // Each stale free gift adds one nested call, so a long run of them recurses once
                // per gift until a showable one or an empty queue is reached.
                showNextGift()
            } else {
                currentGiftData.set(model)
                showing = true
            }
        }
    }

    fun enqueueAuctionGift(model: RoomAuctionSuccessMessageModel) {
        // The auction result is queued in all-sender mode, or whenever the current user is the
        // sender.
        if (isGiftEffectDisabled() || model.sender.userId == AccountHolder.getUserId()) {
            val sender = IxreNixUser().apply {
                userId = model.sender.userId
                nickName = model.sender.nickName
                avatar = model.sender.headUrl
            }
            val bidUser = IxreNixUser().apply {
                userId = model.bidUser.userId
                nickName = model.bidUser.nickName
                avatar = model.bidUser.headUrl
            }

            val auctionMessage = createGiftMessage(
                sender = sender,
                bidUser = bidUser,
                svga = model.gift?.svga ?: "",
                icon = model.gift?.icon ?: "",
                weight = model.weight
            )
            // Goes to the front regardless of weight; the weight is only stored on the message.
            giftQueue.addFirst(auctionMessage)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAuctionSuccess(model: RoomAuctionSuccessMessageModel) {
        // In the background the auction is dropped and showNextGift is not called.
        if (!ServiceLocator.get(AppFeatureApi::class.java).isAppOnForeground()) {
            ModuleLogger.log(Logger2.ImLogger, TAG, "drop auction in background")
            return
        }
        if (model.playType == 0 && model.gift != null) {
            enqueueAuctionGift(model)
        }
        // Called even when nothing was queued, so a waiting gift starts if playback is idle.
        showNextGift()
    }

    public override fun onCleared() {
        super.onCleared()
        // Pairs with the register in init; without it EventBus keeps this view model as a
        // subscriber after it is cleared.
        EventBus.getDefault().unregister(this)
        giftQueue.clear()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(messageModel: CommonNotifyMessageModel) {
        // Only broadcast-style notifications received in the foreground are kept.
        if (messageModel.styleType != NotifyMsgStyle.BROADCAST_NOTIFY_MSG
            || !ServiceLocator.get(AppFeatureApi::class.java).isAppOnForeground()
        ) {
            return
        }
        notifyQueue.add(messageModel)
        // Published at once, so the newest notification shows even while older ones remain queued.
        notifyData.value = messageModel
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSendGift(model: BatchSendGiftMessageModel) {
        if (!ServiceLocator.get(AppFeatureApi::class.java).isAppOnForeground()) {
            ModuleLogger.log(Logger2.ImLogger, TAG, "drop gift in background")
            return
        }
        enqueueBatchGift(model)
        showNextGift()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(messageModel: JoinRoomMessageModel) {
        if (!ServiceLocator.get(AppFeatureApi::class.java).isAppOnForeground()) {
            return
        }
        if (isGiftEffectDisabled() || messageModel.user?.userId == AccountHolder.getUserId()) {
            // A join with none of the entrance visuals or horseUrl posts nothing.
            if (messageModel.enterLeftStatic.isNullOrEmpty()
                && messageModel.enterMiddleStatic.isNullOrEmpty()
                && messageModel.enterLeftDynamic.isNullOrEmpty()
                && messageModel.enterMiddleDynamic.isNullOrEmpty()
                && messageModel.horseUrl.isNullOrEmpty()
            ) {
                return
            }
            joinRoomData.value = messageModel
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: CheckIfNeedClearQueueEvent) {
        // Only removes anything in own-only mode, leaving the current user's gifts and the gift on
        // screen in place.
        removeOtherUserGifts()
    }

    companion object {
        private const val TAG = "SmallGiftShowQueue"
        private const val KEY_SCENE_TYPE = "scene_type"
    }
}
