/*
 * Shows a countdown dialog that lets the user undo an unfollow of one target user. Set the
 * countdown length and target uid before showing, because onCreate starts the timer and checks the
 * uid. The timer rewrites the message each second and closes the dialog at zero. The positive
 * button sends the uid to the reset call, and any dismissal cancels the timer.
 */
package com.kwai.sun.hisense.ui.common

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.widget.TextView

import com.zalmevik.framework.common.tools.barrage.extension.onThrottledClick
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kwai.sun.hisense.R

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import api.ApiClient
import tracking.AnalyticsLogger
import app.network3.ErrorManager

/**
 * Used to show calm cancel follow dialog
 */
class CalmCancelFollowDialog constructor(context: Context) :
    Dialog(context, R.style.Theme_Dialog_Translucent) {
    private var messageView: TextView? = null
    private var negativeButton: TextView? = null
    private var positiveButton: TextView? = null
    private var countDownTimer: CountDownTimer? = null
    /**
     * Empty means there is no target, and onCreate then closes the dialog right after showing it.
     */
    private var targetUid: String = ""
    private var countdownMillis = 0L

    fun setCountdownMillis(millis: Long) {
        countdownMillis = millis
    }

    fun setTargetUid(targetUid: String?) {
        // A null uid is stored as empty, so the check in onCreate covers both cases.
        this.targetUid = targetUid ?: ""
    }

    fun startCountdown() {
        // Cancelling any earlier timer first keeps a repeated call from leaving two timers writing
        // to the same view.
        countDownTimer?.cancel();
        countDownTimer = null;
        messageView?.setText("冷静期倒计时：" + formatDuration(countdownMillis));
        countDownTimer = object : CountDownTimer(countdownMillis, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                messageView?.setText("冷静期倒计时：" + formatDuration(millisUntilFinished));
            }

            override fun onFinish() {
                dismiss();
            }
        }.start();
    }

    // Formats milliseconds as HH:mm:ss
    private fun formatDuration(m: Long): String {
        // For example, 3725000 ms gives 3725 s, shown as 01:02:05; hours do not wrap, so 90000 s
        // shows 25:00:00.
        val seconds = m / 1000;
        return String.format("%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_calm_cancel_follow)
        messageView = findViewById(R.id.tv_message)
        negativeButton = findViewById(R.id.tv_negative_button)
        positiveButton = findViewById(R.id.tv_positive_button)

        startCountdown();

        negativeButton?.onThrottledClick {
            AnalyticsLogger.logButtonClick("取消")
            dismiss()
        }
        positiveButton?.onThrottledClick {
            AnalyticsLogger.logButtonClick("撤回取关操作")
            resetIntimateState()
        }
        // Nothing to restore without a target user
        if (targetUid.isEmpty()) {
            // Posting defers the dismiss until the show call in progress has finished.
            window?.decorView?.post { dismiss() }
        }
        setOnDismissListener {
            // This stops onTick from writing to the view after the dialog is gone, whatever closed
            // it.
            countDownTimer?.cancel()
            countDownTimer = null
        }
    }

    private fun resetIntimateState() {
        val mutableMapOf = HashMap<String, String>()
        mutableMapOf["targetUid"] = targetUid
        // Success waits 500 ms more, then shows a toast and closes on the main thread; on error
        // the dialog stays open and the countdown continues.
        ApiClient.getInstance().api.resetIntimateState(mutableMapOf)
            .delay(500, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                ToastUtil.showToast("已撤回取关操作");
                dismiss();
            }, {
                ErrorManager.handleError(it)
            })
    }
}
