/*
 * Shows a translucent dialog announcing an AI agent level change, with the old and new level icons
 * and server-supplied title, detail, prompt and button text. setLevel must be called before the
 * dialog is first shown, because onCreate binds the views from the stored level once and a later
 * setLevel does not refresh them. Both the close icon and the button only dismiss the dialog, each
 * behind a shared click throttle.
 */
package com.kwai.hisense.features.social.im.ui

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.util6.ClickThrottle
import com.selnovel.image.KwaiImageView
import com.kwai.hisense.features.social.im.model.ChatExtraInfoResponse
import com.kwai.sun.hisense.R
import imageloader.loadUrl

class ChatAiAgentUpgradeDialog(private var context: Context) : Dialog(
    context,
    R.style.Theme_Dialog_Translucent
) {

    /**
     * Views are looked up lazily, so they must not be touched before setContentView runs in
     * onCreate, or the lookup finds nothing.
     */
    private val imageFromLevel: KwaiImageView by lazy { findViewById(R.id.image_from_level) }

    private val imageToLevel: KwaiImageView by lazy { findViewById(R.id.image_to_level) }

    private val textTitle: TextView by lazy { findViewById(R.id.text_title) }

    private val textDetail: TextView by lazy { findViewById(R.id.text_detail) }

    private val textPrompt: TextView by lazy { findViewById(R.id.text_prompt) }

    private val textFinish: TextView by lazy { findViewById(R.id.text_finish) }

    private val imageDelete: ImageView by lazy { findViewById(R.id.image_delete) }

    /**
     * Stays null until setLevel; with no level, bindData returns early and the layout's default
     * content is shown.
     */
    private var level: ChatExtraInfoResponse.AiAgentLevel? = null

    fun setLevel(level: ChatExtraInfoResponse.AiAgentLevel) {
        this.level = level
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.chat_dialog_ai_agent_upgrade_dialog)
        imageDelete.setOnClickListener(onCloseClick())
        textFinish.setOnClickListener(onConfirmClick())

        bindData()
    }

    private fun bindData() {
        val level = this.level ?: return
        imageFromLevel.loadUrl(level.beforeIcon)
        imageToLevel.loadUrl(level.growthIcon)
        // A null or empty remark hides the prompt row entirely instead of leaving an empty gap.
        if (TextUtils.isEmpty(level.toastRemark)) {
            textPrompt.visibility = View.GONE
        } else {
            textPrompt.visibility = View.VISIBLE
            textPrompt.text = level.toastRemark
        }
        textTitle.text = level.toastTitle
        textDetail.text = level.toastContent
        textFinish.text = level.toastButtonName
    }

    private fun onCloseClick(): View.OnClickListener =
        View.OnClickListener {
            if (ClickThrottle.isFastClick()) {
                return@OnClickListener
            }
            dismiss()
        }

    private fun onConfirmClick(): View.OnClickListener =
        View.OnClickListener {
            // Unlike the close icon, the button does nothing while no level is set, so an unbound
            // dialog is closed only another way.
            if (ClickThrottle.isFastClick() || level == null) {
                return@OnClickListener
            }

            dismiss()
        }
}
