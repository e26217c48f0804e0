/*
 * Runs the invited side's countdown as a process-wide singleton, so its state outlives any screen.
 * startReceiveTimer posts PrileTecCancelInviteEvent to stop the inviting-side view model's
 * countdown, replaces any timer of its own, and then polls checkPkApply with the stored applyId at
 * most once per interval. Polling stops when the countdown ends or when an abort result cancels
 * it. setApplyId should be called before starting, since each check reads applyId.
 * PrileTecMatchViewModel also calls cancelTimer whenever it starts its own countdown or room PK
 * info reports status 1 or 2.
 */
package app.priletec

import android.annotation.SuppressLint
import android.os.CountDownTimer
import app.logging2.Logger2
import app.logging2.ModuleLogger
import app.room.api2.ServiceRegistry
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kwai.hisense.live.module.room.priletec.v1.model.PrileTecCancelInviteEvent
import com.kwai.hisense.live.module.room.priletec.v1.model.PrileTecCheckApplyInfo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus

/**
 * Description：被邀请方匹配
 */
object PrileTecNegativeMatch {

    private var applyId: String = ""

    private var timer: CountDownTimer? = null

    /**
     * Kept across timers; it starts at 0, so the first tick after process start always checks.
     */
    private var lastCheckTime = 0L

    private fun onCheckApplyResult(info: PrileTecCheckApplyInfo) {
        // Unlike the view model, an abort here only stops the timer and publishes no status.
        if (info.abort) {
            cancelTimer()
        }
        if (!info.errorMsg.isNullOrEmpty()) {
            ToastUtil.showToast(info.errorMsg)
        }
        ModuleLogger.log(Logger2.ImLogger, "PrileTecMatch", "negative check apply: ${info.errorMsg} ${info.abort}")
    }

    @SuppressLint("CheckResult")
    fun checkApply() {
        // The result is delivered on the main thread to onCheckApplyResult.
        ServiceRegistry.getRoomService()
            .checkPkApply(hashMapOf<String, Any>("applyId" to applyId))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { result -> onCheckApplyResult(result) },
                { })
    }

    fun cancelTimer() {
        if (timer != null) {
            ModuleLogger.log(Logger2.ImLogger, "PrileTecMatch", "negative cancel timer trigger: $applyId")
        }
        timer?.cancel()
        timer = null
    }

    fun setApplyId(applyId: String) {
        this.applyId = applyId
    }

    fun startReceiveTimer(limitTime: Long, remainTime: Long, intervalTime: Long) {
        val realDuration = remainTime
        // For example, an interval of 500 becomes 2000.
        val realInterval = intervalTime.coerceAtLeast(2000L)
        ModuleLogger.log(Logger2.ImLogger, "PrileTecMatch", "negative receive timer trigger: $realDuration $intervalTime")
        // PrileTecMatchViewModel handles this event by setting status 1 and cancelling its own
        // timer, so only one side's countdown runs.
        EventBus.getDefault().post(PrileTecCancelInviteEvent())
        // Cancelling before assigning means a new call replaces the old countdown instead of
        // running two.
        cancelTimer()
        timer = object : CountDownTimer(realDuration, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                val current = System.currentTimeMillis()
                if (current - lastCheckTime > realInterval) {
                    ModuleLogger.log(Logger2.ImLogger, "PrileTecMatch", "negative need check apply: $realDuration $intervalTime")
                    lastCheckTime = current
                    checkApply()
                }
            }

            override fun onFinish() {
                ToastUtil.showToast("该次邀请已失效")
                // Clearing the field means a later cancelTimer logs nothing, because no countdown
                // is running.
                timer = null
            }
        }.apply {
            start()
        }
    }

}
