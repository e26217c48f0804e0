/*
 * Shows a non-cancelable alert with only a message and a neutral confirm button, and closes it
 * after a 60-second countdown. show resets the counter and posts a task on a main-thread Handler.
 * Each tick writes the remaining seconds into the button, decrements the counter and reposts
 * itself after one second. dismiss clears every pending callback on that Handler, so the task
 * stops whether the dialog closes from the button or from the countdown.
 */
package com.kwai.hisense.live.module.room.playmode.zennorio.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.kwai.sun.hisense.R

class LiveZennoRioForceStopDialog : Dialog {

    /**
     * The lookups are deferred until first use, and that use must come after setContentView in the
     * constructor.
     */
    private val titleLazy = lazy { findViewById<TextView>(R.id.dialog_title) }
    private val messageLazy = lazy { findViewById<TextView>(R.id.dialog_message) }
    private val negativeButtonLazy = lazy { findViewById<TextView>(R.id.dialog_negative_button) }
    private val positiveButtonLazy = lazy { findViewById<TextView>(R.id.dialog_positive_button) }
    private val neutralButtonLazy = lazy { findViewById<TextView>(R.id.dialog_neutral_button) }

    private val titleView: TextView
        get() {
            return titleLazy.value
        }

    private val messageView: TextView
        get() {
            return messageLazy.value
        }

    private val negativeButton: TextView
        get() {
            return negativeButtonLazy.value
        }

    private val positiveButton: TextView
        get() {
            return positiveButtonLazy.value
        }

    private val neutralButton: TextView
        get() {
            return neutralButtonLazy.value
        }

    // 倒计时秒数
    private var countdown = 60
    private val handler = Handler(Looper.getMainLooper())
    private val countdownTask = object : Runnable {
        @SuppressLint("SetTextI18n")
        override fun run() {
            // Trace: show sets the counter to 60, so the ticks display 60 down to 1, and the 61st
            // run, about 60 seconds later, lands here. The dialog is dismissed only when its
            // context is a ContextThemeWrapper around an Activity that is not finishing. Otherwise
            // the task stops without reposting and the dialog stays open. Exceptions from dismiss
            // are swallowed.
            if (countdown <= 0) {
                val ctx = context
                val appRefWrapper = ctx as? ContextThemeWrapper
                val appRef = appRefWrapper?.baseContext as? Activity
                if (appRef != null && !appRef.isFinishing) {
                    try {
                        dismiss()
                    } catch (e: Exception) {
                    }
                }
                return
            } else {
                neutralButton.text = "确认($countdown)"
                countdown--
                handler.postDelayed(this, 1000)
            }
        }
    }

    constructor(ctx: Context) : super(ctx, R.style.Theme_Dialog_Translucent) {
        setContentView(R.layout.alert_dialog)

        titleView.visibility = View.GONE
        messageView.visibility = View.VISIBLE
        negativeButton.visibility = View.GONE
        positiveButton.visibility = View.GONE
        neutralButton.visibility = View.VISIBLE
        neutralButton.typeface = Typeface.DEFAULT
        neutralButton.setOnClickListener { dismissOnClick() }
        // 不可以点击消失
        setCancelable(false)
    }

    private fun dismissOnClick() {
        dismiss()
    }

    override fun dismiss() {
        super.dismiss()
        // A null token removes all callbacks and messages, which ends the countdown even partway
        // through.
        handler.removeCallbacksAndMessages(null)
    }

    @SuppressLint("SetTextI18n")
    fun setMessage(text: String?): LiveZennoRioForceStopDialog {
        messageView.text = text
        return this
    }

    override fun onStart() {
        super.onStart()
        window?.run {
            // Makes the window full screen width, and its height follows the content.
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        if (hasFocus) {
            neutralButton.requestLayout()
        }
    }

    override fun show() {
        super.show()
        // Resetting the counter here gives a dialog that is shown again a fresh 60-second
        // countdown.
        countdown = 60
        handler.post(countdownTask)
    }
}
