/*
 * Shows the separate-barrage operation button and, at most once per stored preference flag, a
 * Lottie guide animation. bind sets barrageOperation, and its observable delegate calls
 * renderOperation. That method fills the icon, title and colours, then decides whether to try the
 * guide. The guide is tried only when the operation is not yet separated and the activity-scoped
 * view model reports canSeparate. unbind clears and hides the animation so a recycled holder does
 * not keep playing it.
 */
package com.zalmevik.feed.main.barrage.module.feed.barrage.ui.operation

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.BarrageOperation
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.viewmodel.BarrageOperateViewModel
import com.zalmevik.framework.common.tools.barrage.WhaleSharePreference
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView
import com.kwai.sun.hisense.R
import utils.DelegateUtils
import utils.ViewUtils
import utils.updateVisibility
import base.FeedActionHandler

class BarrageSeparateViewHolder(itemView: View) : FeedActionHandler<BarrageOperation>(itemView) {
    // Rebinds the views whenever a new operation is set
    private var barrageOperation: BarrageOperation? by DelegateUtils.observable(null) {
        barrageOperation?.let {
            renderOperation(it)
        }
    }
    private val viewModel: BarrageOperateViewModel? by lazy {
        ViewUtils.findActivity(itemView)?.let { fragmentActivity ->
            ViewModelProvider(fragmentActivity).get(BarrageOperateViewModel::class.java)
        }
    }

    private var operateIcon = itemView.findViewById<ImageView>(R.id.iv_operate)
    private var operateText = itemView.findViewById<TextView>(R.id.tv_operate)
    private var operateBackground = itemView.findViewById<FrameLayout>(R.id.fl_operate)
    private var lottieView = itemView.findViewById<KwaiLottieAnimationView>(R.id.lottie_separate_view)

    private fun renderOperation(operation: BarrageOperation) {
        operateIcon?.setImageResource(operation.iconRes)
        operateText?.text = operation.title
        operateBackground?.setBackgroundResource(operation.backgroundRes)
        operateText?.setTextColor(operation.textColor)
        // A null view model counts as unable to separate, so the guide is then hidden.
        if (!operation.isSeparated && viewModel?.canSeparate == true) {
            showSeparateGuide()
        } else {
            lottieView?.updateVisibility(View.GONE)
        }
    }

    override fun bind(data: BarrageOperation, position: Int) {
        barrageOperation = data
    }

    override fun unbind(currentItem: BarrageOperation?, index: Int) {
        lottieView?.clearAnimation()
        lottieView?.updateVisibility(View.GONE)
    }

    fun showSeparateGuide() {
        // The flag is written before the animation is shown, so only the first call that finds it
        // unset shows the guide. Every later call hides the view.
        if (!WhaleSharePreference.getInstance().getBoolean("KEY_HAS_SHOW_SEPARATE_GUIDE", false)) {
            WhaleSharePreference.getInstance().putBoolean("KEY_HAS_SHOW_SEPARATE_GUIDE", true)
            lottieView?.updateVisibility(View.VISIBLE)
            if (lottieView?.u() != true) {
                lottieView?.clearAnimation()
                lottieView?.setProgress(0f)
                lottieView?.x()
            }
        } else {
            lottieView?.updateVisibility(View.GONE)
        }
    }
}
