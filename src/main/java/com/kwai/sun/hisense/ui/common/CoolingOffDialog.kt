/*
 * A countdown dialog for a cooling-off period after an unfollow. onCreate shows remainingMillis as
 * HH:MM:SS and updates it each second, and the dialog dismisses itself when the countdown ends.
 * The positive button sends a revoke request for targetUid, and the negative button just closes.
 * setTargetUid and setRemainingMillis must be called before show(), because onCreate reads both
 * values when the dialog is first shown. Each method first offers the call to PatchProxy and skips
 * its own body when the call is reported handled.
 */
package com.kwai.sun.hisense.ui.common

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.widget.TextView
import analytics.events.EventLogger
import app.network3.ErrorManager
import app.service.api.NetworkClient
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class CoolingOffDialog(context: Context) : Dialog(context, R.style.Theme_Dialog_Translucent) {

    /**
     * Empty until setTargetUid runs; if it is still empty in onCreate, the dialog closes itself.
     */
    private var targetUid: String = ""
    private var messageView: TextView? = null
    private var negativeButton: TextView? = null
    private var positiveButton: TextView? = null
    private var countDownTimer: CountDownTimer? = null
    /**
     * At the default 0 the CountDownTimer finishes at once, so the dialog dismisses right after
     * opening.
     */
    private var remainingMillis: Long = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.applyVoidOneRefs(savedInstanceState, this, CoolingOffDialog::class.java, "1")) {
            return
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_calm_cancel_follow)
        messageView = findViewById(R.id.tv_message)
        negativeButton = findViewById(R.id.tv_negative_button)
        positiveButton = findViewById(R.id.tv_positive_button)
        // The timer starts before the uid check below; the dismiss listener cancels it if the dialog
        // closes itself for an empty uid.
        startCountDown()

        negativeButton?.clickWithTrigger {
            EventLogger.logCancelFollowBindCalmPopupClick("取消")
            dismiss()
        }

        positiveButton?.clickWithTrigger {
            EventLogger.logCancelFollowBindCalmPopupClick("撤回取关操作")
            requestRevoke()
        }

        // An empty uid would send a revoke request with no target, so the dialog closes instead,
        // once it is showing: dismiss does nothing while show() is still in onCreate.
        if (targetUid.isEmpty()) {
            window?.decorView?.post { dismiss() }
        }
        // Stops the timer however the dialog closes, so onTick no longer writes to the view and
        // onFinish does not dismiss again.
        setOnDismissListener {
            countDownTimer?.cancel()
            countDownTimer = null
        }
    }

    private fun requestRevoke() {
        if (PatchProxy.applyVoid(null, this, CoolingOffDialog::class.java, "2")) {
            return
        }
        val params = HashMap<String, String>()
        params["targetUid"] = targetUid
        // The result is held for 500 ms and then delivered on the main thread. On success a toast
        // is shown and the dialog closes; on error ErrorManager takes the throwable and the dialog
        // stays open, so the user can retry.
        NetworkClient.getInstance().apiService.cancelCompanionDismiss(params)
            .delay(500L, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                ToastUtil.showToast("已撤回取关操作")
                dismiss()
            }, {
                ErrorManager.handleError(it)
            })
    }

    fun setTargetUid(uid: String?) {
        // A null uid becomes empty, which triggers the auto-dismiss in onCreate.
        targetUid = uid.orEmpty()
    }

    fun setRemainingMillis(millis: Long) {
        remainingMillis = millis
    }

    private fun startCountDown() {
        if (PatchProxy.applyVoid(null, this, CoolingOffDialog::class.java, "3")) {
            return
        }
        // Any earlier timer is cancelled first, so two timers never write to the same view.
        countDownTimer?.cancel()
        countDownTimer = null
        // Sets the text right away, so the full time shows before the first tick arrives.
        messageView?.text = "冷静期倒计时：${formatTime(remainingMillis)}"
        // Ticks every 1000 ms and counts down from remainingMillis.
        countDownTimer = object : CountDownTimer(remainingMillis, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                if (PatchProxy.isSupport(javaClass) && PatchProxy.applyVoidOneRefs(millisUntilFinished, this, javaClass, "1")) {
                    return
                }
                messageView?.text = "冷静期倒计时：${formatTime(millisUntilFinished)}"
            }

            override fun onFinish() {
                if (PatchProxy.applyVoid(null, this, javaClass, "2")) {
                    return
                }
                dismiss()
            }
        }
        countDownTimer?.start()
    }

    private fun formatTime(millis: Long): String {
        if (PatchProxy.isSupport(CoolingOffDialog::class.java)) {
            val result = PatchProxy.applyOneRefs(millis, this, CoolingOffDialog::class.java, "4")
            // A return value that is the PatchProxyResult class means no patch handled the call,
            // so the local formatting runs.
            if (result != PatchProxyResult::class.java) {
                return result as String
            }
        }
        // Whole seconds are truncated and hours are not wrapped. For example, 3,725,000 ms gives
        // 3725 s, which formats as "01:02:05"; 90,000,000 ms gives "25:00:00"; 1,999 ms shows
        // "00:00:01".
        val totalSeconds = millis / 1000
        val hours = totalSeconds / 3600
        val minutes = (totalSeconds % 3600) / 60
        val seconds = totalSeconds % 60
        return "%02d:%02d:%02d".format(hours, minutes, seconds)
    }
}
