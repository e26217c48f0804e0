/*
 * Runs one process-wide invite countdown that asks the server about the invite on some ticks and
 * stops early when the server reports an abort. startTimer cancels any match countdown through an
 * event, replaces the current timer and starts an InviteCountDownTimer. Each tick may call
 * checkApply, which cancels the timer on abort and shows any error text. The timer, applyId and
 * lastCheckTime belong to this object, so only one invite countdown exists at a time and all polls
 * share one clock.
 */
package com.kwai.hisense.live.module.room.priletec.v1.viewmodel

import android.annotation.SuppressLint
import android.os.CountDownTimer
import by.LogHolder
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kwai.hisense.live.data.service.IxreNixDataClient
import com.kwai.hisense.live.module.room.priletec.v1.model.PrileTecCancelInviteEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus

object CountDownTimerManager {
    private var timer: CountDownTimer? = null
    /**
     * Must hold the invite's id before the countdown starts, because every poll sends it
     * unchanged.
     */
    var applyId: String = ""
    /**
     * Starts at 0 and is never reset between countdowns, so the first tick of the first countdown
     * always polls.
     */
    private var lastCheckTime = 0L

    fun cancelTimer() {
        if (timer != null) {
            LogHolder.LOG_TAG.log("PrileTecMatch", "negative cancel timer trigger: $applyId")
        }
        timer?.cancel()
        timer = null
    }

    @SuppressLint("CheckResult")
    fun checkApply() {
        // A failed request is ignored: the timer keeps running, and a later tick polls again.
        IxreNixDataClient.dataClient.checkPkApply(hashMapOf<String, Any>("applyId" to applyId))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // A cancelled CountDownTimer never reaches onFinish, so an abort stops the
                // countdown without the expiry toast.
                if (it.abort) {
                    cancelTimer()
                }
                if (!it.errorMsg.isNullOrEmpty()) {
                    ToastUtil.showToast(it.errorMsg)
                }
                LogHolder.LOG_TAG.log("PrileTecMatch", "negative check apply: ${it.errorMsg} ${it.abort}")
            }) {

            }
    }

    /**
     * Posting PrileTecCancelInviteEvent makes PrileTecMatchViewModel stop its match timer, so an
     * invite and a match never count down together. The countdown lasts `interval` ms.
     * `intervalMillis` only sets the poll spacing and is logged.
     */
    fun startTimer(waitDuration: Long, interval: Long, intervalMillis: Long) {
        // The server is polled at most every two seconds
        val checkInterval = intervalMillis.coerceAtLeast(2000L)
        LogHolder.LOG_TAG.log("PrileTecMatch", "negative receive timer trigger: $interval $intervalMillis")
        EventBus.getDefault().post(PrileTecCancelInviteEvent())
        // Stops any earlier invite countdown so that two timers never poll or toast at once.
        cancelTimer()
        timer = InviteCountDownTimer(interval, checkInterval, intervalMillis).apply {
            start()
        }
    }

    class InviteCountDownTimer(
        private val limitMillis: Long,
        private val intervalMillis: Long,
        private val remainMillis: Long,
    ) : CountDownTimer(limitMillis, 1000L) {

        override fun onFinish() {
            ToastUtil.showToast("\u8be5\u6b21\u9080\u8bf7\u5df2\u5931\u6548")
            // Clears the reference so a later cancelTimer logs nothing for a timer that has
            // already finished.
            timer = null
        }

        override fun onTick(millisUntilFinished: Long) {
            "negative timer tick: $millisUntilFinished"
            val currentTimeMillis = System.currentTimeMillis()
            // Polls only when more than checkInterval ms have passed since the last poll; ticks in
            // between only count down.
            if (currentTimeMillis - lastCheckTime > intervalMillis) {
                LogHolder.LOG_TAG.log(
                    "PrileTecMatch",
                    "negative need check apply: $limitMillis $remainMillis"
                )
                lastCheckTime = currentTimeMillis
                checkApply()
            }
        }
    }
}
