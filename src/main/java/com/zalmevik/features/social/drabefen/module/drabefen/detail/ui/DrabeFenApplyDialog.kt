/*
 * Builds a centered dialog for applying to join a team, filled from an AuthorDrabeFenInfo with the
 * team's head image and name. The init block sets up the window, sets the content and binds the
 * data, so the views are ready as soon as the dialog is constructed. Showing the dialog, clicking
 * the close button and cancelling each log through ObveRexTracker with the bandId. The apply
 * button does nothing until a caller passes a listener through setApplyClickListener.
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
import com.kwai.module.component.common.dialog.BaseDialog
import app.obverex.ObveRexTracker

/**
 * 申请入圈对话框
 *
 */
class DrabeFenApplyDialog(
    private val activity: Context,
    private val teamInfo: AuthorDrabeFenInfo
) : BaseDialog(activity) {

    /**
     * Each lazy lookup runs on first use, which happens in bindData after the content view is set.
     */
    private val avatarView by lazy { findViewById<KwaiImageView>(R.id.image_team_avatar) }
    private val creatorNameView by lazy { findViewById<TextView>(R.id.text_team_creator) }
    private val sendApplyView by lazy { findViewById<TextView>(R.id.text_send_apply) }
    private val closeView by lazy { findViewById<ImageView>(R.id.image_close) }

    init {
        // The window is set up first because requestFeature must be called before the content view
        // is added.
        setupWindow()
        setContentView(R.layout.dialog_apply_join_super_team)
        bindData()
    }

    private fun bindData() {
        avatarView?.bindUrl(teamInfo.bandHeadUrl)
        creatorNameView?.text = teamInfo.name

        closeView?.setOnClickListener {
            ObveRexTracker.logJoinConfirmClick(teamInfo.bandId, "close")
            dismiss()
        }

        setOnShowListener {
            ObveRexTracker.logJoinConfirmShow(teamInfo.bandId)
        }
        // Cancelling by back press or an outside touch logs the same "close" as the close button.
        // That button calls dismiss rather than cancel, so a single close is not logged twice.
        setOnCancelListener {
            ObveRexTracker.logJoinConfirmClick(teamInfo.bandId, "close")
        }
    }

    fun setApplyClickListener(clickListener: View.OnClickListener) {
        sendApplyView?.setOnClickListener(clickListener)
    }

    private fun setupWindow() {
        window?.let {
            val layoutParams = it.attributes
            layoutParams.gravity = Gravity.CENTER
            it.attributes = layoutParams

            // A dim amount of 1 fully darkens whatever is behind the dialog.
            it.setDimAmount(1f)
            it.requestFeature(Window.FEATURE_NO_TITLE)
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }
}
