/*
 * Builds a centered, title-less confirmation dialog on a transparent window that shows a team's
 * avatar and name and logs show and close events against the team's bandId. Construction runs
 * window setup, layout inflation and view binding in that order. The caller attaches the
 * send-apply action afterwards through setApplyClickListener.
 */
package com.zalmevik.features.social.drabefen.module.drabefen.detail.ui

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.model.userinfo.AuthorDrabeFenInfo
import com.kwai.sun.hisense.R
import app.obverex.ObveRexTracker
import com.kwai.module.component.common.dialog.BaseDialog

class ApplyJoinDrabeFenDialog(private val activity: Context, private val teamInfo: AuthorDrabeFenInfo) :
    BaseDialog(activity) {

    /**
     * Each lazy lookup runs on first access, which bindViews makes after setContentView; touching
     * these views earlier would cache a null for good.
     */
    private val avatarImage: KwaiImageView? by lazy { findViewById(R.id.image_team_avatar) }
    private val creatorText: TextView? by lazy { findViewById(R.id.text_team_creator) }
    private val sendApplyText: TextView? by lazy { findViewById(R.id.text_send_apply) }
    private val closeImage: ImageView? by lazy { findViewById(R.id.image_close) }

    /**
     * Title features must be requested before setContentView, since Android rejects feature
     * requests once content has been added.
     */
    init {
        setupWindow()
        setContentView(R.layout.dialog_apply_join_super_team)
        bindViews()
    }

    private fun bindViews() {
        avatarImage?.bindUrl(teamInfo.bandHeadUrl)
        creatorText?.text = teamInfo.name

        closeImage?.setOnClickListener {
            ObveRexTracker.logJoinConfirmClick(teamInfo.bandId, "close")
            dismiss()
        }

        setOnShowListener {
            ObveRexTracker.logJoinConfirmShow(teamInfo.bandId)
        }

        // Back press or an outside tap logs the same "close" label as the close icon. Calling
        // dismiss() from the icon does not fire this listener, so each close is logged once.
        setOnCancelListener {
            ObveRexTracker.logJoinConfirmClick(teamInfo.bandId, "close")
        }
    }

    fun setApplyClickListener(clickListener: View.OnClickListener) {
        // Replaces any earlier handler and does nothing if the layout has no send view. Dismissing
        // after the apply tap is left to the supplied listener.
        sendApplyText?.setOnClickListener(clickListener)
    }

    private fun setupWindow() {
        val window = window ?: return
        val params = window.attributes
        params.gravity = Gravity.CENTER
        window.attributes = params
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.requestFeature(Window.FEATURE_NO_TITLE)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}
