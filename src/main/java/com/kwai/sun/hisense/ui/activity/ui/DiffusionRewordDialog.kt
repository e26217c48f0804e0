/*
 * Shows a translucent reward popup filled from a DiffusionRewordPopupModel and logs a
 * NEWER_AWARD_POPUP analytics event recording how it was closed. Callers go through show, which
 * attaches the model before the dialog is shown, because onCreate reads the model when the dialog
 * first builds its views. onCreate binds the images and texts, wires the action button and the
 * close view, and registers a dismiss listener that forwards to handleDismiss. The action button
 * and that listener share the reportOnDismiss flag, so a button close logs only "button" while any
 * other dismissal logs "close".
 */
package com.kwai.sun.hisense.ui.activity.ui

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.tools.barrage.extension.throttleClick
import com.kwai.robust.PatchProxy
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.activity.model.DiffusionRewordPopupModel
import com.kwai.sun.hisense.ui.launcher.AppLinkActivity
import com.zalmevik.base.tracker.page.Analytics

class DiffusionRewordDialog(context: Context) :
    Dialog(context, R.style.Theme_Dialog_Translucent) {

    /**
     * Must be set before the dialog is first shown; if it is still null, onCreate dismisses the
     * dialog without binding any views.
     */
    var model: DiffusionRewordPopupModel? = null

    private lateinit var mIvBg: KwaiImageView
    private lateinit var mIvUserHead: KwaiImageView
    private lateinit var mTvUserName: TextView
    private lateinit var mTvTitle: TextView
    private lateinit var mTvSubTitle: TextView

    private lateinit var mTvLoginRewordTitle: TextView
    private lateinit var mTvLoginRewordCount: TextView
    private lateinit var mTvTopUpRewordTitle: TextView
    private lateinit var mTvTopEndRewordTitle: TextView
    private lateinit var mTvRewordAmountTitle: TextView
    private lateinit var mTvTopUpRewordCount: TextView

    private lateinit var mTvGet: TextView
    private lateinit var vClose: View

    // Cleared when the dialog is closed through the button, so dismissal is not reported as a close click
    private var reportOnDismiss = true

    companion object {
        fun show(context: Context, model: DiffusionRewordPopupModel) {
            // If the patch proxy reports that it handled the call, the dialog is neither created
            // nor shown here.
            if (PatchProxy.applyVoidTwoRefs(context, model, this, DiffusionRewordDialog.Companion::class.java, "1")) {
                return
            }
            val dialog = DiffusionRewordDialog(context)
            dialog.model = model
            dialog.show()
        }

        private fun handleDismiss(dialog: DiffusionRewordDialog, di: DialogInterface) {
            if (PatchProxy.applyVoidTwoRefsWithListener(dialog, di, null, DiffusionRewordDialog::class.java, "2")) {
                return
            }
            // Only the action button clears this flag, so the close view and any other dismissal
            // all report "close" here.
            if (dialog.reportOnDismiss) {
                Analytics.logEvent(
                    "NEWER_AWARD_POPUP",
                    Bundle().apply {
                        putString("click_area", "close")
                    }
                )
            }
            PatchProxy.onMethodExit(DiffusionRewordDialog::class.java, "2")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.applyVoidOneRefs(savedInstanceState, this, DiffusionRewordDialog::class.java, "1")) {
            return
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_diffusion_reword)

        // Views are looked up only after this check, so returning here leaves the lateinit fields
        // unset and registers no dismiss listener, and nothing is logged.
        if (model == null) {
            dismiss()
            return
        }
        mIvBg = findViewById(R.id.v_bg)
        mIvUserHead = findViewById(R.id.iv_user_head)
        mTvUserName = findViewById(R.id.tv_user_name)
        mTvLoginRewordTitle = findViewById(R.id.tv_login_reward_title)
        mTvLoginRewordCount = findViewById(R.id.tv_login_reward_count)
        mTvTopUpRewordTitle = findViewById(R.id.tv_top_up)
        mTvTopEndRewordTitle = findViewById(R.id.tv_top_end)
        mTvRewordAmountTitle = findViewById(R.id.tv_reward_amount)
        mTvTopUpRewordCount = findViewById(R.id.tv_top_up_count)
        mTvTitle = findViewById(R.id.tv_title)
        mTvSubTitle = findViewById(R.id.tv_sub_title)
        mTvGet = findViewById(R.id.tv_diffusion_reword_get)
        vClose = findViewById(R.id.iv_close)

        mIvBg.bindUrl(model!!.backgroundImgUrl)
        mIvUserHead.bindUrl(model!!.userHeadUrl)
        // Nickname and subtitle are joined by one space, for example "Ann" and "joined" give "Ann
        // joined".
        mTvUserName.text = "${model!!.userNickname} ${model!!.subTitle}"
        mTvLoginRewordTitle.text = model!!.loginTaskText
        mTvLoginRewordCount.text = model!!.loginAmountText
        mTvTopUpRewordTitle.text = model!!.paymentTaskPreText
        mTvTopUpRewordCount.text = model!!.paymentAmountText
        mTvTopEndRewordTitle.text = model!!.paymentTaskPostText
        mTvRewordAmountTitle.text = model!!.rewardAmountText
        mTvTitle.text = model!!.title
        mTvGet.text = model!!.buttonText

        mTvGet.throttleClick {
            try {
                // Any throwable from parsing or opening the link is swallowed, so the event below
                // is still logged and the dialog still closes.
                AppLinkActivity.UTIL.openLink(context, Uri.parse(model?.buttonJumpUrl))
            } catch (e: Throwable) {
                // failures to open the link are ignored
            }
            Analytics.logEvent(
                "NEWER_AWARD_POPUP",
                Bundle().apply {
                    putString("click_area", "button")
                }
            )

            // Cleared before dismiss so that handleDismiss, run for this dismissal, skips the
            // close event.
            reportOnDismiss = false
            dismiss()
        }

        vClose.throttleClick {
            // reportOnDismiss stays set, so handleDismiss logs this dismissal as "close".
            dismiss()
        }

        // Registered last, after the null-model check, so only a dialog that bound a model reports
        // its dismissal.
        setOnDismissListener { handleDismiss(this, it) }
    }
}
