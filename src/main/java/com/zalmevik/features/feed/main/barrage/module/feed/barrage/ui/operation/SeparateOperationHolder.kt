/*
 * Binds a separate-operation item. accept stores the operation, and the property callback fills
 * icon, text, background and color, then decides whether to show a one-time Lottie guide. The
 * guide shows only when the operation is not yet separated, the activity-scoped view model reports
 * canSeparate, and the "KEY_HAS_SHOW_SEPARATE_GUIDE" preference is still false. Showing it sets
 * that flag at once, so later items hide the guide. unbind clears and hides the animation so a
 * recycled holder does not keep showing it.
 */
package com.zalmevik.features.feed.main.barrage.module.feed.barrage.ui.operation

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.adapter.BaseViewHolder
import app.prefs2.AppPreferences
import util.findViewFragmentActivity
import util.observableNotify
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.BarrageOperation
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.viewmodel.BarrageOperateViewModel
import com.zalmevik.framework.common.tools.barrage.extension.setVisibilityIfChanged
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView
import com.kwai.sun.hisense.R

class SeparateOperationHolder(itemView: View) : BaseViewHolder<BarrageOperation>(itemView) {
    /**
     * This is null when no FragmentActivity is found for the item view, and bindOperation then
     * treats separation as unavailable.
     */
    private val viewModel by lazy {
        val activity = itemView.findViewFragmentActivity()
        if (activity != null) ViewModelProvider(activity).get(BarrageOperateViewModel::class.java) else null
    }
    private val operateIcon: ImageView? = itemView.findViewById(R.id.iv_operate)
    private val operateText: TextView? = itemView.findViewById(R.id.tv_operate)
    private val operateContainer: FrameLayout? = itemView.findViewById(R.id.fl_operate)
    private val separateLottieView: KwaiLottieAnimationView? = itemView.findViewById(R.id.lottie_separate_view)

     var barrageOperation: BarrageOperation? by observableNotify(null){ barrageOperation?.let { bindOperation(it) } }
    private fun bindOperation(operation: BarrageOperation) {
        operateIcon?.setImageResource(operation.iconRes)
        operateText?.text = operation.title
        operateContainer?.setBackgroundResource(operation.backgroundRes)
        operateText?.setTextColor(operation.textColor)

        // A null view model or null canSeparate fails the == true check, so the guide stays
        // hidden.
        if (!operation.isSeparated && viewModel?.canSeparate == true) {
            showSeparateGuide()
        } else {
            separateLottieView?.setVisibilityIfChanged(View.GONE)
        }
    }

    private fun showSeparateGuide() {
        val pref = AppPreferences.getInstance()
        // The flag is written before the animation plays, so the guide counts as shown even if the
        // holder is unbound before it finishes.
        if (!pref.getBoolean("KEY_HAS_SHOW_SEPARATE_GUIDE", false)) {
            //show the guide only once
            AppPreferences.getInstance()
                .putBoolean("KEY_HAS_SHOW_SEPARATE_GUIDE", true)
            separateLottieView?.setVisibilityIfChanged(View.VISIBLE)
            if (separateLottieView?.P() != true) {
                separateLottieView?.clearAnimation()
                separateLottieView?.setProgress(0f)
                separateLottieView?.S()
            }
        } else {
            //after show, don't show again
            separateLottieView?.setVisibilityIfChanged(View.GONE)
        }
    }

    override fun accept(data: BarrageOperation, position: Int) {
        barrageOperation = data
    }

    /**
     * Runs when the holder releases its data, so a guide left playing is stopped and hidden before
     * the view is reused.
     */
    override fun unbind(data: BarrageOperation?, position: Int) {
        separateLottieView?.clearAnimation()
        separateLottieView?.setVisibilityIfChanged(View.GONE)
    }
}
