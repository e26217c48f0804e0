/*
 * Binds one BarrageOperation to a row made of an icon, a title, a background, an optional vip
 * badge, a Lottie view and an offset progress bar. bind stores the item in an observable property,
 * and that property's change block runs applyOperation. applyOperation resets the row and, for
 * aligning operations, passes control to showOffsetProgress. An enabled aligning item subscribes
 * progressObserver to the activity-scoped view model's progressLiveData. Values below 1 move the
 * bar, while a value of 1 or more ends in dismissProgress, which fades the row.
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
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.BarrageOperation
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.viewmodel.BarrageOperateViewModel
import com.zalmevik.framework.common.tools.barrage.WhaleSharePreference
import com.zalmevik.framework.common.tools.barrage.component.extension.startAlphaAnimation
import com.zalmevik.framework.common.tools.barrage.extension.updateAlpha
import com.zalmevik.framework.common.tools.barrage.extension.updateVisibility
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R
import im.BaseViewHolder
import yu.Observables
import com.kwai.barrage.extension.findActivity

class BarrageOperateViewHolder(itemView: View, private val parentFragment: Fragment) : BaseViewHolder<BarrageOperation>(itemView) {

    /**
     * Resolved on first access from the activity that hosts itemView, so every holder in that
     * activity gets the same view model instance. It stays null when no activity is found.
     */
    private val barrageOperateViewModelLazy = lazy {
        findActivity(itemView)?.run {
            ViewModelProvider(this).get(BarrageOperateViewModel::class.java)
        }
    }
    private val barrageOperateViewModel: BarrageOperateViewModel?
        get() {
            // A result other than PatchProxyResult's class is returned in place of the lazily
            // resolved view model.
            val result = PatchProxy.apply(null, this, BarrageOperateViewHolder::class.java, "6")
            if (result != PatchProxyResult::class.java) {
                return result as BarrageOperateViewModel?
            }
            return barrageOperateViewModelLazy.value
        }
    /**
     * Holds the fade started by dismissProgress so that a rebind or a second dismiss can cancel it
     * before it finishes.
     */
    private var progressAnimator: ValueAnimator? = null

    private val operateIcon = itemView.findViewById<ImageView>(R.id.iv_operate)
    private val vipIcon = itemView.findViewById<ImageView>(R.id.ic_vip)
    val operateText = itemView.findViewById<TextView>(R.id.tv_operate)
    private val operateLayout = itemView.findViewById<FrameLayout>(R.id.fl_operate)
    private val offsetProgress = itemView.findViewById<BarrageOffsetProgress>(R.id.offset_progress)
    private val operateLottieView = itemView.findViewById<KwaiLottieAnimationView>(R.id.lottie_operate_view)
    private val firstOffsetLottieView = itemView.findViewById<KwaiLottieAnimationView>(R.id.lottie_first_offset_view)
    /**
     * bind only assigns this property. The block passed to Observables.observable calls
     * applyOperation with the current value and does nothing when the value is null.
     */
    var barrageOperation: BarrageOperation? by Observables.observable(null) {
        barrageOperation?.let {
            applyOperation(it)
        }
    }

    override fun bind(data: BarrageOperation, position: Int) {
        if (PatchProxy.isSupport(BarrageOperateViewHolder::class.java) && PatchProxy.applyVoidTwoRefs(data, position, this, BarrageOperateViewHolder::class.java, "3")) {
            return
        }
        barrageOperation = data
    }

    /**
     * Swaps the static icon for the Lottie animation named by animPath, loading images from
     * imagesPath. An empty or null path leaves the row unchanged, and the next applyOperation
     * hides the Lottie view again.
     */
    fun showLottieAnimation() {
        if (PatchProxy.applyVoid(null, this, BarrageOperateViewHolder::class.java, "5")) {
            return
        }
        barrageOperation?.let {
            if (!TextUtils.isEmpty(it.animPath)) {
                operateLottieView?.updateVisibility(View.VISIBLE)
                operateIcon?.updateVisibility(View.GONE)
                operateLottieView?.imageAssetsFolder = it.imagesPath
                operateLottieView?.setAnimation(it.animPath)
                operateLottieView?.playAnimation()
            }
        }
    }

    //滑动进度条
    private fun showOffsetProgress(barrageOperation: BarrageOperation) {
        if (PatchProxy.applyVoidOneRefs(barrageOperation, this, BarrageOperateViewHolder::class.java, "7")) {
            return
        }
        // An enabled aligning item starts the bar at its saved offset and then follows live
        // progress. A disabled one plays the bar's own animation, then dismisses with the
        // cannot-offset message and stores false under barrage_show_tip.
        barrageOperation.apply {
            if (isAligning) {
                if (barrageOperation.isEnabled) {
                    offsetProgress?.progress = offset
                    observeProgress()
                } else {
                    offsetProgress?.animateProgress(action = {
                        itemView.context.getString(R.string.whale_barrage_can_not_offset).run { dismissProgress(this) }
                        WhaleSharePreference.instance.putBoolean("barrage_show_tip", false)
                    })
                }
            }
        }
    }

    private fun observeProgress() {
        if (PatchProxy.applyVoid(null, this, BarrageOperateViewHolder::class.java, "8")) {
            return
        }
        // parentFragment is the lifecycle owner, so updates stop once it is destroyed. Rebinding
        // passes the same observer and owner again, which LiveData accepts without adding a second
        // subscription.
        barrageOperateViewModel?.progressLiveData?.observe(parentFragment, progressObserver)
    }

    private fun applyOperation(operation: BarrageOperation) {
        if (PatchProxy.applyVoidOneRefs(operation, this, BarrageOperateViewHolder::class.java, "4")) {
            return
        }
        // A recycled holder may still carry the previous item's fade, Lottie view and dimmed
        // alpha, so all of them are reset before the new item is drawn.
        progressAnimator?.cancel()
        itemView.updateAlpha(1f)
        operateLottieView?.updateVisibility(View.GONE)
        operateIcon?.updateVisibility(View.VISIBLE)
        operateIcon?.setImageResource(operation.iconRes)
        operateText?.text = operation.title
        operateLayout?.setBackgroundResource(operation.backgroundRes)
        operateText?.setTextColor(operation.textColor)
        vipIcon?.setVisibility(if (operation.isEffect) View.VISIBLE else View.GONE)
        if (operation.isAligning) {
            offsetProgress?.visibility = View.VISIBLE
            showOffsetProgress(operation)
        } else {
            offsetProgress?.visibility = View.GONE
        }
    }

    /**
     * The default empty text means no toast is shown, as happens when progressObserver reaches 1.
     */
    private fun dismissProgress(toastText: String = "") {
        if (PatchProxy.applyVoidOneRefs(toastText, this, BarrageOperateViewHolder::class.java, "9")) {
            return
        }
        offsetProgress?.visibility = View.GONE
        offsetProgress?.reset()
        // Marks the item disabled, so if it is bound again, showOffsetProgress takes the animated
        // branch instead of following live progress.
        barrageOperation?.isEnabled = false
        progressAnimator?.cancel()
        // Fades the row from 1 to 0.5. When the fade ends, it shows any toast and restores full
        // alpha, unless the current operation is ALIGN, in which case the row stays dimmed.
        progressAnimator = itemView.startAlphaAnimation(1f, 0.5f, action = {
            if (toastText.isNotEmpty()) {
                ToastUtil.showToast(toastText)
            }
            if (barrageOperation?.operation != BarrageOperateViewModel.Operation.ALIGN) {
                itemView.updateAlpha(1f)
            }
        })
    }

    /**
     * Acts only while the bound operation is ALIGN. For example, t = 0.4 shows the bar at 0.4 with
     * the row at full alpha, while t = 1 or more hides and resets the bar through dismissProgress.
     */
    private val progressObserver = Observer<Float> { t ->
        if (PatchProxy.isSupport2(BarrageOperateViewHolder::class.java, "10") && PatchProxy.applyVoidThreeRefsWithListener(this, itemView, t, null, BarrageOperateViewHolder::class.java, "10")) {
            return@Observer
        }
        if (barrageOperation?.operation == BarrageOperateViewModel.Operation.ALIGN) {
            if (t < 1) {
                offsetProgress?.updateVisibility(View.VISIBLE)
                itemView.updateAlpha(1f)
                offsetProgress?.progress = t
            } else {
                dismissProgress()
            }
        }
        PatchProxy.onMethodExit(BarrageOperateViewHolder::class.java, "10")
    }
}
