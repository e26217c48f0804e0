/*
 * Shows a centered, untitled dialog with a transparent background after an upload finishes,
 * offering two buttons. One button only closes the dialog, and the other tries to open an outside
 * app chosen by the response's award product before closing. The init block sets up the window
 * before setting the layout, and binds the listeners after it, because the lazy view lookups need
 * the content in place.
 */
package com.kwai.sun.hisense.ui.upload

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.Window
import android.widget.TextView
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.upload.model.UploadV3FinishResponse
import com.kwai.module.component.common.dialog.BaseDialog

class PublishCoinTaskDialog(activity: Context, val response: UploadV3FinishResponse) :
    BaseDialog(activity) {
    /**
     * Each lookup runs on first access, so neither view may be read before setContentView. Either
     * view is null if the layout lacks its id, and the safe calls then skip binding.
     */
    val textGetRewards: TextView? by lazy { findViewById(R.id.text_get_rewards) }
    val textBackKuaishou: TextView? by lazy { findViewById(R.id.text_back_kuaishou) }

    init {
        setupWindow()
        setContentView(R.layout.publish_dialog_publish_coin_task)

        bindClickListeners()
    }

    fun bindClickListeners() {
        textGetRewards?.setOnClickListener { dismiss() }
        textBackKuaishou?.setOnClickListener {
            try {
                // The "nebula-app" product picks the first package and any other value picks the
                // second. A missing package gives a null intent, whose failure the catch absorbs.
                val intent = context.packageManager.getLaunchIntentForPackage(if (response.goldCoinTaskAward.ksProduct == "nebula-app") "com.kuaishou.nebula" else "com.smile.gifmaker")
                context.startActivity(intent)
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
            // Closes the dialog whether the launch succeeded or failed.
            dismiss()
        }
    }

    fun setupWindow() {
        // A null window leaves the dialog with default window settings.
        window?.run {
            val attributes = attributes
            attributes.gravity = Gravity.CENTER
            setAttributes(attributes)
            // Title removal has to come before setContentView, which the init block keeps by
            // calling this first.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            requestFeature(Window.FEATURE_NO_TITLE)
            // A color of 0 is fully transparent, so only the layout's own drawing shows.
            setBackgroundDrawable(ColorDrawable(0))
        }
    }
}
