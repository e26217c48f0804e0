/*
 * Shows a non-cancelable pop-up with a campaign cover image and a close button. bindAction must
 * run before show: it stores the action, sizes the cover and wires the cover click to report and
 * open the jump link. Both clicks are throttled and dismiss the dialog.
 */
package com.zalmevik.features.common.activities.module.sing.ui

import app.analytics.KanasReporter
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.util6.ClickThrottle
import com.selnovel.image.KwaiImageView
import com.zalmevik.features.common.activities.data.model.ImagePopActionResponse
import com.kwai.sun.hisense.R
import service.ServiceLocator

class SingActivityGuideDialog(val ctx: Context) : Dialog(ctx, R.style.Theme_Dialog_Translucent) {

    /**
     * Stays null until bindAction; a close click before then reports a null activity id.
     */
    private var action: ImagePopActionResponse.ImagePopAction? = null

    /**
     * Views are looked up lazily, so the first access must come after setContentView in init.
     */
    private val imageCover by lazy { findViewById<KwaiImageView>(R.id.image_cover) }
    private val imageClose by lazy { findViewById<ImageView>(R.id.image_close) }
    private val textResponse by lazy { findViewById<TextView>(R.id.text_response) }

    init {
        setContentView(R.layout.acti_dialog_sing_guide)
        imageClose.setOnClickListener {
            if (ClickThrottle.isFastClick()) {
                return@setOnClickListener
            }
            val props = Bundle()
            props.putString("activity_id", action?.actionId)
            props.putString("click_area", "close")
            KanasReporter.reportOperationTaskWithParams("AD_POPUP", props)
            dismiss()
        }
        // Back presses and outside taps do not dismiss; only the close button or a cover click
        // does.
        setCancelable(false)
    }

    private val handler = Handler(Looper.getMainLooper())

    fun bindAction(action: ImagePopActionResponse.ImagePopAction): SingActivityGuideDialog {
        this.action = action
        // Example: width 750 and height 1000 give "h,750:1000", so the cover's height follows its
        // width at that ratio; a zero or negative size keeps the layout's own ratio.
        if (action.width > 0 && action.height > 0) {
            // Keep the cover at the image's aspect ratio
            (imageCover.layoutParams as? ConstraintLayout.LayoutParams)?.dimensionRatio =
                "h,${action.width}:${action.height}"
            imageCover.requestLayout()
        }
        imageCover.bindUrl(action.imageUrl)
        imageCover.setOnClickListener {
            if (ClickThrottle.isFastClick()) {
                return@setOnClickListener
            }

            val props = Bundle()
            props.putString("activity_id", action.actionId)
            props.putString("click_area", "button")
            KanasReporter.reportOperationTaskWithParams("AD_POPUP", props)

            // Routes through a fixed link with the action's jumpLink as the request URI, starting
            // in a new task.
            ServiceLocator
                .build("demoapp://app/link")
                .putInt("router_start_activity_flags", Intent.FLAG_ACTIVITY_NEW_TASK)
                .putString("router_request_build_uri", action.jumpLink)
                .start(ctx)
            dismiss()
        }

        // The show event is reported when the action is bound, before show is called.
        val props = Bundle()
        props.putString("activity_id", action.actionId)
        KanasReporter.reportElementShowWithBundle("AD_POPUP", props)

        return this
    }

    override fun onStart() {
        super.onStart()
        // Stretches the window to full width while its height follows the content.
        window?.let {
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onStop() {
        super.onStop()
        handler.removeCallbacksAndMessages(null)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        if (hasFocus) {
            textResponse.requestLayout()
        }
    }
}
