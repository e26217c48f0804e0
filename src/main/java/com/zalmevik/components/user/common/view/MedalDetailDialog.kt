/*
 * Shows a translucent dialog with a medal's background, round medal image, name, scrollable
 * description and grant date, plus an optional top-right button that opens a link through the app
 * router. The constructor sets the content layout, and the views are found lazily after that, so
 * bind works on any constructed dialog and returns the dialog so show can be chained. On start the
 * window spans the full width with the height of its content, and each time the dialog gains focus
 * the medal info block is laid out again.
 */
package com.zalmevik.components.user.common.view

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import com.selnovel.image.KwaiImageView
import com.zalmevik.components.user.common.model.MedalDetailResponse
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.tools.hisense.util.util.DateUtils
import com.kwai.sun.hisense.R
import app.image.options.loadRoundImage
import service.ServiceLocator
import app.ui.util.dpToPxRoundedInt

/**
 * 用户勋章详情 的弹窗
 */
class MedalDetailDialog(
    ctx: Context,
    private val onConfirm: (() -> Unit)?
) : Dialog(ctx, R.style.Theme_Dialog_Translucent) {
    /**
     * Each lookup runs on first access, after init has set the content view, and its result is
     * cached.
     */
    private val medalBgLazy = lazy { findViewById<KwaiImageView>(R.id.image_medal_bg) }
    private val medalInfoLazy = lazy { findViewById<LinearLayout>(R.id.linear_medal_info) }
    private val userMedalLazy = lazy { findViewById<KwaiImageView>(R.id.image_user_medal) }
    private val titleLazy = lazy { findViewById<TextView>(R.id.text_title) }
    private val descLazy = lazy { findViewById<TextView>(R.id.text_desc) }
    private val tipsLazy = lazy { findViewById<TextView>(R.id.text_tips) }
    private val verifyBtnLazy = lazy { findViewById<TextView>(R.id.verify_btn) }

    private val medalBgView: KwaiImageView
        get() = medalBgLazy.value

    private val medalInfoLayout: LinearLayout
        get() = medalInfoLazy.value

    private val userMedalView: KwaiImageView
        get() = userMedalLazy.value

    private val titleView: TextView
        get() = titleLazy.value

    private val descView: TextView
        get() = descLazy.value

    private val tipsView: TextView
        get() = tipsLazy.value

    private val verifyButton: TextView
        get() = verifyBtnLazy.value

    init {
        setContentView(R.layout.uc_dialog_user_medal)
    }

    @SuppressLint("SetTextI18n")
    fun bind(info: MedalDetailResponse): MedalDetailDialog {
        medalBgView.bindUrl(info.bgImage)
        userMedalView.loadRoundImage(
            info.image,
            144.dpToPxRoundedInt(),
            144.dpToPxRoundedInt(),
        )
        titleView.text = info.honorMedalName
        descView.text = info.honorMedalIntro
        // A grantTime of 0 or less hides the date line, although its text is still formatted
        // below.
        tipsView.visibility = if (info.grantTime > 0) View.VISIBLE else View.GONE
        // 获得时间
        tipsView.text = DateUtils.formatDatePattern(info.grantTime, "yyyy-MM-dd") + "获得"
        // The scrolling movement method lets a long description scroll inside its TextView, and
        // the transparent highlight hides the selection tint.
        descView.movementMethod = ScrollingMovementMethod.getInstance()
        descView.highlightColor = Color.TRANSPARENT
        // Without rightTopBtn the button keeps the visibility the layout gives it; with one, a tap
        // starts the router's link route with the button's jumpLink as the target.
        if (info.rightTopBtn != null) {
            verifyButton.visibility = View.VISIBLE
            val mainButtonInfo = info.rightTopBtn
            verifyButton.text = mainButtonInfo.text
            verifyButton.clickWithTrigger {
                ServiceLocator.route("hisense://app/link")
                    .putExtra("router_request_build_uri", info.rightTopBtn.jumpLink)
                    .start(context)
            }
        }
        return this
    }

    override fun onStart() {
        super.onStart()
        // Each time the dialog starts, this replaces the theme's window size with full width and a
        // height that wraps the content.
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        if (hasFocus) {
            medalInfoLayout.requestLayout()
        }
    }
}
