/*
 * Shows a translucent dialog for an AI agent level-up, with the old and new level icons and the
 * server-provided texts. The caller must create it, call setData, then show it. onCreate inflates
 * the layout, wires the close and finish buttons and calls bindData once, so data set after the
 * first show is never displayed. Both buttons ignore rapid repeat taps through ClickThrottle.
 */
package com.kwai.hisense.features.social.im.ui

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.selnovel.image.KwaiImageView
import com.kwai.hisense.features.social.im.model.ChatExtraInfoResponse
import com.kwai.sun.hisense.R
import image.loadImage
import app.util6.ClickThrottle

class AiAgentUpgradeDialog(context: Context) : Dialog(context, R.style.Theme_Dialog_Translucent) {
    /**
     * The views are looked up lazily on first access, so none may be touched before setContentView
     * runs in onCreate.
     */
    private val fromLevelView: KwaiImageView by lazy { findViewById(R.id.image_from_level) }
    private val toLevelView: KwaiImageView by lazy { findViewById(R.id.image_to_level) }
    private val titleView: TextView by lazy { findViewById(R.id.text_title) }
    private val detailView: TextView by lazy { findViewById(R.id.text_detail) }
    private val promptView: TextView by lazy { findViewById(R.id.text_prompt) }
    private val finishView: TextView by lazy { findViewById(R.id.text_finish) }
    private val deleteView: ImageView by lazy { findViewById(R.id.image_delete) }

    private var hostContext: Context? = context
    private var aiAgentLevel: ChatExtraInfoResponse.AiAgentLevel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.chat_dialog_ai_agent_upgrade_dialog)

        deleteView.setOnClickListener {
            if (ClickThrottle.isShortInterval()) {
                return@setOnClickListener
            }
            dismiss()
        }

        finishView.setOnClickListener {
            // With no level set, the finish button does nothing and only the close icon dismisses
            // the dialog.
            if (ClickThrottle.isShortInterval() || aiAgentLevel == null) return@setOnClickListener
            dismiss()
        }
        bindData()
    }

    private fun bindData() {
        // If setData was not called before the dialog was created, the views keep their layout
        // defaults.
        val level = aiAgentLevel ?: return

        fromLevelView.loadImage(level.beforeIcon)
        toLevelView.loadImage(level.growthIcon)

        // TextUtils.isEmpty treats null as empty, so a null or empty remark hides the prompt row
        // instead of leaving a blank gap.
        if (TextUtils.isEmpty(level.toastRemark)) {
            promptView.visibility = View.GONE
        } else {
            promptView.visibility = View.VISIBLE
            promptView.text = level.toastRemark
        }
        titleView.text = level.toastTitle
        detailView.text = level.toastContent
        finishView.text = level.toastButtonName
    }

    fun setData(level: ChatExtraInfoResponse.AiAgentLevel) {
        // This only stores the level; it is rendered solely by the single bindData call in
        // onCreate.
        aiAgentLevel = level
    }
}
