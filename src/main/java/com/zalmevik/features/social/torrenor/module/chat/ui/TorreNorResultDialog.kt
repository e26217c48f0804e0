/*
 * Shows the outcome of a TorreNor session in a translucent dialog. Views are found lazily by ID
 * from the layout that init installs, and init wires both buttons to dismiss the dialog and then
 * run the retry or save callback given to the constructor. bindResult fills the image, the text
 * and the optional medal progress, swaps which button is highlighted for a win or a loss, and
 * posts a TorreNorResultEvent. It returns the dialog so callers can chain show(), and show then
 * stretches the window to full width.
 */
package com.zalmevik.features.social.torrenor.module.chat.ui

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.ui.util.dpToPxRoundedInt
import com.kwai.module.component.common.utils.ResourceUtils
import com.selnovel.image.KwaiImageView
import com.zalmevik.features.social.torrenor.common.event.TorreNorResultEvent
import com.zalmevik.features.social.torrenor.module.main.model.TorreNorResult
import com.zalmevik.features.social.torrenor.module.main.model.TorreNorTopicList
import com.zalmevik.features.social.torrenor.module.main.ui.TorreNorMedalProgressBar
import com.zalmevik.features.social.torrenor.module.main.ui.MetalConstraintLayout
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R
import org.greenrobot.eventbus.EventBus

class TorreNorResultDialog(ctx: Context, retry: () -> Unit, save: () -> Unit) :
    Dialog(ctx, R.style.Theme_Dialog_Translucent) {
    val container: ConstraintLayout
        get() = containerLazy.value
    private val context: Context = ctx
    @SuppressLint("SetTextI18n")
    fun bindResult(topicId: String, result: TorreNorResult) : TorreNorResultDialog {
        // A non-sentinel PatchProxy result replaces the whole method, so no view is bound and no
        // event is posted.
        val proxyResult = PatchProxy.applyTwoRefs(topicId, result, this, TorreNorResultDialog::class.java, "10")
        if (proxyResult != PatchProxyResult::class.java) {
            return proxyResult as TorreNorResultDialog
        }
        resultImage.bindUrl(result.bgImg)
        resultTips.text = result.comfortingWord
        // The medal section is made visible only when medalInfo exists; without it the section
        // keeps whatever visibility it already has.
        result.medalInfo?.let { info ->
            constraintModel.visibility = View.VISIBLE
            progressBar.progressSolidColor = ResourceUtils.getColor(R.color.hs_pure_background)
            progressBar.setGradient(
                Color.parseColor(info.startColor),
                Color.parseColor(info.endColor)
            )
            // Weekly wins as a percentage of the first medal's target, truncated: 3 wins against a
            // target of 5 gives 3f / 5 * 100 = 60. With no medal the divisor is 1, so 3 wins gives
            // 300.
            progressBar.progress =
                (info.weekWinCount.toFloat() / (info.medals?.firstOrNull()?.targetWinCount ?: 1) * 100).toInt()
            // Clearing first keeps a second bind from appending a duplicate row of badges.
            medalList.removeAllViews()
            info.medals.forEach { medal ->
                medalList.addView(MetalConstraintLayout(context).also {
                    it.setMedalSize(36.dpToPxRoundedInt(), 10f)
                    it.bindMedal(info, medal)
                })
            }
        }
        // A win gives save the purple background with white text and demotes retry; a loss swaps
        // the two styles.
        if (result.win) {
            topTipsImage.setImageResource(R.drawable.torrenor_icon_game_info_success)
            // Only the win branch sets this label; the loss branch leaves whatever text the button
            // already shows.
            retryButton.text = "换个话题"
            retryButton.setBackgroundResource(R.drawable.bg_semi_f4f4fc)
            retryButton.setTextColor(ContextCompat.getColor(context, R.color.hs_main_theme))
            saveButton.setBackgroundResource(R.drawable.bg_semi_purple)
            saveButton.setTextColor(ContextCompat.getColor(context, R.color.white))
        } else {
            topTipsImage.setImageResource(R.drawable.torrenor_icon_game_info_fail)
            retryButton.setBackgroundResource(R.drawable.bg_semi_purple)
            retryButton.setTextColor(ContextCompat.getColor(context, R.color.white))
            saveButton.setBackgroundResource(R.drawable.bg_semi_f4f4fc)
            saveButton.setTextColor(ContextCompat.getColor(context, R.color.hs_main_theme))
        }
        // Posted on every bind, whether or not the dialog is shown afterwards.
        EventBus.getDefault().post(TorreNorResultEvent(topicId, result))
        return this
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        if (PatchProxy.isSupport(TorreNorResultDialog::class.java) && PatchProxy.applyVoidOneRefs(hasFocus, this, TorreNorResultDialog::class.java, "12")) {
            return
        }
        // The container is asked to lay out again each time the window gains focus; losing focus
        // does nothing.
        if (hasFocus) {
            container.requestLayout()
        }
    }

    val resultImage: KwaiImageView
        get() = resultImageLazy.value

    val resultTips: TextView
        get() = resultTipsLazy.value

    val constraintModel: ConstraintLayout
        get() = constraintModelLazy.value

    val progressBar: TorreNorMedalProgressBar
        get() = progressBarLazy.value

    val medalList: LinearLayout
        get() = medalListLazy.value

    val retryButton: TextView
        get() = retryButtonLazy.value

    val saveButton: TextView
        get() = saveButtonLazy.value

    val topTipsImage: ImageView
        get() = topTipsImageLazy.value

    /**
     * Each lazy caches its first findViewById result, so no view property may be read before
     * setContentView runs in init.
     */
    private val containerLazy = lazy { findViewById<ConstraintLayout>(R.id.cl_dialog_container) }
    private val resultImageLazy = lazy { findViewById<KwaiImageView>(R.id.image_result) }
    private val resultTipsLazy = lazy { findViewById<TextView>(R.id.text_result_tips) }
    private val constraintModelLazy = lazy { findViewById<ConstraintLayout>(R.id.constraint_model) }
    private val progressBarLazy = lazy { findViewById<TorreNorMedalProgressBar>(R.id.progress_bar) }
    private val medalListLazy = lazy { findViewById<LinearLayout>(R.id.layout_medal_list) }
    private val retryButtonLazy = lazy { findViewById<TextView>(R.id.text_retry) }
    private val saveButtonLazy = lazy { findViewById<TextView>(R.id.text_save) }
    private val topTipsImageLazy = lazy { findViewById<ImageView>(R.id.image_result_top_tips) }

    init {
        setContentView(R.layout.torrenor_dialog_session_result)
        saveButton.setOnClickListener {
            dismiss()
            save.invoke()
        }
        retryButton.setOnClickListener {
            dismiss()
            retry.invoke()
        }
        // Touching outside closes the dialog without running either callback.
        setCanceledOnTouchOutside(true)
    }

    override fun show() {
        if (PatchProxy.applyVoid(null, this, TorreNorResultDialog::class.java, "11")) {
            return
        }
        super.show()
        // setLayout comes after super.show so the full-width, wrap-height size applies to the
        // shown window.
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }
}
