/*
 * Shows a translucent reward popup filled from a DiffusionRewordPopupModel and reports how the
 * user left it. The companion show sets the model before calling show. onCreate runs on the first
 * show and either binds every view from that model or dismisses at once when the model is missing.
 * The action button opens the model's jump link, reports a button click and clears
 * closeReportPending before dismissing. The dismiss listener reports a close only while that flag
 * is still set, so each dismissal is reported once, as either a button click or a close.
 */
package app.diffusion.reward

import android.app.Dialog
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.analytics.KanasReporter
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.activity.model.DiffusionRewordPopupModel
import com.kwai.sun.hisense.ui.launcher.AppLinkActivity

class DiffusionRewardDialog(context: Context) : Dialog(context, R.style.Theme_Dialog_Translucent) {
    private lateinit var ivBackground: KwaiImageView
    private lateinit var ivUserHead: KwaiImageView
    private lateinit var tvUserName: TextView
    private lateinit var tvTitle: TextView
    private lateinit var tvSubTitle: TextView
    private lateinit var tvLoginRewardTitle: TextView
    private lateinit var tvLoginRewardCount: TextView
    private lateinit var tvTopUpRewardTitle: TextView
    private lateinit var tvTopEndRewardTitle: TextView
    private lateinit var tvRewardAmount: TextView
    private lateinit var tvTopUpRewardCount: TextView
    private lateinit var tvGet: TextView
    private lateinit var ivClose: View

    /**
     * Must be set before the first show, because onCreate reads it there; a null model makes the
     * dialog dismiss itself without binding views or attaching the dismiss listener.
     */
    var model: DiffusionRewordPopupModel? = null

    /**
     * Starts true so that any dismissal other than the button path, such as the close icon, is
     * reported as a close.
     */
    private var closeReportPending = true

    companion object {
        fun show(context: Context, model: DiffusionRewordPopupModel) {
            val dialog = DiffusionRewardDialog(context)
            // Assigned before show because show triggers onCreate, which needs the model.
            dialog.model = model
            dialog.show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_diffusion_reword)

        // Returning here leaves the lateinit views unassigned and no dismiss listener attached, so
        // no close report is sent.
        if (model == null) {
            dismiss()
            return
        }
        ivBackground = findViewById(R.id.v_bg)
        ivUserHead = findViewById(R.id.iv_user_head)
        tvUserName = findViewById(R.id.tv_user_name)
        tvLoginRewardTitle = findViewById(R.id.tv_login_reward_title)
        tvLoginRewardCount = findViewById(R.id.tv_login_reward_count)
        tvTopUpRewardTitle = findViewById(R.id.tv_top_up)
        tvTopEndRewardTitle = findViewById(R.id.tv_top_end)
        tvRewardAmount = findViewById(R.id.tv_reward_amount)
        tvTopUpRewardCount = findViewById(R.id.tv_top_up_count)
        tvTitle = findViewById(R.id.tv_title)
        tvSubTitle = findViewById(R.id.tv_sub_title)
        tvGet = findViewById(R.id.tv_diffusion_reword_get)
        ivClose = findViewById(R.id.iv_close)
        ivBackground.bindUrl(model!!.backgroundImgUrl)
        ivUserHead.bindUrl(model!!.userHeadUrl)
        // Joins nickname and subtitle with one space, e.g. nickname "Ann" and subtitle "joined"
        // give "Ann joined".
        tvUserName.text = model!!.userNickname + " " + model!!.subTitle
        tvLoginRewardTitle.text = model!!.loginTaskText
        tvLoginRewardCount.text = model!!.loginAmountText
        tvTopUpRewardTitle.text = model!!.paymentTaskPreText
        tvTopUpRewardCount.text = model!!.paymentAmountText
        tvTopEndRewardTitle.text = model!!.paymentTaskPostText
        tvRewardAmount.text = model!!.rewardAmountText
        tvTitle.text = model!!.title
        tvGet.text = model!!.buttonText
        tvGet.clickWithTrigger {
            // Any failure while parsing or handling the link is swallowed, so the report and
            // dismiss below still run.
            try {
                AppLinkActivity.handleLink(context, Uri.parse(model?.buttonJumpUrl))
            } catch (ignored: Throwable) {
            }
            val params = Bundle().also {
                it.putString("click_area", "button")
            }
            KanasReporter.reportOperationTaskWithParams("NEWER_AWARD_POPUP", params)
            // Cleared before dismiss so the dismiss listener does not also send a close report.
            closeReportPending = false
            dismiss()
        }
        ivClose.clickWithTrigger {
            dismiss()
        }
        setOnDismissListener {
            if (closeReportPending) {
                val params = Bundle().also {
                    it.putString("click_area", "close")
                }
                KanasReporter.reportOperationTaskWithParams("NEWER_AWARD_POPUP", params)
            }
        }
    }
}
