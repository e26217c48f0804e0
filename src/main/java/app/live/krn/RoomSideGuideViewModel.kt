/*
 * Drives one-off room-side prompts and a timed gold-task report for the room screen. On each join
 * success it starts a countdown from the join config's duration task and may show the side-slip
 * guide once. The countdown ticks every second on the main handler and, once only a 5-second
 * margin remains, reports the task token, retrying every 3 seconds on failure. EventBus messages
 * handled on the main thread become LiveData pulses: most set a value and then null, so active
 * observers see it once and later observers see null. init registers the join listener and the
 * EventBus subscription, and onCleared undoes both and removes pending callbacks.
 */
package app.live.krn

import androidx.lifecycle.MutableLiveData

import com.zalmevik.feature.api.ktv.listener.OnJoinRoomSuccessListener
import com.zalmevik.framework.common.tools.barrage.extension.getMainHandler
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.component.room.RoomModeChecker
import com.kwai.hisense.live.data.model.RoomInfo
import com.kwai.hisense.live.data.model.message.SelleNixUpgradeMessageModel
import com.kwai.hisense.live.data.model.message.LordeRioUpgradeMessageModel
import com.kwai.hisense.live.data.model.message.LuckBoxBuffInfoMessageModel
import com.kwai.hisense.live.data.model.message.RoomFansRankInfoModel
import com.kwai.hisense.live.data.model.message.RoomFollowGuideMessageModel
import com.kwai.hisense.live.data.model.message.SystemMessageModel
import com.kwai.hisense.live.module.room.gift.codex.event.OpenCodexGiftEvent
import com.kwai.hisense.live.module.room.gift.codex.model.CodexGiftSendInfo
import com.kwai.hisense.live.module.room.main.model.IxreNixGoldTaskResponse
import com.kwai.hisense.live.module.room.playmode.teampk.model.RoomTeamPkInfoModel

import ktv.room.logging.IxreNixLogger

import app.bridge6.AppFeatureApi
import app.bridge6.UserProfileProvider
import app.account.AccountHolder
import app.editor.viewmodel.PresenterViewModel
import app.filter2.StringListRegistry
import app.prefs2.AppPreferences
import app.room.api2.ServiceRegistry
import app.util6.JsonUtils
import krn.event.KrnEventBus
import service.ServiceLocator

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RoomSideGuideViewModel : PresenterViewModel() {

    val followState = MutableLiveData<Boolean>()
    val followGuideShow = MutableLiveData<Boolean>()
    val lordeRioUpgrade = MutableLiveData<LordeRioUpgradeMessageModel>()
    val selleNixUpgrade = MutableLiveData<SelleNixUpgradeMessageModel>()
    val fansRankInfo = MutableLiveData<RoomFansRankInfoModel>()
    val teamPkInfo = MutableLiveData<RoomTeamPkInfoModel>()
    val codexGiftInfo = MutableLiveData<CodexGiftSendInfo>()
    val sideGuideShow = MutableLiveData<Boolean>()
    /**
     * Remaining milliseconds of the gold-task countdown; -1 means no countdown is running, and
     * only then may a new one start.
     */
    val countdownMillis = MutableLiveData(-1L)
    private var teamPkStatus = -1 // last seen team PK status, -1 when none
    /**
     * Blocks overlapping reports; it is cleared only when a report fails, so after a success later
     * ticks cannot send the token again.
     */
    private var goldTaskRequesting = false
    private var goldTaskToken = ""

    private val countdownTick = Runnable { tickCountdown() }
    private val goldTaskRetryTask = Runnable { requestGoldTask() }


    private val joinRoomListener =
        OnJoinRoomSuccessListener { roomInfo ->
            startGoldTaskCountdown(roomInfo as RoomInfo)
            showRoomSideGuide()
        }

    private fun showRoomSideGuide() {
        if (!ServiceLocator.getService(UserProfileProvider::class.java)
                .getConfig("enableRoomSideSlipReco", false)) {
            return
        }
        // The flag is read and then set true on every call, so the guide and its timestamp appear
        // only on the first join that passes the config check.
        val guideShowed = AppPreferences.getInstance()
            .getBoolean("SHOW_ROOM_SIDE_GUIDE", false)
        AppPreferences.getInstance().putBoolean("SHOW_ROOM_SIDE_GUIDE", true)
        if (!guideShowed) {
            AppPreferences.getInstance().putLong("SHOW_ROOM_SIDE_GUIDE_TIME", System.currentTimeMillis())
            sideGuideShow.value = true
        }
    }

    init {
        IxreNixManager.getInstance().addJoinSuccessListener(joinRoomListener)
        EventBus.getDefault().register(this)
    }

    fun followUser(userId: String) {
        ServiceLocator.getService(AppFeatureApi::class.java).showConfirmDialog(
            disposables,
            userId,
            IxreNixManager.getInstance().roomId,
            { success, _ ->
                followGuideShow.value = false
                // Sets the result and then null, so active observers receive it once and an
                // observer attaching later does not replay it.
                followState.value = success
                followState.value = null
            }, "", "", ""
        )
    }

    private fun requestGoldTask() {
        if (goldTaskRequesting) return
        goldTaskRequesting = true
        val params = hashMapOf<String, Any>(
            "taskToken" to goldTaskToken
        )
        subscribeSafely(
            ServiceRegistry.getRoomService()
                .reportTaskFinish(params),
            { response: IxreNixGoldTaskResponse ->
                val toastMsg = response.errorToast
                // A non-empty errorToast from the response is shown to the user; otherwise the
                // success path only logs.
                if (toastMsg.isNullOrEmpty().not()) {
                    ToastUtil.showToast(toastMsg)
                }
                IxreNixLogger.logWithTag("updateGoldTaskDuration", "updateGoldTaskDuration  errorToast:${response.errorToast}")
            },
            {
                // The flag is cleared before scheduling the retry, so the call 3 seconds later is
                // not swallowed by the guard.
                goldTaskRequesting = false
                getMainHandler().postDelayed(goldTaskRetryTask, 3000)
            }
        )
    }

    fun startGoldTaskCountdown(roomInfo: RoomInfo) {
        // A value of zero or above means a countdown is in progress, so a second join does not
        // restart it.
        if ((countdownMillis.value ?: -1L) >= 0L) return
        // IxreNixManager's join config takes precedence over the one in roomInfo; a missing
        // config, task or token, or an empty token, ends the call without starting.
        val joinRoomConfig = IxreNixManager.getInstance().joinConfig
            ?: roomInfo.joinRoomConfig ?: return
        val durationTask = joinRoomConfig.durationTask ?: return
        val token = durationTask.taskToken ?: return
        if (token.isEmpty()) return
        if (durationTask.pending) return
        // Marking the task pending stops the same durationTask from being counted down twice.
        durationTask.pending = true
        goldTaskToken = token
        // The extra 5000 ms is a margin: for example, durationMs 10000 starts at 15000, and the
        // report fires on the tick that brings it to 5000, ten seconds in.
        countdownMillis.value = joinRoomConfig.durationTask.durationMs + 5000
        getMainHandler().postDelayed(countdownTick, 1000)
    }

    private fun tickCountdown() {
        if ((countdownMillis.value ?: 0L) > 0L) {
            countdownMillis.value = maxOf((countdownMillis.value ?: 0L) - 1000, 0L)
            getMainHandler().postDelayed(countdownTick, 1000)
            // Once the margin is reached, every later tick calls requestGoldTask, and its flag
            // makes that a no-op while a report is running or after one succeeded.
            if ((countdownMillis.value ?: 0L) - 5000 <= 0L) {
                requestGoldTask()
            }
        } else {
            // Reached on the tick after the value hit 0; resetting to -1 lets a later join start a
            // new countdown.
            countdownMillis.value = -1L
        }
    }

    fun handleTeamPkStatus(model: RoomTeamPkInfoModel?) {
        // Emits only when the status changes from 1 to 0 with a positive voteId not already found
        // by containsMu; addMu then records that voteId.
        if (model?.status == 0 && teamPkStatus == 1
            && model.voteId > 0 && !StringListRegistry.INSTANCE.containsMu("${model.voteId}")
        ) {
            StringListRegistry.INSTANCE.addMu("${model.voteId}")
            teamPkInfo.value = model
            teamPkInfo.value = null
        }
        // Stored on every call, with a null model stored as -1, so the next call compares against
        // this status.
        teamPkStatus = model?.status ?: -1
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
        // Mirrors init: the join listener and the EventBus registration are removed so neither
        // keeps calling this cleared instance.
        IxreNixManager.getInstance().removeJoinSuccessListener(joinRoomListener)
        EventBus.getDefault().unregister(this)
        // Removes pending countdown and retry runnables so they cannot run after clearing.
        getMainHandler().removeCallbacks(goldTaskRetryTask)
        getMainHandler().removeCallbacks(countdownTick)
        sideGuideShow.value = null
        codexGiftInfo.value = null
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: RoomFollowGuideMessageModel) {
        // Setting true and then false makes a pulse that triggers the follow guide without leaving
        // it set.
        followGuideShow.value = true
        followGuideShow.value = false
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: LordeRioUpgradeMessageModel) {
        if (event.levelUpgrade) {
            lordeRioUpgrade.value = event
            lordeRioUpgrade.value = null
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: SelleNixUpgradeMessageModel) {
        // In voice and virtual live modes the event is ignored entirely, including the system
        // message below.
        if (RoomModeChecker.isVoiceLiveMode() || RoomModeChecker.isVirtualLiveMode()) {
            return
        }
        if (event.userId == AccountHolder.getUserId() && event.shouldShowLevelUpDialog()) {
            selleNixUpgrade.value = event
            selleNixUpgrade.value = null
        }
        // The system message is posted for any user's level upgrade, while the dialog above is
        // only for the current account.
        if (event.levelUpgrade) {
            EventBus.getDefault().post(
                SystemMessageModel("恭喜 ${event.userName} 陪伴团等级升级为${event.level}级")
            )
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: RoomFansRankInfoModel) {
        // A rankTimeKey already found by containsKappa is skipped; addKappa records the key after
        // the pulse.
        if (StringListRegistry.INSTANCE.containsKappa(event.rankTimeKey)) {
            return
        }
        fansRankInfo.value = event
        fansRankInfo.value = null
        StringListRegistry.INSTANCE.addKappa(event.rankTimeKey)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: OpenCodexGiftEvent) {
        // Unlike the other events this value is kept rather than pulsed, until the next event or
        // onCleared.
        codexGiftInfo.value = event.data
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: LuckBoxBuffInfoMessageModel) {
        // Forwards the buff info as a JSON string under the key "data" to KrnEventBus.
        KrnEventBus.sendEvent("hisense_rn_open_magic_box_critical_msg", hashMapOf("data" to JsonUtils.toJson(event.luckBoxBuffInfo)))
    }
}
