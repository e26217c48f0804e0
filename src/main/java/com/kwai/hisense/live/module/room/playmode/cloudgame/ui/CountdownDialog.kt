/*
 * Shows a one-button alert that counts down from 60 and closes itself when the count reaches zero.
 * show() resets the counter and posts countdownTask to a main-looper Handler. Each run writes the
 * remaining seconds into the neutral button, decrements, and reposts itself one second later.
 * dismiss(), called from the button or the task, clears every pending callback so the loop stops.
 */
package com.kwai.hisense.live.module.room.playmode.cloudgame.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.kwai.sun.hisense.R

class CountdownDialog(ctx: Context) : Dialog(ctx, R.style.Theme_Dialog_Translucent) {

  private val titleView: TextView by lazy { findTitleView() }
  private val messageView: TextView by lazy { findMessageView() }
  private val negativeButton: TextView by lazy { findNegativeButton() }
  private val positiveButton: TextView by lazy { findPositiveButton() }
  private val neutralButton: TextView by lazy { findNeutralButton() }

  /**
   * Reset to 60 in show(), so a dialog that is shown again starts over.
   */
  private var countdownSeconds = 60
  private val handler = Handler(Looper.getMainLooper())

  /**
   * After show() the label reads 60, 59, and so on down to 1, once per second. On the next run the
   * counter is 0, so the task dismisses instead of reposting, about 60 seconds after show().
   */
  private val countdownTask = object : Runnable {
    @SuppressLint("SetTextI18n")
    override fun run() {
      if (countdownSeconds <= 0) {
        // dismiss only while the hosting activity is still alive
        val activity = (context as? ContextThemeWrapper)?.baseContext as? Activity
        activity?.let {
          if (!it.isFinishing) {
            try {
              dismiss()
            } catch (e: Exception) {
            }
          }
        }
        return
      }
      neutralButton.text = "确认(${countdownSeconds})"
      countdownSeconds--
      handler.postDelayed(this, 1000)
    }
  }

  init {
    // Must run before any lazy view field is read, because each lookup searches this layout.
    setContentView(R.layout.alert_dialog)
    titleView.visibility = View.GONE
    messageView.visibility = View.VISIBLE
    negativeButton.visibility = View.GONE
    positiveButton.visibility = View.GONE
    neutralButton.visibility = View.VISIBLE
    neutralButton.typeface = Typeface.DEFAULT
    neutralButton.setOnClickListener {
      dismiss()
    }
    // The back key and outside touches cannot close it; only the button or the countdown can.
    setCancelable(false)
    countdownSeconds = 60
  }

  @SuppressLint("SetTextI18n")
  fun setMessage(message: String?): CountdownDialog {
    messageView.text = message
    return this
  }

  override fun onStart() {
    super.onStart()
    window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
  }

  override fun show() {
    super.show()
    countdownSeconds = 60
    handler.post(countdownTask)
  }

  override fun dismiss() {
    super.dismiss()
    // stop the pending countdown
    handler.removeCallbacksAndMessages(null)
  }
  override fun onWindowFocusChanged(hasFocus: Boolean) {
    if (hasFocus) {
      neutralButton.requestLayout()
    }
  }

  private fun findTitleView(): TextView {
    return findViewById(R.id.dialog_title)
  }

  private fun findMessageView(): TextView {
    return findViewById(R.id.dialog_message)
  }

  private fun findNegativeButton(): TextView {
    return findViewById(R.id.dialog_negative_button)
  }

  private fun findPositiveButton(): TextView {
    return findViewById(R.id.dialog_positive_button)
  }

  private fun findNeutralButton(): TextView {
    return findViewById(R.id.dialog_neutral_button)
  }
}
