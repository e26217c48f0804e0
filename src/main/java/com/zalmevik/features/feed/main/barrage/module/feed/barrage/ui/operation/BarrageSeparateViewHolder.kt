/*
 * Binds one BarrageOperation to a row with an icon, a title, a background and a Lottie view used
 * as a one-time separate guide. bind stores the item in an observable property whose change block
 * runs applyOperation. applyOperation styles the row and asks the activity-scoped view model
 * whether the guide should show. showSeparateGuide then checks a stored flag, so the animation
 * plays only until that flag is written. onViewRecycled stops and hides the Lottie view so a
 * reused holder does not carry the guide over to another item.
 */
package com.zalmevik.features.feed.main.barrage.module.feed.barrage.ui.operation

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.BarrageOperation
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.viewmodel.BarrageOperateViewModel
import com.zalmevik.framework.common.tools.barrage.WhaleSharePreference
import com.zalmevik.framework.common.tools.barrage.extension.updateVisibility
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R
import im.BaseViewHolder
import yu.Observables
import androidx.lifecycle.ViewModelProvider
import com.kwai.barrage.extension.findActivity

class BarrageSeparateViewHolder(itemView: View) : BaseViewHolder<BarrageOperation>(itemView) {

    /**
     * Looked up lazily from the activity hosting itemView, so holders in that activity share one
     * view model. It is null when no activity is found.
     */
    private val barrageOperateViewModelLazy = lazy {
        findActivity(itemView)?.run {
            ViewModelProvider(this).get(BarrageOperateViewModel::class.java)
        }
    }
    private val barrageOperateViewModel: BarrageOperateViewModel?
        get() {
            val result = PatchProxy.apply(null, this, BarrageSeparateViewHolder::class.java, "1")
            if (result != PatchProxyResult::class.java) {
                return result as BarrageOperateViewModel?
            }
            return barrageOperateViewModelLazy.value
        }

    private val operateIcon = itemView.findViewById<ImageView>(R.id.iv_operate)
    private val operateText = itemView.findViewById<TextView>(R.id.tv_operate)
    private val operateLayout = itemView.findViewById<FrameLayout>(R.id.fl_operate)
    private val separateLottieView = itemView.findViewById<KwaiLottieAnimationView>(R.id.lottie_separate_view)
    /**
     * Assigning this property in bind triggers applyOperation through the observable block. A null
     * value is ignored.
     */
    private var barrageOperation: BarrageOperation? by Observables.observable(null) {
        barrageOperation?.let {
            applyOperation(it)
        }
    }

    override fun bind(data: BarrageOperation, position: Int) {
        if (PatchProxy.isSupport(BarrageSeparateViewHolder::class.java) && PatchProxy.applyVoidTwoRefs(data, position, this, BarrageSeparateViewHolder::class.java, "6")) {
            return
        }
        barrageOperation = data
    }

    override fun onViewRecycled(item: BarrageOperation?, position: Int) {
        if (PatchProxy.isSupport(BarrageSeparateViewHolder::class.java) && PatchProxy.applyVoidTwoRefs(item, position, this, BarrageSeparateViewHolder::class.java, "5")) {
            return
        }
        // Stops any running guide and hides it, so the next item bound to this holder starts from
        // a hidden Lottie view.
        separateLottieView?.clearAnimation()
        separateLottieView?.updateVisibility(View.GONE)
    }

    private fun applyOperation(operation: BarrageOperation) {
        if (PatchProxy.applyVoidOneRefs(operation, this, BarrageSeparateViewHolder::class.java, "7")) {
            return
        }
        operateIcon?.setImageResource(operation.iconRes)
        operateText?.text = operation.title
        operateLayout?.setBackgroundResource(operation.backgroundRes)
        operateText?.setTextColor(operation.textColor)
        // The guide is considered only for items that are not disabled and only when the view
        // model exists. The early return leaves Lottie visibility to showSeparateGuide, and every
        // other path hides the view.
        if (!operation.isDisabled) {
            barrageOperateViewModel?.apply {
                if (shouldShowSeparateGuide()) {
                    showSeparateGuide()
                    return
                }
            }
        }
        separateLottieView?.updateVisibility(View.GONE)
    }

    private fun showSeparateGuide() {
        if (PatchProxy.applyVoid(null, this, BarrageSeparateViewHolder::class.java, "2")) {
            return
        }
        //切分弹幕新手引导：第一次加载时，动画从0的位置播放，播放一次不再显示
        var shouldShowSeparateGuide = WhaleSharePreference.instance.getBoolean("KEY_HAS_SHOW_SEPARATE_GUIDE", false)
        if (!shouldShowSeparateGuide) {
            // The flag is written before playing, so later binds in any holder take the else
            // branch and hide the view.
            WhaleSharePreference.instance.putBoolean("KEY_HAS_SHOW_SEPARATE_GUIDE", true)
            separateLottieView?.updateVisibility(View.VISIBLE)
            // If the guide is already running, for example because the same item is bound again,
            // it keeps playing instead of restarting.
            if (separateLottieView?.isAnimating == true) {
                return
            }
            // Clearing the animation and setting progress to 0 before playAnimation rewinds a view
            // that may still hold a frame from an earlier item.
            separateLottieView?.clearAnimation()
            separateLottieView?.progress = 0f
            separateLottieView?.playAnimation()
        } else {
            separateLottieView?.updateVisibility(View.GONE)
        }
    }
}
