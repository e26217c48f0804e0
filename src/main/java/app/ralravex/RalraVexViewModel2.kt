/*
 * Turns room battle events from EventBus into LiveData updates, toasts and an invite dialog.
 * Registration happens at construction and unregistration in onCleared. A one-second countdown
 * starts when battle info arrives in auto-play or public mode with an invite target head and no
 * timer running. Each tick posts elapsed and total seconds. A non-null timer field serves as the
 * running flag: cancel, finish and any invite response reset it.
 */
package app.ralravex

import android.os.CountDownTimer
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.tools.hisense.manager.HisenseActivityManager
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.model.message.RalraVexInviteMessageModel
import com.kwai.hisense.live.data.model.message.RalraVexInviteRespMessageModel
import com.kwai.hisense.live.data.model.message.IxreNixBattleInfoMessageModel
import com.kwai.hisense.live.data.model.message.IxreNixBattleQuitResponseMessageModel
import com.kwai.hisense.live.module.room.playmode.ralravex.model.IxreNixBattleInfoModel
import com.kwai.hisense.live.module.room.playmode.ralravex.ui.RalraVexInviteDialog
import com.kwai.sun.hisense.R
import io.reactivex.disposables.CompositeDisposable
import app.logging2.Logger2
import app.logging2.ModuleLogger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.kwai.module.component.common.utils.ResourceUtils
import app.userinfo2.UserInfoProvider

class RalraVexViewModel2 : ViewModel() {
    /**
     * Non-null only while a countdown is active. isTimerRunning and the battle-info handler read
     * it to avoid starting a second countdown.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Set by startTimer to the open delay raised to at least 2000 ms, so a 500 ms delay is stored
     * as 2000.
     */
    private var durationMillis: Long = 0
    /**
     * Assigned from startTimer's remainMillis argument and used by the timer callbacks as the base
     * for elapsed and total seconds.
     */
    private var totalMillis = 0L
    /**
     * Pair of (elapsed seconds, total seconds) posted from the countdown callbacks.
     */
    private val timerLiveData = MutableLiveData<Pair<Int, Int>>()
    private val battleInfoLiveData = MutableLiveData<IxreNixBattleInfoModel>()
    private val inviteResponseLiveData = MutableLiveData<RalraVexInviteRespMessageModel>()
    /**
     * Set to 1 whenever any invite response arrives.
     */
    private val replyStatusLiveData = MutableLiveData<Int>()
    /**
     * Set to 1 each time a countdown starts.
     */
    private val matchStatusLiveData = MutableLiveData<Int>()
    private val toastLiveData = MutableLiveData<String>()
    private var disposables: CompositeDisposable = CompositeDisposable()

    fun getTimerLiveData() = timerLiveData

    fun getBattleInfoLiveData() = battleInfoLiveData

    fun getInviteResponseLiveData() = inviteResponseLiveData

    fun getReplyStatusLiveData() = replyStatusLiveData

    fun getMatchStatusLiveData() = matchStatusLiveData

    fun getToastLiveData() = toastLiveData

    fun isTimerRunning(): Boolean {
        return countDownTimer != null
    }

    fun postToast(content: String?) {
        toastLiveData.value = content
    }

    fun startTimer(
        remainMillis: Long,
        totalMillis: Long,
        openDelayMillis: Long,
    ) {
        this.totalMillis = remainMillis
        this.durationMillis = openDelayMillis.coerceAtLeast(2 * 1000L)
        // Inside this method totalMillis is the parameter, which shadows the property, so the log
        // and the new timer both use the argument.
        ModuleLogger.log(Logger2.ImLogger, "RalraVexMatch", "positive receive timer trigger: $totalMillis,$openDelayMillis")
        // Cancels any existing countdown first, so an old timer cannot keep posting ticks next to
        // the new one.
        cancelTimer()
        countDownTimer = BattleCountdownTimer(totalMillis)
        countDownTimer?.start()
        matchStatusLiveData.value = 1
    }

    fun cancelTimer() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    override fun onCleared() {
        super.onCleared()
        // Mirrors the registration in init, so no handler runs on this cleared instance.
        EventBus.getDefault().unregister(this)
        disposables.clear()
        cancelTimer()
    }

    init {
        EventBus.getDefault().register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: IxreNixBattleInfoMessageModel) {
        // The value is published before the null check, so a message without battle info sets
        // observers' value to null.
        battleInfoLiveData.value = event.battleInfo
        val battleInfoModel = event.battleInfo ?: return
        if (IxreNixManager.getInstance().isAutoPlay() || IxreNixManager.getInstance().isRoomPublic()) {
            // Skips messages while a countdown is running, so repeated battle info does not
            // restart it. Remaining millis is passed as both remain and total.
            if (!battleInfoModel.inviteTargetHead.isNullOrEmpty() && countDownTimer == null) {
                postToast(battleInfoModel.inviteTargetHead)
                startTimer(
                    battleInfoModel.remainMillis,
                    battleInfoModel.remainMillis,
                    2 * 1000L,
                )
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRalraVexInvite(event: RalraVexInviteMessageModel) {
        // Shows the dialog only if there is a current activity; otherwise the invite is dropped.
        HisenseActivityManager.getCurrentActivity()?.let { RalraVexInviteDialog(it).bindInvite(event).show() }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRalraVexRes(event: RalraVexInviteRespMessageModel) {
        // Runs for every response, including play-again ones that return early below.
        replyStatusLiveData.value = 1
        cancelTimer()

        val isMasterMode = IxreNixManager.getInstance().isAutoPlay() || IxreNixManager.getInstance().isRoomPublic()
        // Play-again responses only produce toasts, and only in auto-play or public mode. They
        // never update inviteResponseLiveData.
        if (event.isPlayAgain == true) {
            if (!isMasterMode) {
                return
            }

            // Decides whether the current user acted by comparing display nicknames.
            val isMine = UserInfoProvider.getAuthor()?.nickname == event.opUserName
            // If isSameSide or reject is null, no branch matches and no toast is shown.
            when {
                event.isSameSide == true && event.reject == false ->
                    ToastUtil.showToast(if (isMine) "已同意再来一轮" else "${event.opUserName} 已同意再来一轮")

                event.isSameSide == true && event.reject == true ->
                    ToastUtil.showToast(if (isMine) "已拒绝再来一轮" else "${event.opUserName} 已拒绝再来一轮")

                event.isSameSide == false && event.reject == false ->
                    ToastUtil.showToast("对方同意再来一轮，厅战开始")

                event.isSameSide == false && event.reject == true ->
                    ToastUtil.showToast("对方已拒绝再来一轮")
            }
            return
        }

        // Same-side responses by another user get a formatted toast naming them. The current
        // user's own responses fall to the else branch.
        if (event.isSameSide == true && UserInfoProvider.getAuthor()?.nickname != event.opUserName) {
            if (event.reject == false) {
                ResourceUtils.getString(R.string.ktv_room_battle_toast_accept_invite).format(
                    event.opUserName,
                ).let { text ->
                    ToastUtil.showToast(text)
                }
                inviteResponseLiveData.value = event
            } else {
                ResourceUtils.getString(R.string.ktv_room_battle_toast_reject_invite).format(event.opUserName).let { text ->
                    ToastUtil.showToast(text)
                }
                inviteResponseLiveData.value = event
            }
        } else {
            // Only cross-side responses toast here. Every response reaching this branch is still
            // published.
            if (event.isSameSide == false) {
                if (event.reject == false) {
                    ToastUtil.showToast(R.string.ktv_room_battle_reply_accept_invite)
                } else {
                    ToastUtil.showToast(R.string.ktv_room_battle_relpy_reject_invite)
                }
            }
            inviteResponseLiveData.value = event
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: IxreNixBattleQuitResponseMessageModel) {
        event.messageModel ?: return
        // Sets status to 0 on the held model in place only when the quit was not rejected. Nothing
        // changes if no battle info was received.
        if (!event.messageModel.reject) {
            //退出
            battleInfoLiveData.value?.status = 0
        }
    }
    /**
     * Ticks every 1000 ms and reads the outer totalMillis and countDownTimer.
     */
    inner class BattleCountdownTimer(millisInFuture: Long) : CountDownTimer(millisInFuture, 1000) {

        override fun onFinish() {
            // Posts total as both elapsed and total seconds, for example 30000 ms gives (30, 30).
            // It then clears the field so a new countdown may start.
            timerLiveData.postValue((totalMillis.toInt() / 1000 to totalMillis.toInt() / 1000))
            countDownTimer = null
        }

        override fun onTick(millisUntilFinished: Long) {
            // Elapsed is truncated and total rounded: totalMillis 30000 with 27500 left gives
            // (2500/1000, round(30.0)) = (2, 30).
            timerLiveData.postValue((totalMillis - millisUntilFinished).toInt() / 1000 to Math.round(totalMillis/1000f))
            // the tick message is built but never logged
            "positive timer tick: ${timerLiveData.value}"
        }
    }
}
