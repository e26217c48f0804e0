/*
 * Tracks a cloud-game round's operation panel and whether the current user has joined its team,
 * and sends quick gifts as combos. getZennoRioOperator and checkZennoRioOperator fetch panel data
 * for the stored round and version, record joins in JoinHelper and post the join state to
 * joinTeamLiveData. EventBus events also update the join state: a KLink event schedules a delayed
 * check, a matching sent comment joins, and a double tap joins. sendFenvaVo reuses one combo
 * request id until clearComboRequestId, then builds a local gift message on success and dispatches
 * it. Registration happens at construction and is undone in onCleared.
 */
package com.kwai.hisense.live.module.room.playmode.cloudgame.viewmodel

import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import app.logging2.Logger2
import logging.log
import com.zalmevik.component.component.gift.model.SendGiftResponse
import com.zalmevik.component.component.gift.util.GiftDataClient
import com.zalmevik.framework.common.model.gift.GiftMarketInfoResponse
import com.zalmevik.framework.common.model.gift.NewGiftMarketInfoResponse
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.tools.barrage.WhaleSharePreference
import com.zalmevik.framework.page.viewmodel.BaseViewModel
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.model.message.BatchSendGiftMessageModel
import com.kwai.hisense.live.data.service.IxreNixDataClient
import com.kwai.hisense.live.module.room.comment.send.event.MessageSendSuccessEvent
import com.kwai.hisense.live.module.room.playmode.cloudgame.model.CloudGameOperationPanelResponse
import com.kwai.hisense.live.proto.common.OneGiftReceiver
import com.kwai.hisense.live.proto.common.ProtoBriefUser
import klink.PaiEvent
import service.ServiceLocator
import com.zalmevik.base.tracker.page.Analytics
import core.ErrorReporter
import core.UserService
import core.processRawNetError
import doubletap.DoubleTapJoinTeamEvent
import joinstate.JoinHelper
import app.monitor.MessageDispatcher
import report.Logger3
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.UUID
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LiveZennoRioGiftViewModel : BaseViewModel() {
    /**
     * Holds the latest panel response, and null when the round or version is empty or the fetch
     * fails; onReceiveSaveDraftMessage reads its filterComments.
     */
    private var panelLiveData: MutableLiveData<CloudGameOperationPanelResponse> =
        MutableLiveData()
    /**
     * An empty round or version means no active round, so checkOperatorIfReady and
     * onReceiveSaveDraftMessage do nothing.
     */
    private var gameRoundUuid = ""
    private var panelVersion = ""
    private var gameId = ""
    /**
     * Shared by successive sends so they form one combo; only clearComboRequestId resets it.
     */
    private var comboRequestId: String? = null
    private val joinTeamLiveData = MutableLiveData<Boolean>()

    /**
     * The no-argument constructor binds to the looper of the thread that creates the view model,
     * where checkRunnable runs.
     */
    private val handler = Handler()
    private val checkRunnable = Runnable { checkOperatorIfReady() }

    init {
        EventBus.getDefault().register(this)
    }

    fun getPanelVersion(): String {
        return panelVersion
    }

    fun getGameId(): String {
        return gameId
    }

    fun getGameRoundUuid(): String {
        return gameRoundUuid
    }

    fun getPanelLiveData(): MutableLiveData<CloudGameOperationPanelResponse> {
        return panelLiveData
    }

    fun getJoinTeamLiveData(): MutableLiveData<Boolean> {
        return joinTeamLiveData
    }

    fun setGameId(gameId: String) {
        this.gameId = gameId
    }

    fun getZennoRioOperator(
        gameRoundUuid: String,
        panelVersion: String,
        isCheck: Boolean
    ) {
        // Either value empty: the panel is cleared and the values are stored, so later calls
        // compare against them, but no request is made.
        if (TextUtils.isEmpty(gameRoundUuid) || TextUtils.isEmpty(panelVersion)) {
            panelLiveData.postValue(null)
            this.gameRoundUuid = gameRoundUuid
            this.panelVersion = panelVersion
            return
        }

        // Refetches only when forced or when the round or version changed. After ("r1","v1"), a
        // call with ("r1","v1",false) does nothing, while ("r1","v2",false) sends a request.
        if (isCheck 
            || this.gameRoundUuid != gameRoundUuid 
            || panelVersion != this.panelVersion) {

            // Fields are updated before the request; the join is recorded against the arguments,
            // while the posted join state reads the current fields.
            this.gameRoundUuid = gameRoundUuid
            this.panelVersion = panelVersion
            // The result is handled on an IO thread, which is why every update uses postValue.
            disposables.add(
                IxreNixDataClient.dataClient
                    .getZennoRioOperationPanel(
                        IxreNixManager.getInstance().roomId,
                        gameRoundUuid,
                        panelVersion
                    )
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe({ response ->
                        panelLiveData.postValue(response)
                        // Only an explicit false counts as joined; a null or true showJoinBtn
                        // leaves JoinHelper unchanged.
                        if (response.showJoinBtn == false) {
                            JoinHelper.addJoinedGame(gameRoundUuid, panelVersion)
                            if (isCheck) {
                                val bundle = Bundle()
                                bundle.putString("join_way", "give_gift")
                                bundle.putString("game_id", this.gameId)
                                Analytics.reportAction("JOIN_THE_TEAM", bundle)
                            }
                        }
                        // Reads the fields rather than the arguments, so a newer call that changed
                        // them before this response arrived decides which round is reported.
                        joinTeamLiveData.postValue(
                            JoinHelper.isJoinedGame(
                                this.gameRoundUuid,
                                this.panelVersion
                            )
                        )
                    }, {
                        // A failed fetch clears the panel but leaves the stored round and version
                        // set.
                        panelLiveData.postValue(null)
                    })
            )
        }
    }

    /**
     * The result is recorded against the argument round and the version stored when the check
     * starts; errors are ignored.
     */
    fun checkZennoRioOperator(gameRoundUuid: String) {
        // Taken now so a version change during the request does not alter which round and version
        // the join is recorded under.
        val panelVersion = this.panelVersion
        disposables.add(
            IxreNixDataClient.dataClient
                .checkZennoRioOperationPanel(
                    IxreNixManager.getInstance().roomId,
                    gameRoundUuid
                )
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe({
                    // Unlike getZennoRioOperator, this path always reports the join event.
                    if (it.showJoinBtn == false) {
                        JoinHelper.addJoinedGame(
                            gameRoundUuid,
                            panelVersion
                        )
                        val bundle = Bundle()
                        bundle.putString("join_way", "give_gift")
                        bundle.putString("game_id", this.gameId)
                        Analytics.reportAction("JOIN_THE_TEAM", bundle)
                    }
                    // Posted on every success, whether or not a join was added.
                    joinTeamLiveData.postValue(
                        JoinHelper.isJoinedGame(
                            this.gameRoundUuid,
                            this.panelVersion
                        )
                    )
                }, {

                })
        )
    }


    /**
     * Sends one unit of the SKU to the receivers in the round, as part of the current combo. With
     * stopSend true the request uses the stopCombo action and no click is reported.
     */
    fun sendFenvaVo(
        receiverIds: MutableList<String>,
        skuInfo: NewGiftMarketInfoResponse.SkuInfo,
        gameRoundUuid: String,
        stopSend: Boolean
    ) {
        // The first send of a combo creates the id; later sends reuse it until it is cleared.
        if (comboRequestId.isNullOrEmpty()) {
            comboRequestId = UUID.randomUUID().toString()
        }

        val startTime = System.currentTimeMillis()

        val params = HashMap<String, Any>()
        params["receiverIds"] = receiverIds
        params["itemId"] = IxreNixManager.getInstance().roomId

        params["skuId"] = skuInfo.skuId
        params["amount"] = 1
        params["payType"] = 1
        params["vendor"] = 0
        params["gameRoundUuid"] = gameRoundUuid
        if (!comboRequestId.isNullOrEmpty()) {
            params["sendRequestId"] = comboRequestId!!
        }
        // A null llsid is sent as an empty string.
        params["llsid"] = IxreNixManager.getInstance().llsid ?: ""

        Logger2.liveLogger.log(
            "ZennoRioGiftViewModel",
            "send combo start:${comboRequestId}"
        )

        val serviceAction = if (stopSend) "stopCombo" else "batchSendGift"
        disposables.add(GiftDataClient.getInstance()
            .sendGift(serviceAction, params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                val respTime = System.currentTimeMillis()
                "req time: ${respTime - startTime}"
                // stopSend is passed as isBatchSend. With stopSend false the message shows a combo
                // count of 1; with stopSend true and comboTimes 5 it shows 5.
                postGiftMessage(it, skuInfo, stopSend)
                Logger2.liveLogger.log(
                    "ZennoRioGiftViewModel",
                    "send combo success:${it.sendRequestId}->${it.comboTimes}"
                )
                // is_combo is TRUE only when comboTimes is above 1: 2 gives TRUE, 1 gives FALSE.
                if (!stopSend) {
                    Analytics.reportClick(
                        "QUICK_GIFT_BUTTON",
                        Bundle().apply {
                            putString("gift_id", skuInfo.skuId)
                            putString(
                                "is_combo", if (it.comboTimes > 1) {
                                    "TRUE"
                                } else {
                                    "FALSE"
                                }
                            )
                        }
                    )
                }
            }, {
                // The error reporter handles the error first, and it is logged only when that call
                // returns false.
                if (!ServiceLocator.getService(ErrorReporter::class.java)
                        .processRawNetError(it)
                ) {
                    Logger3.e(it)
                }
            })
        )
    }

    /**
     * The next sendFenvaVo then generates a fresh id and starts a new combo.
     */
    fun clearComboRequestId() {
        comboRequestId = null
    }

    private fun postGiftMessage(
        response: SendGiftResponse,
        giftSkuInfo: NewGiftMarketInfoResponse.SkuInfo,
        isBatchSend: Boolean
    ) {
        val sendRequestId = response.sendRequestId
        // Without a request id from the server, no local message is shown.
        if (sendRequestId.isNullOrEmpty()) {
            return
        }
        // A non-numeric owner id falls back to receiver id 0 instead of failing.
        val owner = try {
            IxreNixManager.getInstance().ownerId
                .toLong()
        } catch (e: Exception) {
            0L
        }
        // No current profile means no message is dispatched.
        val authorInfo = ServiceLocator.getLazyService(UserService::class.java).get()
            .getCurrentProfile() ?: return
        // The wealth icon appears only when the preference does not hide it and the wealth level
        // is above zero.
        val hasWealthIcon =
            !WhaleSharePreference.instanceLazy.getBoolean("HIDE_WEALTH_ICON", false) && authorInfo.wealthLevel > 0
        val sendUser = IxreNixUser.valueOf(
            authorInfo,
            IxreNixManager.getInstance().isRoomOwner(),
            IxreNixManager.getInstance().isRoomManager(), hasWealthIcon
        )
        sendUser.commentSkin = response.cmtSkin
        sendUser.userLabelInfo.userHonorMedal = response.userHonorMedal
        val giftInfo = GiftMarketInfoResponse.GiftMarketInfo()
        giftInfo.icon = giftSkuInfo.icon
        giftInfo.name = giftSkuInfo.name
        val comboCount = if (isBatchSend) response.comboTimes else 1
        // Always a single receiver, the room owner, whose nickname falls back to empty when room
        // info or the owner is missing.
        val sendGiftMessage = BatchSendGiftMessageModel(
            sendUser, giftInfo, comboCount, 1, 1, 0,
            arrayListOf(
                OneGiftReceiver.newBuilder().setReceiver(
                    ProtoBriefUser.newBuilder()
                        .setUserId(owner)
                        .setNickName(IxreNixManager.getInstance().roomInfo?.owner?.nickName ?: "")
                        .build()
                )
                    .build()
            ),
            sendRequestId, response.comboTimes.toLong(), true,
            response.lordeRioIcon
        )
        // 标记为房间内游戏模式
        sendGiftMessage.isRoomInGameMode = true

        // 计算送礼卡片效果
        try {
            // The list is built before the card effect is calculated, because the effect and the
            // flag loop below work on that list. A failure here is logged and the message is still
            // dispatched.
            sendGiftMessage.constructSendGiftMessageModelList()

            sendGiftMessage.calculateCardEffect()

            val isSelfSendDrop = isBatchSend
            sendGiftMessage.getSendGiftMessageModelList().forEach { singleGift ->
                singleGift.isSelfSendDrop = isSelfSendDrop
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Logger2.effectLogger.e("SendGiftCardEffect", "calculate fail: ${e.message}")
        }

        // The message is dispatched even if the card-effect step failed.
        MessageDispatcher.dispatch(13, sendGiftMessage)
    }


    /**
     * Runs from the delayed runnable and checks the stored round only when both the round and the
     * version are known.
     */
    private fun checkOperatorIfReady() {
        if (panelVersion.isNotEmpty() && gameRoundUuid.isNotEmpty()
        ) {
            checkZennoRioOperator(gameRoundUuid)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveKLinkMessage(message: PaiEvent) {
        // Once the user has joined, later KLink events trigger no checks.
        if (JoinHelper.isJoinedGame(this.gameRoundUuid, this.panelVersion)) {
            return
        }

        // Removing the pending runnable before posting debounces the events: a burst of them
        // within one second produces one check, one second after the last event.
        handler.removeCallbacks(checkRunnable)
        handler.postDelayed(checkRunnable, 1000)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveSaveDraftMessage(event: MessageSendSuccessEvent) {
        // Without a round, a comment cannot be tied to a join.
        if (panelVersion.isEmpty() || gameRoundUuid.isEmpty()) {
            return
        }
        // Compares against each filter comment, so a duplicate match repeats the join post and the
        // analytics report.
        panelLiveData.value?.filterComments?.forEach {
            if (it == event.content) {
                JoinHelper.addJoinedGame(this.gameRoundUuid, this.panelVersion)
                joinTeamLiveData.postValue(true)
                // Joins made through the join button are not reported here as comment joins.
                if (!event.isClickJoinButton) {
                    val bundle = Bundle()
                    bundle.putString("join_way", "comment")
                    bundle.putString("game_id", this.gameId)
                    Analytics.reportAction("JOIN_THE_TEAM", bundle)
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDoubleTapJoinTeam(message: DoubleTapJoinTeamEvent) {
        // Checking first makes repeated double taps post only once for a round.
        if (!JoinHelper.isJoinedGame(this.gameRoundUuid, this.panelVersion)) {
            JoinHelper.addJoinedGame(this.gameRoundUuid, this.panelVersion)
            joinTeamLiveData.postValue(true)
        }
    }

    override fun onCleared() {
        super.onCleared()
        EventBus.getDefault().unregister(this)
        // Removes the pending check so the runnable cannot run after the view model is cleared.
        handler.removeCallbacks(checkRunnable)
    }
}
