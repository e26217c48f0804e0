/*
 * Drives the top bar of a live room by publishing UI signals through LiveData, most of them pulsed
 * as a value followed by null so each event fires once. Construction registers a join-room
 * listener and an EventBus subscriber, and onCleared undoes both and cancels pending main-thread
 * callbacks. Joining a room can start a one-second countdown that asks the server for a gold task
 * near its end, retrying every three seconds on failure. Room events (follow guide, level upgrade,
 * fans rank, team PK votes) are filtered, some deduplicated through VoteRecordStore, before they
 * reach observers.
 */
package com.kwai.hisense.live.module.room.main.viewmodel

import androidx.lifecycle.MutableLiveData
import com.zalmevik.framework.page.viewmodel.BaseViewModel
import com.zalmevik.feature.api.ktv.listener.OnJoinRoomSuccessListener
import com.zalmevik.framework.common.model.ktv.BaseRoomInfo
import com.zalmevik.framework.common.tools.barrage.WhaleSharePreference
import com.zalmevik.framework.common.tools.barrage.extension.mainHandler
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.model.RoomInfo
import com.kwai.hisense.live.data.model.message.LordeRioUpgradeMessageModel
import com.kwai.hisense.live.data.model.message.RoomFansRankInfoModel
import com.kwai.hisense.live.data.model.message.RoomFollowGuideMessageModel
import com.kwai.hisense.live.data.service.IxreNixDataClient
import com.kwai.hisense.live.module.room.gift.codex.event.OpenCodexGiftEvent
import com.kwai.hisense.live.module.room.gift.codex.model.CodexGiftSendInfo
import com.kwai.hisense.live.module.room.playmode.teampk.model.RoomTeamPkInfoModel
import locator.ServiceLocator
import logging.Logger2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import services.ErrorReporter
import app.bridge6.UserProfileProvider
import store.VoteRecordStore

class RoomTopUiViewModel : BaseViewModel() {
    val followResult: MutableLiveData<Boolean> = MutableLiveData()
    val roomFollowGuide: MutableLiveData<Boolean> = MutableLiveData()
    val lordeRioUpgrade: MutableLiveData<LordeRioUpgradeMessageModel> = MutableLiveData()
    val fansRankInfo: MutableLiveData<RoomFansRankInfoModel> = MutableLiveData()
    val teamPkInfo: MutableLiveData<RoomTeamPkInfoModel> = MutableLiveData()
    val codexGiftSend: MutableLiveData<CodexGiftSendInfo> = MutableLiveData()
    val sideGuide: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Holds the remaining milliseconds, where -1 means no countdown is running; initCountdown only
     * starts a new one while this is negative.
     */
    val countdownMillis = MutableLiveData<Long>(-1L)
    private var taskRequesting = false
    /**
     * Kept so a request can still send a token when the join config no longer carries one.
     */
    private var goldTaskToken: String = ""
    /**
     * The PK status seen on the previous call to onTeamPkChanged, or -1 when none or null.
     */
    private var lastPkStatus: Int = -1

    /**
     * The preference is written as true on every call, so the guide shows only on the first join
     * after the config flag is enabled.
     */
    private fun showSideGuideIfNeeded() {
        val userService = ServiceLocator.ServiceLocatorHolder.getService(UserProfileProvider::class.java)
        if (userService.getBooleanConfig("enableRoomSideSlipReco", false)) {
            val spInstance = WhaleSharePreference.getInstance()
            val v = spInstance.getBoolean("SHOW_ROOM_SIDE_GUIDE", false)
            spInstance.putBoolean("SHOW_ROOM_SIDE_GUIDE", true)
            if (!v) {
                sideGuide.value = true
            }
        }
    }

    private fun tickCountdown() {
        val current = countdownMillis.value ?: 0L
        if (current > 0L) {
            // Example: 65000 becomes 64000, and a value of 500 is clamped to 0 instead of going
            // negative.
            countdownMillis.value = maxOf(0L, (countdownMillis.value ?: 0L) - 1000L)
            // The next tick is queued even when the value has reached 0, so that tick falls
            // through to the reset at the end.
            mainHandler().postDelayed(countdownTicker, 1000L)
            // The task is claimed once five seconds or less remain
            if ((countdownMillis.value ?: 0L) - 5000L <= 0L) {
                requestGoldTask()
            }
            return
        }
        countdownMillis.value = -1L
    }

    /**
     * The token comes from the current join config, falling back to the one saved by
     * initCountdown. Success leaves taskRequesting set, so later ticks send no further request for
     * this countdown.
     */
    private fun requestGoldTask() {
        // Every tick from 5000 down to 0 calls this, so the flag keeps it to one request at a
        // time; a failure clears it, with the retry three seconds later, and so does a new
        // countdown.
        if (taskRequesting) {
            return
        }
        taskRequesting = true
        val params = HashMap<String, String>()
        val joinRoomConfig = IxreNixManager.getInstance().getJoinRoomConfig()
        val taskToken = joinRoomConfig?.durationTask?.taskToken ?: goldTaskToken
        params["taskToken"] = taskToken
        // On success only a non-empty errorToast is shown, and the response is logged either way.
        addDisposable(IxreNixDataClient.dataClient.getGoldTask(params), { goldTaskResponse ->
            val errorToast = goldTaskResponse.errorToast
            if (errorToast != null) {
                if (errorToast.length > 0) {
                    ToastUtil.showToast(errorToast)
                }
            }
            Logger2.log("updateGoldTaskDuration", "updateGoldTaskDuration  errorToast:" + goldTaskResponse.errorToast)
        }, { _ ->
            taskRequesting = false
            mainHandler().postDelayed(retryGoldTaskRunnable, 3000L)
        })
    }

    private val retryGoldTaskRunnable = Runnable {
        requestGoldTask()
    }

    private val countdownTicker = Runnable { tickCountdown() }

    private val joinRoomListener = object : OnJoinRoomSuccessListener {
        override fun onJoinRoomSuccess(roomInfo : BaseRoomInfo) {
            // Each successful join may start a countdown and show the side guide.
            initCountdown(roomInfo as RoomInfo)
            showSideGuideIfNeeded()
        }
    }

    init {
        // Pairs with the removal in onCleared, which runs after this view model's lifetime ends.
        IxreNixManager.getInstance().notifyJoinRoomSuccess(joinRoomListener)
        EventBus.getDefault().register(this)
    }

    fun followUser(userId: String) {
        val service = ServiceLocator.ServiceLocatorHolder.getService(ErrorReporter::class.java)
        val disposables = getDisposables()
        val roomId = IxreNixManager.getInstance().getRoomId()
        service.follow(disposables, userId, roomId, { isFollow, result ->
            roomFollowGuide.value = false
            // Emitted once, then cleared so observers do not replay it
            followResult.value = isFollow
            followResult.value = null
        }, "", "", "")
    }

    /**
     * Removing both runnables stops a queued tick or retry from running after the view model is
     * gone.
     */
    override fun onCleared() {
        super.onCleared()
        getDisposables().clear()
        IxreNixManager.getInstance().removeJoinSuccessListener(joinRoomListener)
        EventBus.getDefault().unregister(this)
        mainHandler().removeCallbacks(retryGoldTaskRunnable)
        mainHandler().removeCallbacks(countdownTicker)
        sideGuide.value = null
        codexGiftSend.value = null
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: RoomFollowGuideMessageModel) {
        // Pulsed true then false so observers see a one-time show signal without it staying set.
        roomFollowGuide.value = true
        roomFollowGuide.value = false
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: LordeRioUpgradeMessageModel) {
        if (event.getLevelUpgrade()) {
            lordeRioUpgrade.value = event
            lordeRioUpgrade.value = null
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: RoomFansRankInfoModel) {
        // Keyed by the rank time key, so each rank is shown once; it is recorded only after
        // observers were notified.
        if (!VoteRecordStore.isRankRecorded(event.getRankTimeKey())) {
            this.fansRankInfo.setValue(event)
            this.fansRankInfo.setValue(null)
            VoteRecordStore.recordRank(event.getRankTimeKey())
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: OpenCodexGiftEvent) {
        // Not cleared after setting, so the latest gift info stays until onCleared resets it.
        codexGiftSend.value = event.getData()
    }

    fun onTeamPkChanged(roomTeamPkInfoModel: RoomTeamPkInfoModel?) {
        // Emits only on a move from status 1 to status 0 with a positive, unrecorded voteId.
        // Example: previous status 1, now 0 with voteId 42 not recorded, so 42 is recorded,
        // observers get the model, and lastPkStatus becomes 0. Any other case only updates
        // lastPkStatus.
        if (roomTeamPkInfoModel == null || roomTeamPkInfoModel.status != 0 || lastPkStatus != 1 || roomTeamPkInfoModel.voteId <= 0 || VoteRecordStore.isVoteRecorded((roomTeamPkInfoModel.voteId).toString())) {
            val status = roomTeamPkInfoModel?.status ?: -1
            lastPkStatus = status
        } else {
            VoteRecordStore.recordVote((roomTeamPkInfoModel.voteId).toString())
            teamPkInfo.value = roomTeamPkInfoModel
            teamPkInfo.value = null
            val status = roomTeamPkInfoModel.status
            lastPkStatus = status
        }
    }

    private fun initCountdown(roomInfo: RoomInfo) {
        if ((countdownMillis.value ?: -1L) < 0L) {
            val joinRoomConfig = IxreNixManager.getInstance().getJoinRoomConfig() ?: roomInfo.joinRoomConfig
            val durationTask = joinRoomConfig?.durationTask
            if (durationTask != null) {
                val taskToken = durationTask.taskToken
                // Marking the task started keeps a later join with the same config object from
                // restarting its countdown.
                if (!taskToken.isNullOrEmpty() && !durationTask.started) {
                    durationTask.started = true
                    goldTaskToken = taskToken
                    taskRequesting = false
                    // The extra 5000 makes the request fire once the full duration has passed: for
                    // a duration of 60000 the value starts at 65000 and reaches 5000 after sixty
                    // ticks.
                    countdownMillis.value = durationTask.duration + 5000L
                    mainHandler().postDelayed(countdownTicker, 1000L)
                }
            }
        }
    }
}
