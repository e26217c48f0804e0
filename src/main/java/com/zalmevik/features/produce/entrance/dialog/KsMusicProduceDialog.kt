/*
 * Shows a non-cancelable confirmation dialog for a detected music selection. bind stores the popup
 * and fills in the cover and description. The accept and reject buttons are each guarded by
 * ClickThrottle and both route through submit. submit always dismisses first. Only on accept, and
 * only when a popup has been bound, does it open KtvPrepareActivity with a DuetPrepareBuilder
 * carrying the popup's ksMusicId. If bind was never called, accepting just closes the dialog.
 */
package com.zalmevik.features.produce.entrance.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.model.produce.KsMusicPopup
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.record.KtvPrepareActivity
import prepare.DuetPrepareBuilder
import app.util6.ClickThrottle

class KsMusicProduceDialog(private val ctx: Context) :
    Dialog(ctx, R.style.Theme_Dialog_Translucent) {
    /**
     * Stays null until bind runs, and submit checks it before launching anything.
     */
    var musicPopup: KsMusicPopup? = null
    /**
     * These lazy lookups resolve on first access, so init must call setContentView before it
     * touches textResponse or textReject.
     */
    private val imageFeedCover: KwaiImageView by lazy { findViewById(R.id.image_feed_cover) }
    private val textNickname: TextView by lazy { findViewById(R.id.text_nickname) }
    private val textContent: TextView by lazy { findViewById(R.id.text_content) }
    private val textResponse: TextView by lazy { findViewById(R.id.text_response) }
    private val textReject: TextView by lazy { findViewById(R.id.text_reject) }
    private val handler: Handler = Handler(Looper.getMainLooper())

    init {
        setContentView(R.layout.entrance_dialog_ks_produce)
        textResponse.setOnClickListener(::onAcceptClick)
        textReject.setOnClickListener(::onRejectClick)
        // Back presses and taps outside the dialog won't cancel it, so the buttons are the normal
        // way out.
        setCancelable(false)
    }

    private fun onAcceptClick(view: View) {
        // submit runs only when ClickThrottle.isFastClick() returns false. Otherwise the tap is
        // ignored.
        if (!ClickThrottle.isFastClick()) {
            submit(true)
        }
    }

    private fun onRejectClick(view: View) {
        if (!ClickThrottle.isFastClick()) {
            submit(false)
        }
    }

    @SuppressLint("SetTextI18n")
    fun bind(ksMusicPopup: KsMusicPopup): KsMusicProduceDialog {
        this.musicPopup = ksMusicPopup
        imageFeedCover.bindUrl(ksMusicPopup.coverUrl)
        textContent.text =
                "检测到已选" + ksMusicPopup.singerNames + "的《" + ksMusicPopup.musicName + "》"
        return this
    }

    /**
     * musicPopup is re-read with ?. inside apply because it is a mutable var, and the earlier null
     * check doesn't smart-cast it.
     */
    fun submit(star: Boolean) {
        this.dismiss()
        if (star && musicPopup != null) {
            KtvPrepareActivity.showUseBuilder(DuetPrepareBuilder(this.ctx).apply {
                musicId = "0"
                ksMusicId = musicPopup?.ksMusicId ?: ""
            }, null)
        }
    }

    override fun onStart() {
        super.onStart()
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, with height fitted to the
        // content. Setting this in onStart reapplies it each time the dialog is shown.
        window?.apply { setLayout(-1, -2) }
    }

    override fun onStop() {
        super.onStop()
        // Clears any pending work on the main-thread handler once the dialog stops.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        if (hasFocus) {
            textResponse.requestLayout()
        }
    }
}
