/*
 * Shows a full-width confirmation dialog that cannot be cancelled, asking the user to approve
 * paying for a gift. `bind` fills in the cover, the nickname and a message carrying the price.
 * Both buttons ignore rapid repeat taps and report the same analytics event, with `click_area` set
 * to confirm or cancel. Both then close the dialog through `dismissAndNotify`, but only the
 * confirm path runs the `accept` callback. The view fields are looked up lazily, so they resolve
 * against the layout that `init` installs.
 */
package com.zalmevik.component.component.gift.ui

import app.analytics.KanasReporter
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.selnovel.image.KwaiImageView
import com.kwai.sun.hisense.R
import app.util6.ClickThrottle

class ComboTipsDialog(ctx: Context, accept: () -> Unit) : Dialog(ctx, R.style.Theme_Dialog_Translucent) {

    private val context: Context = ctx
    private val onConfirm: () -> Unit = accept

    private val coverView: KwaiImageView by lazy { findCoverView() }

    private val nicknameView: TextView by lazy { findNicknameView() }

    private val contentView: TextView by lazy { findContentView() }

    private val responseView: TextView by lazy { findResponseView() }

    private val rejectView: TextView by lazy { findRejectView() }

    init {
        // The layout must be set before the listeners below touch the lazy views; an earlier
        // lookup would find no view and fail on `!!`.
        setContentView(R.layout.ktv_dialog_gift_combo_tips)
        responseView.setOnClickListener { onConfirmClick(it) }
        rejectView.setOnClickListener { onCancelClick(it) }
        setCancelable(false)
    }

    @SuppressLint("SetTextI18n")
    fun bind(cover: String?, nickname: String?, price: Int): ComboTipsDialog {
        coverView.I(cover)
        nicknameView.text = nickname
        // The price is placed into the message as given, so a price of 30 reads "支付30钻石…".
        contentView.text = "支付${price}钻石，确定后下次将直接送出，不再提醒"
        return this
    }

    private val handler: Handler = Handler(Looper.getMainLooper())

    override fun onStart() {
        super.onStart()
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
    }

    override fun onStop() {
        super.onStop()
        handler.removeCallbacksAndMessages(null)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        if (!hasFocus) {
            return
        }

        // Only regaining focus triggers a fresh layout pass for the confirm button; losing focus
        // returns early.
        responseView.requestLayout()
    }

    /**
     * The dialog closes before the callback runs, so `onConfirm` always sees it already dismissed;
     * with false the dialog only closes.
     */
    private fun dismissAndNotify(success: Boolean) {
        dismiss()
        if (success) {
            onConfirm.invoke()
        }
    }

    companion object {
        /**
         * Each finder asserts non-null, so an id missing from the layout throws on the first
         * access to its lazy field.
         */
        private fun ComboTipsDialog.findCoverView(): KwaiImageView {
            return findViewById<KwaiImageView>(R.id.image_feed_cover)!!
        }

        private fun ComboTipsDialog.findNicknameView(): TextView {
            return findViewById<TextView>(R.id.text_nickname)!!
        }

        private fun ComboTipsDialog.findContentView(): TextView {
            return findViewById<TextView>(R.id.text_content)!!
        }

        private fun ComboTipsDialog.findResponseView(): TextView {
            return findViewById<TextView>(R.id.text_response)!!
        }

        private fun ComboTipsDialog.findRejectView(): TextView {
            return findViewById<TextView>(R.id.text_reject)!!
        }

        private fun ComboTipsDialog.onConfirmClick(view: View) {
            // A tap within the throttle window is dropped entirely, with no event and no dismiss.
            if (ClickThrottle.isShortInterval()) {
                return
            }

            val bundle = Bundle()
            bundle.putString("click_area", "confirm")
            KanasReporter.reportOperationTaskWithParams("QUICK_GIFT_FIRST_CONFIRMATION_POPUP", bundle)

            dismissAndNotify(true)
        }

        private fun ComboTipsDialog.onCancelClick(view: View) {
            if (ClickThrottle.isShortInterval()) {
                return
            }

            val bundle = Bundle()
            bundle.putString("click_area", "cancel")
            KanasReporter.reportOperationTaskWithParams("QUICK_GIFT_FIRST_CONFIRMATION_POPUP", bundle)

            dismissAndNotify(false)
        }
    }
}
