/*
 * Shows the current user a "your turn to sing" confirm dialog with a countdown when a singing
 * message names them as the singer and its status is not SINGING. onSingingMessage filters the
 * message, stores it in currentMessage, builds and shows the dialog, then calls initTimer, which
 * reads the wait time from currentMessage. That is why the message is stored before the timer is
 * built. Confirm calls singViewModel.startSing with StartSingCallback. Cancel calls giveUp.
 * Timeout finishes with TIMEOUT. Any dismissal cancels the countdown.
 */
package com.kwai.hisense.live.component.room

import android.app.Activity
import android.content.ContextWrapper
import android.os.CountDownTimer
import download.callback.ResultCallback
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.tools.hisense.manager.HisenseActivityManager
import com.kwai.hisense.live.data.constants.IxreNixPlayMode
import com.kwai.hisense.live.data.model.message.SingingMessageModel
import com.kwai.hisense.live.module.room.ktv.sing.ui.CommonConfirmDialog
import com.kwai.hisense.live.module.room.ktv.sing.viewmodel.FinishReason
import com.kwai.hisense.live.module.room.ktv.sing.viewmodel.SingViewModel
import com.kwai.hisense.live.module.room.ktv.sing.viewmodel.TuneOptionViewModel
import com.kwai.hisense.live.module.room.playmode.chorus.viewmodel.ChorusMainViewModel
import com.kwai.hisense.live.proto.common.SingStatus
import app.room.order.PayMusicViewModel
import app.network3.ErrorManager
import ktv.room.logging.IxreNixLogger
import app.filter2.RoomEventReporter
import app.audio.soundcard.SoundCardUtils
import app.util6.ClickThrottle
import app.userinfo2.UserInfoProvider

class KtvStartSingManager(
    val roomId: String,
    val singViewModel: SingViewModel,
    private val playViewModel: TuneOptionViewModel?
) {
    /**
     * Shared by the callback, the timer and giveUp; each new turn message dismisses and replaces
     * it.
     */
    private var dialog: CommonConfirmDialog? = null
    private var countDownTimer: CountDownTimer? = null
    /**
     * Last accepted turn message; its pickId drives duplicate detection and its leftWaitingTime
     * sets the countdown length.
     */
    private var currentMessage: SingingMessageModel? = null

    /**
     * Holds the manager so a successful start can reach its private dialog.
     */
    class StartSingCallback(private val manager: KtvStartSingManager) : ResultCallback {

        override fun onSucceed() {
            // The singer's mic opens; once it is on, setMuted(true) (true: mic on) confirms it.
            IxreNixManager.instance.openMicrophone({
                IxreNixManager.instance.setMuted(true)
            }, null)
            // The dialog is built not to dismiss on confirm, so it stays open until the start
            // succeeds; on failure the countdown keeps running.
            manager.dialog?.dismiss()
            //点唱开始歌曲隐藏点唱下单浮层
            (IxreNixManager.instance.player?.findViewModel(PayMusicViewModel::class.java))?.clearPayMusicOrder()
        }

        override fun onFailed(throwable: Throwable?) {
            ErrorManager.handleError(throwable)
        }
    }

    //初始化计时器
    fun initTimer() {
        // Cancels any earlier countdown so two timers never finish the same turn.
        countDownTimer?.cancel()
        IxreNixLogger.logText("KtvStartSingManager initTimer leftWaitingTime:${currentMessage?.singingInfo?.leftWaitingTime}")
        // Counts down leftWaitingTime milliseconds with one-second ticks, or zero if no message is
        // held, which finishes almost at once.
        countDownTimer = object : CountDownTimer(
            currentMessage?.singingInfo?.leftWaitingTime ?: 0,
            1000
        ) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates, so 9500 ms shows 9.
                val time = (millisUntilFinished / 1000)
                dialog?.setCancelText("不唱了（${time}）")
            }

            override fun onFinish() {
                // 时间到直接请求服务端
                IxreNixLogger.logText("KtvStartSingManager initTimer onFinish finishSing:TIMEOUT ")
                // No callback is passed, so the dialog is dismissed below whether or not the
                // request succeeds.
                singViewModel.finishSing(roomId, FinishReason.TIMEOUT, null)
                // When the context is not directly an Activity, or is finishing, it falls through
                // to unwrap a ContextWrapper and checks its base Activity instead.
                if ((dialog?.context as? Activity)?.isFinishing == false) {
                    dialog?.dismiss()
                } else {
                    // Any exception while unwrapping or dismissing is swallowed, so the timeout
                    // cannot crash.
                    try {
                        val activity = (dialog?.context as? ContextWrapper)?.baseContext
                        if (activity is Activity && !activity.isFinishing) {
                            dialog?.dismiss()
                        }
                    } catch (e: Exception) {

                    }
                }
            }
        }
    }

    //取消演唱mic点选弹窗
    fun reset() {
        countDownTimer?.cancel()
        // Unlike onFinish, only a direct Activity context is checked here.
        if ((dialog?.context as? Activity)?.isFinishing == false) {
            dialog?.dismiss()
        }
        // Clearing the message means a later message with the same pickId is no longer treated as
        // a duplicate.
        currentMessage = null
    }

    //点唱mic选择管理
    fun onSingingMessage(event: SingingMessageModel) {
        if (event.singingInfo.pickInfo.singer?.userId != UserInfoProvider.getUserId()) return
        if (event.singingInfo.status != SingStatus.SINGING.number) {
            // 防止重复点唱
            if (singViewModel.singStatusLiveData.value?.number == event.singingInfo.status && currentMessage?.singingInfo?.pickInfo?.pickId == event.singingInfo.pickInfo.pickId) {
                return
            }
            // Voice-live mode shows no dialog; it gives up unless the room is closing.
            if (IxreNixManager.instance.getPlayMode() == IxreNixPlayMode.VOICE_LIVE_MODE) {
                if (!IxreNixManager.instance.isClosing())
                    giveUp()
                return
            }
            // Without a top activity to host the dialog, nothing happens and currentMessage is
            // left unchanged.
            val activity = HisenseActivityManager.getTopActivity() ?: return
            //合唱模式下自动执行切歌
            if (RoomModeChecker.isKtvChorusMode()) {
                ToastUtil.showToast("因不在歌房，合唱歌曲已自动切歌")
                (IxreNixManager.instance.player?.findViewModel(ChorusMainViewModel::class.java) as? ChorusMainViewModel)?.finishSingWithMusic(
                    event.singingInfo.pickInfo, IxreNixManager.instance.roomId, FinishReason.GIVE_UP, false
                )
                return
            }
            // Dismissing the old dialog also cancels its countdown through its dismiss listener.
            dialog?.dismiss()
            currentMessage = event

            // The message stays stored even with no time left, so the duplicate check still
            // applies, but no dialog is shown.
            if (event.singingInfo.leftWaitingTime <= 0) return
            IxreNixLogger.logText("KtvStartSingManager onStartSing startSingDialog show")
            // The dialog is not cancelable and neither button auto-dismisses. It closes only on
            // start success, give-up success, timeout or reset.
            dialog = CommonConfirmDialog.Builder(activity)
                .setTitle2("轮到你开始演唱了")
                .setContent(
                    if ((playViewModel?.presetEnabled?.value == true)) {
                        "当前外接声卡优化：开"
                    } else {
                        "佩戴【有线耳机】演唱效果最佳"
                    }
                )
                .setDismissOnConfirm(false)
                .setDismissOnCancel(false)
                .setCancelable(false)
                .setConfirmButton("开始演唱") {
                    // Throttles repeated taps so startSing is not sent twice.
                    if (ClickThrottle.isShortInterval()) {
                        return@setConfirmButton
                    }

                    // Falls back to an empty string and is only used for the report.
                    var musicId = singViewModel.currentMusic?.musicInfo?.id ?: ""
                    val soundCardState = SoundCardUtils.getSoundCardState()
                    //开始演唱按钮点击
                    RoomEventReporter.reportWaitSingOrderPopupExpose(
                        "start", musicId, soundCardState, playViewModel?.presetEnabled?.value == true
                    )
                    singViewModel.startSing(roomId, StartSingCallback(this))
                }
                .setCancelButton("不唱了") {
                    if (ClickThrottle.isShortInterval()) {
                        return@setCancelButton
                    }
                    // 放弃
                    giveUp()
                }
                .build()

            dialog?.apply {
                // Here the music id comes from the message's pick, not from the view model's
                // current music.
                var musicId = currentMessage?.singingInfo?.pickInfo?.musicInfo?.id ?: ""
                this.updateSoundCardState(musicId)
            }
            dialog?.setOnDismissListener {
                countDownTimer?.cancel()
            }
            // Shown first, then the timer is built from currentMessage and started.
            dialog?.show()
            initTimer()
            countDownTimer?.start()
        }
    }

    /**
     * The dialog closes only if finishSing succeeds. On failure it stays open and the countdown
     * continues.
     */
    fun giveUp() {
        IxreNixLogger.logText("KtvStartSingManager onStartSing finishSing:GIVE_UP ")
        singViewModel.finishSing(roomId, FinishReason.GIVE_UP, object: ResultCallback {
            override fun onSucceed() {
                dialog?.dismiss()
            }

            override fun onFailed(throwable: Throwable?) {
                ErrorManager.handleError(throwable)
            }
        })
    }
}
