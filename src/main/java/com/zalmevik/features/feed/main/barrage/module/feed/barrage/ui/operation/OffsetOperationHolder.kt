/*
 * Binds one offset or align operation item. Each operation passed to accept is stored in the
 * observed property, whose callback runs bindOperation: it cancels any running fade, restores
 * alpha, fills icon, text, background and color, and shows the progress bar for offset items. An
 * offset item that can still move registers progressObserver on the activity-scoped view model's
 * alignProgress, so later ALIGN progress values drive the bar until they reach 1. An item that
 * cannot move plays the bar's error animation and then calls showTip. bindOperation and showTip
 * share animator, so a new bind or tip cancels the previous fade.
 */
package com.zalmevik.features.feed.main.barrage.module.feed.barrage.ui.operation

import android.animation.ValueAnimator
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.adapter.BaseViewHolder
import animation.animateAlpha
import app.prefs2.AppPreferences
import util.findViewFragmentActivity
import util.observableNotify
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.BarrageOperation
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.viewmodel.BarrageOperateViewModel
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.viewmodel.BarrageOperateViewModel.Operation
import com.zalmevik.framework.common.tools.barrage.extension.setViewAlpha
import com.zalmevik.framework.common.tools.barrage.extension.setVisibilityIfChanged
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView
import com.kwai.sun.hisense.R

/**
 * 偏移或对齐操作holder
 */
class OffsetOperationHolder(itemView: View, private val parentFragment: Fragment) :
    BaseViewHolder<BarrageOperation>(itemView) {
    /**
     * Gets the instance scoped to the item's FragmentActivity, so other holders in that activity
     * share it. It stays null when no activity is found, and then alignment progress is never
     * observed.
     */
    private val viewModel: BarrageOperateViewModel? by lazy {
        val activity = itemView.findViewFragmentActivity()
        if (activity != null) ViewModelProvider(activity).get(
            BarrageOperateViewModel::class.java
        ) else null
    }
    /**
     * Lookups are nullable, so a layout without one of these ids only skips that view in the safe
     * calls below.
     */
    private val operateIcon: ImageView? = itemView.findViewById(R.id.iv_operate)
    private val vipIcon: ImageView? = itemView.findViewById(R.id.ic_vip)
    private val operateText: TextView? = itemView.findViewById(R.id.tv_operate)
    private val operateContainer: FrameLayout? = itemView.findViewById(R.id.fl_operate)
    private val offsetProgress: BarrageOffsetProgress? = itemView.findViewById(R.id.offset_progress)
    private val lottieOperateView: KwaiLottieAnimationView? =
        itemView.findViewById(R.id.lottie_operate_view)

    // Align progress: below 1 keeps updating the progress, reaching 1 ends with a tip
    private val progressObserver = Observer<Float> { currentProgress ->
        if (barrageOperation?.operation == Operation.ALIGN) {
            // While aligning, the offset bar shows and the item stays fully opaque;
            // progress 1 or more goes to showTip with an empty text, so no toast is shown.
            if (currentProgress < 1f) {
                offsetProgress?.setVisibilityIfChanged(View.VISIBLE)
                itemView.setViewAlpha(1f)
                offsetProgress?.setProgress(currentProgress)
            } else {
                showTip()
            }
        }
    }
    /**
     * Holds the fade started by showTip, which is cancelled before each new bind or tip so two
     * fades never run on the item at once.
     */
    private var animator: ValueAnimator? = null
    private val lottieFirstOffsetView: KwaiLottieAnimationView? =
        itemView.findViewById(R.id.lottie_first_offset_view)

    /**
     * The callback binds the current value; a null value binds nothing and leaves the views as
     * they were.
     */
    var barrageOperation : BarrageOperation? by observableNotify(null){
        barrageOperation?.let { bindOperation(it) }
    }

    fun getOperateText() = operateText

    /**
     * Swaps the static icon for the Lottie view only when the operation names an animation;
     * otherwise the icon set by bindOperation stays.
     */
    private fun showLottieAnimation() {
        barrageOperation?.let {
            if (!TextUtils.isEmpty(it.lottieAnimation)) {
                lottieOperateView?.setVisibilityIfChanged(View.VISIBLE)
                operateIcon?.setVisibilityIfChanged(View.GONE)
                lottieOperateView?.setImageAssetsFolder(it.lottieImageFolder)
                lottieOperateView?.setAnimation(it.lottieAnimation)
                lottieOperateView?.S()
            }
        }
    }

    private fun bindOffsetProgress(operation: BarrageOperation) {
        // bindOperation already calls this only for offset items, so this check repeats that
        // guard.
        if (operation.isOffset) {
            if (operation.canOffset) {
                //可偏移，得显示当前偏移的大小值
                offsetProgress?.setProgress(operation.offsetValue.toFloat())
                // parentFragment is the lifecycle owner, so updates arrive only while that
                // fragment is active. The observer still ignores values unless the bound operation
                // is ALIGN.
                observeProgress()
            } else {
                //不可继续偏移，直接走错误动效
                offsetProgress?.startAnimation {
                    val tipDefault = itemView.context.getString(R.string.whale_barrage_can_not_offset)
                    showTip(tipDefault)
                    // Runs only after the error animation's callback, so the preference is written
                    // once the tip has been triggered.
                    AppPreferences.getInstance().putBoolean("barrage_show_tip", false)
                }
            }
        }
    }

    private fun bindOperation(operation: BarrageOperation) {
        animator?.cancel()
        // A recycled holder may still be at 0.5 alpha from an earlier showTip fade, so it is reset
        // before new data is shown.
        itemView.setViewAlpha(1f)

        lottieOperateView?.setVisibilityIfChanged(View.GONE)
        operateIcon?.setVisibilityIfChanged(View.VISIBLE)
        operateIcon?.setImageResource(operation.iconRes)
        operateText?.text = operation.title
        operateContainer?.setBackgroundResource(operation.backgroundRes)
        operateText?.setTextColor(operation.textColor)
        vipIcon?.visibility = if (operation.isVip) View.VISIBLE else View.GONE
        // Disabled items dim only the icon and Lottie view to 0.45, while text and background keep
        // full opacity.
        val alphaValue = if (operation.isEnabled) 1.0f else 0.45f
        operateIcon?.alpha = alphaValue
        lottieOperateView?.alpha = alphaValue

        // An offset operation shows the bar, then sets its value or starts the error animation;
        // any other operation hides it.
        if (operation.isOffset) {
            offsetProgress?.visibility = View.VISIBLE
            bindOffsetProgress(operation)
        } else {
            offsetProgress?.visibility = View.GONE
        }
    }

    /**
     * Ends an operation: it hides and resets the bar, clears isOperating and fades the item from 1
     * to 0.5. When the fade ends, a non-empty text is toasted.
     */
    private fun showTip(text: String? = "") {
        offsetProgress?.visibility = View.GONE
        offsetProgress?.reset()
        barrageOperation?.isOperating = false
        animator?.cancel()
        animator = itemView.animateAlpha(
            startAlpha = 1f, endAlpha = 0.5f
        ) {
            // restore root alpha
            if (!TextUtils.isEmpty(text)) {
                ToastUtil.showToast(text)
            }
            // Non-ALIGN items go back to full alpha. ALIGN items stay at 0.5 until a progress
            // value below 1 or a rebind sets alpha to 1.
            if (barrageOperation?.operation != Operation.ALIGN) {
                itemView.setViewAlpha(1f)
            }
        }
    }

    private fun observeProgress() {
        viewModel?.alignProgress?.observe(parentFragment, progressObserver)
    }

    /**
     * position is not used; binding happens through the property's callback.
     */
    override fun accept(data: BarrageOperation, position: Int) {
        barrageOperation = data
    }
}
