/*
 * Shows a confirmation dialog with a user's avatar, a user's name and a diamond-cost message, and
 * runs the accept callback only when the confirm button is pressed. Callers construct it, call
 * bindData to fill the views, then show it; bindData returns the dialog so these calls can be
 * chained. Both buttons report the same event name with their own click_area, then dismiss the
 * dialog.
 */
package com.kwai.hisense.live.module.room.action.ui

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import com.selnovel.image.KwaiImageView
import com.kwai.sun.hisense.R
import app.analytics.KanasReporter
import app.util6.ClickThrottle

class KtvFenvaVoTipsDialog(
    private val ctx: Context,
    private val accept: () -> Unit
) : Dialog(ctx, R.style.Theme_Dialog_Translucent) {
    /**
     * Views are looked up lazily, so each one resolves after the layout set in init has been
     * inflated.
     */
    private val imageFeedCover by lazy { findViewById<KwaiImageView>(R.id.image_feed_cover) }
    private val textNickname by lazy { findViewById<TextView>(R.id.text_nickname) }
    private val textContent by lazy { findViewById<TextView>(R.id.text_content) }
    private val textResponse by lazy { findViewById<TextView>(R.id.text_response) }
    private val textReject by lazy { findViewById<TextView>(R.id.text_reject) }

    /**
     * Bound to the main looper; onStop removes all of its pending callbacks and messages.
     */
    private val handler: Handler

    init {
        setContentView(R.layout.ktv_dialog_gift_combo_tips)
        textResponse.setOnClickListener { onConfirmClick() }
        textReject.setOnClickListener { onCancelClick() }
        // Back presses and outside touches don't close the dialog, so the two buttons are the way
        // it closes itself.
        setCancelable(false)
        handler = Handler(Looper.getMainLooper())
    }

    private fun onConfirmClick() {
        // A click that ClickThrottle.isFastClick flags is dropped before anything is reported.
        if (ClickThrottle.isFastClick()) {
            return
        }
        KanasReporter.reportOperationTaskWithParams(
            "QUICK_GIFT_FIRST_CONFIRMATION_POPUP",
            Bundle().apply {
                putString("click_area", "confirm")
            })
        dismissWithResult(true)
    }

    private fun onCancelClick() {
        if (ClickThrottle.isFastClick()) {
            return
        }
        KanasReporter.reportOperationTaskWithParams(
            "QUICK_GIFT_FIRST_CONFIRMATION_POPUP",
            Bundle().apply {
                putString("click_area", "cancel")
            })
        dismissWithResult(false)
    }

    @SuppressLint("SetTextI18n")
    fun bindData(
        userAvatar: String?,
        userName: String?,
        freeDiamondCount: Int
    ): KtvFenvaVoTipsDialog {
        imageFeedCover.bindUrl(userAvatar)
        textNickname.text = userName
        // The diamond count is placed into fixed message text, which is why the i18n lint warning
        // is suppressed above.
        textContent.text = "支付${freeDiamondCount}钻石，确定后下次将直接送出，不再提醒"
        return this
    }

    private fun dismissWithResult(result: Boolean) {
        // Dismisses first, then calls accept only for true, so cancel just closes the dialog.
        dismiss()
        if (result) {
            accept()
        }
    }

    override fun onStart() {
        super.onStart()
        window?.run {
            // Runs on each start and sets the window to full parent width, with its height fitted
            // to the content.
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onStop() {
        super.onStop()
        handler.removeCallbacksAndMessages(null)
    }

    // Re-layout the confirm button once the window gains focus
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        if (hasFocus) {
            textResponse.requestLayout()
        }
    }
}
