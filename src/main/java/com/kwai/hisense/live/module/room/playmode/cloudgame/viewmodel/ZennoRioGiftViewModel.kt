/*
 * Drives the operation panel and quick-gift sending for a cloud-game room. loadPanel fetches panel
 * config for a round uuid and version pair and publishes it through panelData. Whether the user
 * has joined the team is kept in GameRoundRecorder under that same pair and mirrored to
 * joinTeamLiveData. EventBus events for double taps, gift results and sent comments either mark
 * the join directly or schedule a delayed status check through fetchPanel. sendGift reuses one
 * combo request id until clearComboRequestId, and each successful send builds a local batch gift
 * message for MessageBus.
 */
package com.kwai.hisense.live.module.room.playmode.cloudgame.viewmodel

import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.zalmevik.component.component.gift.model.SendGiftResponse
import com.zalmevik.framework.common.model.gift.GiftMarketInfoResponse
import com.zalmevik.framework.common.model.gift.NewGiftMarketInfoResponse
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.component.room.RoomModeChecker
import com.kwai.hisense.live.data.model.message.BatchSendGiftMessageModel
import com.kwai.hisense.live.data.model.message.OneGiftReceiverModel
import com.kwai.hisense.live.module.room.comment.send.event.MessageSendSuccessEvent
import com.kwai.hisense.live.module.room.playmode.cloudgame.model.CloudGameOperationPanelResponse
import com.kwai.hisense.live.proto.common.OneGiftReceiver
import com.kwai.hisense.live.proto.common.ProtoBriefUser
import game.round.GameRoundRecorder
import com.kwai.hisense.live.module.room.playmode.cloudgame.model.DoubleTapJoinTeamEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import app.logging2.Logger2
import app.logging2.ModuleLogger
import app.live.dispatch.MessageBus
import java.util.UUID
import app.room.push.addGiftCardEffects
import app.account.AccountHolder
import app.room.push.ProtoModelMapper
import app.bridge6.AppFeatureApi
import app.bridge6.UserProfileProvider
import app.bridge6.showLimitConsumeDialog
import im.gift.SendGiftWithResult
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.prefs2.AppPreferences
import app.gift3.ServiceHolder
import app.room.api2.ServiceRegistry
import viewmodel.DisposableViewModel
import service.ServiceLocator
import app.network3.ErrorManager
import app.analytics.KanasReporter

class ZennoRioGiftViewModel : DisposableViewModel() {

    var panelData: MutableLiveData<CloudGameOperationPanelResponse?> = MutableLiveData()

    /**
     * Together with panelVersion, this is the key used for every GameRoundRecorder lookup here;
     * only loadPanel assigns either field.
     */
    var gameRoundUuid: String = ""
        private set
    private var panelVersion: String = ""
    private var gameId: String = ""

    val joinTeamLiveData: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * The no-argument Handler binds to the looper of the constructing thread; refreshRunnable is
     * the only thing posted to it.
     */
    private val handler = Handler()

    private val refreshRunnable = Runnable {
        refreshPanelIfReady()
    }

    init {
        EventBus.getDefault().register(this)
    }

    /**
     * Re-checks join status only and never touches panelData. The version is captured now, so the
     * response is recorded against the version in force when the request left; errors are dropped.
     */
    fun fetchPanel(roundUuid: String) {
        val version = panelVersion
        val d = ServiceRegistry.roomService
            .checkZennoRioPanelStatus(IxreNixManager.getInstance().getRoomId(), roundUuid)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe(
                Consumer { onRoundLoaded(roundUuid, version, it) },
                Consumer { swallowError(it) }
            )
        disposables.add(d)
    }

    fun setGameId(gameId: String) {
        this.gameId = gameId
    }

    /**
     * showJoinBtn == false means the server considers the user joined; a null flag counts as not
     * joined. The final post reads the current fields, which may have moved on since the request.
     */
    private fun onRoundLoaded(roundUuid: String, version: String, response: CloudGameOperationPanelResponse) {
        if (response.showJoinBtn == false) {
            // 如果已加入, 设置已加入
            GameRoundRecorder.record(roundUuid, version)
            // 上报加入队伍
            val args = Bundle()
            args.putString("join_way", "give_gift")
            args.putString("game_id", gameId)
            KanasReporter.reportTaskOfType3("JOIN_THE_TEAM", args)
        }
        joinTeamLiveData.postValue(GameRoundRecorder.isRecorded(gameRoundUuid, panelVersion))
    }

    private fun swallowError(e: Throwable) {
    }

    /**
     * Example: loadPanel("r1", "v2", false) called twice sends one request, and the second call
     * returns at the duplicate check. An empty round or version clears panelData and stores the
     * pair, so later handlers treat the key as invalid.
     */
    fun loadPanel(roundUuid: String, version: String, force: Boolean) {
        if (TextUtils.isEmpty(roundUuid) || TextUtils.isEmpty(version)) {
            panelData.postValue(null)
            gameRoundUuid = roundUuid
            panelVersion = version
            // 当轮次无效时，只需要更新轮次即可
            return
        }
        if (!force && gameRoundUuid == roundUuid && panelVersion == version) {
            return
        }
        // Both keys are stored before the request goes out; the response is recorded against the
        // pair it was requested for.
        gameRoundUuid = roundUuid
        panelVersion = version

        val d = ServiceRegistry.roomService
            .getZennoRioPanelConfig(IxreNixManager.getInstance().getRoomId(), roundUuid, version)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe(
                Consumer {
                    onPanelLoaded(force, roundUuid, version, it)
                },
                Consumer { onPanelError(it) }
            )
        disposables.add(d)
    }

    /**
     * Runs on an io thread, hence postValue. JOIN_THE_TEAM is reported only on forced loads, so
     * routine reloads that find the user already joined do not report again.
     */
    private fun onPanelLoaded(force: Boolean, roundUuid: String, version: String, response: CloudGameOperationPanelResponse) {
        panelData.postValue(response)
        if (response.showJoinBtn == false) {
            // 如果已加入, 设置已加入
            GameRoundRecorder.record(roundUuid, version)
            if (force) {
                // 上报加入队伍
                val args = Bundle()
                args.putString("join_way", "give_gift")
                args.putString("game_id", gameId)
                KanasReporter.reportTaskOfType3("JOIN_THE_TEAM", args)
            }
        }
        joinTeamLiveData.postValue(GameRoundRecorder.isRecorded(gameRoundUuid, panelVersion))
    }

    private fun onPanelError(e: Throwable) {
        panelData.postValue(null)
    }

    /**
     * Shared by consecutive sendGift calls so the server sees them as one combo; it is created
     * lazily on the first send and kept until clearComboRequestId.
     */
    private var comboRequestId: String? = null
    fun sendGift(receivers: List<String>, sku: NewGiftMarketInfoResponse.SkuInfo, gameRoundUuid: String, stopCombo: Boolean) {
        if (comboRequestId.isNullOrEmpty()) {
            comboRequestId = UUID.randomUUID().toString()
        }
        val sendMap: MutableMap<String, Any?> = java.util.HashMap()
        sendMap["receiverIds"] = receivers
        sendMap["itemId"] = IxreNixManager.getInstance().getRoomId()
        sendMap["skuId"] = sku.skuId
        sendMap["amount"] = 1
        sendMap["payType"] = 1
        sendMap["vendor"] = 0
        sendMap["gameRoundUuid"] = gameRoundUuid
        comboRequestId?.let {
            if (it.isNotEmpty()) {
                sendMap["sendRequestId"] = it
            }
        }
        sendMap["llsid"] = IxreNixManager.getInstance().getLlsid() ?: ""
        // The stop flag picks the request path as well as the combo count shown locally.
        val apiName = if (stopCombo) {
            "stopCombo"
        } else {
            "batchSendGift"
        }
        ModuleLogger.log(Logger2.ImLogger, "ZennoRioGiftViewModel", "send combo start:$comboRequestId")
        val disposable: Disposable = ServiceHolder.getService()
            .sendRoomGiftByPath(apiName, sendMap)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer { sendGiftResponse: SendGiftResponse ->
                postGiftMessage(sendGiftResponse, sku, stopCombo)
                ModuleLogger.log(Logger2.ImLogger, "ZennoRioGiftViewModel", "send combo success:${sendGiftResponse.sendRequestId}->${sendGiftResponse.comboTimes}")
                if (!stopCombo) {
                    val params = Bundle()
                    params.putString("gift_id", sku.skuId)
                    // Example: the third tap of a combo returns comboTimes 3, reported as is_combo
                    // "TRUE"; a single tap with comboTimes 1 reports "FALSE".
                    params.putString("is_combo", if (sendGiftResponse.comboTimes > 1) "TRUE" else "FALSE")
                    KanasReporter.reportOperationTaskWithParams("QUICK_GIFT_BUTTON", params)
                }
            }, Consumer { throwable: Throwable ->
                if (!ServiceLocator.getService(AppFeatureApi::class.java).showLimitConsumeDialog(throwable)) {
                    ErrorManager.handleError(throwable)
                }
            })
        disposables.add(disposable)
    }

    private fun postGiftMessage(sendGiftResponse: SendGiftResponse, sku: NewGiftMarketInfoResponse.SkuInfo, stopCombo: Boolean) {
        // Without a request id the send is treated as failed and nothing is shown locally.
        if (sendGiftResponse.sendRequestId.isNullOrEmpty()) {
            return//请求失败了
        }
        var authorUid = 0L
        try {
            // The owner's id is parsed as the receiver uid. If it is not numeric, the uid stays 0.
            authorUid = IxreNixManager.getInstance().getHostUserId()!!.toLong()
        } catch (e: Exception) {
        }
        // If no author profile is available, the local message is skipped entirely.
        val userProfile = (ServiceLocator.get(UserProfileProvider::class.java) as UserProfileProvider).getAuthor() ?: return

        // Example: wealthLevel 3 with HIDE_WEALTH_ICON unset shows the icon; level 0 never does.
        val showWealth = !AppPreferences.get().getBoolean("HIDE_WEALTH_ICON", false) && userProfile.wealthLevel > 0
        // The local message lists one receiver, the room host, built from the parsed host id and
        // the owner nickname.
        val protoList = arrayListOf(
            OneGiftReceiver.newBuilder()
                .setReceiver(
                    ProtoBriefUser.newBuilder()
                        .setUserId(
                            authorUid
                        ).setNickName(
                            IxreNixManager.getInstance().getRoomInfo()?.owner?.nickName ?: ""
                        ).build()
                )
                .build()
        )
        val user = IxreNixUser.valueOf(userProfile, IxreNixManager.getInstance().isRoomOwner, IxreNixManager.getInstance().isRoomManager(AccountHolder.getUserId()), showWealth)

        user.commentSkin = sendGiftResponse.cmtSkin
        user.userLabelInfo.userHonorMedal = sendGiftResponse.userHonorMedal

        val skuInfo = GiftMarketInfoResponse.GiftMarketInfo().apply {
            icon = sku.icon
            name = sku.name
        }
        // Example: stopping a five-tap combo with comboTimes 5 shows effect combo 5; every
        // non-stop send shows 1.
        val effectCombo = if (stopCombo) sendGiftResponse.comboTimes else 1

        val models = protoList.map {
            OneGiftReceiverModel().apply {
                receiver = ProtoModelMapper.toBriefRoomUser(it.receiver)
            }
        }
        // Voice and virtual live modes always use lordeRioIcon; other modes prefer selleNixIcon
        // and fall back to lordeRioIcon when it is null.
        val iconInfo = if (RoomModeChecker.isVoiceLiveMode() || RoomModeChecker.isVirtualLiveMode()) {
            sendGiftResponse.lordeRioIcon
        } else {
            sendGiftResponse.selleNixIcon ?: sendGiftResponse.lordeRioIcon
        }
        val batchGiftModel = BatchSendGiftMessageModel(user, skuInfo, effectCombo, 1, 1, 0, models, sendGiftResponse.sendRequestId, sendGiftResponse.comboTimes.toLong(), true, iconInfo)
        batchGiftModel.roomInGameMode = true
        // A failure while building card effects is only logged, and the message is still posted
        // below.
        try {
            batchGiftModel.constructSendGiftMessageModelList()
            batchGiftModel.addGiftCardEffects(protoList)
            // Marks every built sub-message with the stop flag.
            batchGiftModel.sendGiftMessageModelList.forEach {
                it.selfSendDrop = stopCombo
            }

        } catch (e: Exception) {
            e.printStackTrace()
            Logger2.gift.e("SendGiftCardEffect", "calculate fail: ${e.message}")
        }

        MessageBus.postMessage(13, batchGiftModel)
    }


    /**
     * The next sendGift after this generates a fresh id and starts a new combo.
     */
    fun clearComboRequestId() {
        comboRequestId = null
    }

    override fun onCleared() {
        super.onCleared()
        EventBus.getDefault().unregister(this)
        // Removes any pending delayed refresh so it cannot fire fetchPanel after the view model is
        // cleared.
        handler.removeCallbacks(refreshRunnable)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDoubleTapJoinTeam(message: DoubleTapJoinTeamEvent) {
        // Records the join only once; repeated double taps on an already recorded pair do nothing.
        if (!GameRoundRecorder.isRecorded(gameRoundUuid, panelVersion)) {
            GameRoundRecorder.record(gameRoundUuid, panelVersion)
            joinTeamLiveData.postValue(true)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveKLinkMessage(message: SendGiftWithResult) {
        // Each gift result while not joined restarts the one-second timer, so a burst of results
        // collapses into a single refresh one second after the last.
        if (!GameRoundRecorder.isRecorded(gameRoundUuid, panelVersion)) {
            // 未加入时延迟一秒刷新面板
            handler.removeCallbacks(refreshRunnable)
            handler.postDelayed(refreshRunnable, 1000)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveSaveDraftMessage(event: MessageSendSuccessEvent) {//代表发送评论与点击加入是成功的
        // An empty key would record the join against an invalid round, so the event is ignored
        // until loadPanel has stored a valid pair.
        if (panelVersion.isEmpty() || gameRoundUuid.isEmpty()) {
            return
        }
        // Compares the sent comment with the filter comments of the panel last set on panelData;
        // each exact match records the join and posts true.
        panelData.value?.filterComments?.forEach {
            if (it == event.content) {
                GameRoundRecorder.record(gameRoundUuid, panelVersion)
                joinTeamLiveData.postValue(true)

                // Join-button sends are already handled elsewhere, so only typed comments are
                // reported with join_way "comment".
                if (!event.isClickJoinButton) {
                    // 上报评论行为
                    val args = Bundle()
                    args.putString("join_way", "comment")
                    args.putString("game_id", gameId)
                    KanasReporter.reportTaskOfType3("JOIN_THE_TEAM", args)
                }
            }

        }
    }

    /**
     * Reached from the delayed runnable; it re-checks the current round only while both key parts
     * are non-empty.
     */
    private fun refreshPanelIfReady() {
        if (panelVersion.isNotEmpty() && gameRoundUuid.isNotEmpty()) {
            fetchPanel(gameRoundUuid)
        }
    }
}
