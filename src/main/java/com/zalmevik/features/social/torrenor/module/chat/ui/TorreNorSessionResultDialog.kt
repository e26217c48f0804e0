/*
 * Shows a translucent dialog that sums up a finished session. The constructor inflates the layout
 * and wires the two buttons. `bind` fills in the result image, a comforting line and optional
 * medal progress, styles the buttons by win or loss, and posts a `TorreNorResultEvent` on the
 * default EventBus. Callers construct the dialog, call `bind` (which returns the dialog so calls
 * chain) and then `show`, which sizes the window to full width.
 */
package com.zalmevik.features.social.torrenor.module.chat.ui

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.selnovel.image.KwaiImageView
import com.zalmevik.features.social.torrenor.common.event.TorreNorResultEvent
import com.zalmevik.features.social.torrenor.module.main.model.TorreNorResult
import com.zalmevik.features.social.torrenor.module.main.ui.TorreNorMedalProgressBar
import com.zalmevik.features.social.torrenor.module.main.ui.MetalConstraintLayout
import com.kwai.sun.hisense.R

import resource.StringResolver

import org.greenrobot.eventbus.EventBus

import util.DimensionUtils

class TorreNorSessionResultDialog(
    private val ctx: Context,
    retry: () -> Unit,
    save: () -> Unit
) : Dialog(ctx, R.style.Theme_Dialog_Translucent) {
    /**
     * Each view is found lazily on first access, so none may be touched before `setContentView`
     * has run in `init`.
     */
    private val clDialogContainer by lazy { findViewById<ConstraintLayout>(R.id.cl_dialog_container) }
    private val imageResult by lazy { findViewById<KwaiImageView>(R.id.image_result) }
    private val textResultTips by lazy { findViewById<TextView>(R.id.text_result_tips) }

    private val constraintModel by lazy { findViewById<ConstraintLayout>(R.id.constraint_model) }
    private val progressBar by lazy { findViewById<TorreNorMedalProgressBar>(R.id.progress_bar) }
    private val layoutMedalList by lazy { findViewById<LinearLayout>(R.id.layout_medal_list) }

    private val textRetry by lazy { findViewById<TextView>(R.id.text_retry) }
    private val textSave by lazy { findViewById<TextView>(R.id.text_save) }
    private val imageResultTopTips by lazy { findViewById<ImageView>(R.id.image_result_top_tips) }

    init {
        // This must come before the listener setup below, because those first accesses trigger the
        // lazy `findViewById` lookups against this layout.
        setContentView(R.layout.torrenor_dialog_session_result)
        // Each button dismisses the dialog first and then runs its callback, so the callback runs
        // with the dialog already dismissed.
        textSave.setOnClickListener {
            dismiss()
            save()
        }
        textRetry.setOnClickListener {
            dismiss()
            retry()
        }
        setCanceledOnTouchOutside(true)
    }

    /**
     * Every call posts a TorreNorResultEvent, so binding twice posts twice.
     */
    @SuppressLint("SetTextI18n")
    fun bind(topicId: String, result: TorreNorResult): TorreNorSessionResultDialog {
        imageResult.bindUrl(result.bgImg)
        textResultTips.text = result.comfortingWord

        // Medal progress: weekly wins relative to the last medal's target
        result.medalInfo?.let { medalInfo ->
            constraintModel.visibility = View.VISIBLE
            // `Color.parseColor` below throws `IllegalArgumentException` for strings it cannot
            // parse, so the medal colors must be valid color strings.
            progressBar.progressSolidColor = StringResolver.getColor(R.color.hs_pure_background)
            progressBar.setGradientColors(
                Color.parseColor(medalInfo.startColor),
                Color.parseColor(medalInfo.endColor)
            )
            // Float division of weekly wins by the last medal's target. For example, 3 wins
            // against a target of 5 gives 60. When medals is null or empty the divisor falls back
            // to 1, so 3 wins gives 300.
            progressBar.progress = (medalInfo.weekWinCount.toFloat() / (medalInfo.medals?.lastOrNull()?.targetWinCount
                ?: 1) * 100).toInt()
            // Clearing first stops medal views from piling up when `bind` runs more than once.
            layoutMedalList.removeAllViews()
            medalInfo.medals?.forEach { medal ->
                val medalView = MetalConstraintLayout(ctx)
                // Every medal view gets the same 36dp size before being bound to its medal.
                medalView.setMedalSize(DimensionUtils.dpToPx(36), 10f)
                medalView.bindMedal(medalInfo, medal)
                layoutMedalList.addView(medalView)
            }
        }

        // A win and a loss swap the purple and light styles between the buttons: save is purple on
        // a win, retry on a loss. Only the win branch rewrites retry's text, so a loss keeps
        // whatever text retry already shows.
        if (result.win) {
            imageResultTopTips.setImageResource(R.drawable.torrenor_icon_game_info_success)
            textRetry.text = "\u6362\u4e2a\u8bdd\u9898"
            textRetry.setBackgroundResource(R.drawable.bg_semi_f4f4fc)
            textRetry.setTextColor(ContextCompat.getColor(ctx, R.color.hs_main_theme))
            textSave.setBackgroundResource(R.drawable.bg_semi_purple)
            textSave.setTextColor(ContextCompat.getColor(ctx, R.color.white))
        } else {
            imageResultTopTips.setImageResource(R.drawable.torrenor_icon_game_info_fail)
            textRetry.setBackgroundResource(R.drawable.bg_semi_purple)
            textRetry.setTextColor(ContextCompat.getColor(ctx, R.color.white))
            textSave.setBackgroundResource(R.drawable.bg_semi_f4f4fc)
            textSave.setTextColor(ContextCompat.getColor(ctx, R.color.hs_main_theme))
        }
        // Broadcast the game result
        EventBus.getDefault().post(
            TorreNorResultEvent(
                topicId,
                result
            )
        )
        return this
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        if (hasFocus) {
            // On regaining focus the container is asked to lay out again.
            clDialogContainer.requestLayout()
        }
    }

    override fun show() {
        super.show()
        // The window is null-checked and set to full width with wrapped height, applied after
        // `super.show()`.
        window?.let {
            it.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT
            )
        }
    }

}
