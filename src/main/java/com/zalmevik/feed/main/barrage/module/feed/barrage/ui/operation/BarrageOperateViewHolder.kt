/*
 * Shows one barrage operation button (icon, title, colours, VIP badge) and, for operations that
 * need it, an offset progress bar. Setting barrageOperation, normally through bind, triggers
 * bindOperation, which resets the view and then either shows static progress or starts following
 * the activity-scoped view model's alignProgress LiveData. Progress updates from operationObserver
 * matter only for ALIGN operations and end in dismissProgress, which fades the item and may show a
 * toast. showLottieOperate is public and swaps the static icon for a Lottie animation until the
 * next bind.
 */
package com.zalmevik.feed.main.barrage.module.feed.barrage.ui.operation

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
import com.zalmevik.framework.common.tools.barrage.component.extension.animateAlpha
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView
import com.kwai.sun.hisense.R
import utils.DelegateUtils
import utils.ViewUtils
import utils.updateAlpha
import utils.updateVisibility
import base.FeedActionHandler

class BarrageOperateViewHolder(itemView: View, private val parentFragment: Fragment) :
    FeedActionHandler<BarrageOperation>(itemView) {
    // Rebinds the views whenever a new operation is set
    var barrageOperation: BarrageOperation? by DelegateUtils.observable(null) {
        barrageOperation?.let {
            bindOperation(it)
        }
    }
    /**
     * Scoped to the activity, so every holder in the same activity shares one instance; null when
     * no activity is found, which makes observeProgress do nothing.
     */
    private val viewModel: BarrageOperateViewModel? by lazy {
        ViewUtils.findActivity(itemView)?.let { fragmentActivity ->
            ViewModelProvider(fragmentActivity).get(BarrageOperateViewModel::class.java)
        }
    }

    private var progressAnimator: ValueAnimator? = null
    private var operateIcon = itemView.findViewById<ImageView>(R.id.iv_operate)
    private var vipIcon = itemView.findViewById<ImageView>(R.id.ic_vip)
    var operateText: TextView? = itemView.findViewById(R.id.tv_operate)
        private set
    private var operateBackground = itemView.findViewById<FrameLayout>(R.id.fl_operate)
    private var offsetProgress = itemView.findViewById<BarrageOffsetProgress>(R.id.offset_progress)
    private var lottieView = itemView.findViewById<KwaiLottieAnimationView>(R.id.lottie_operate_view)

    init {
        itemView.findViewById<KwaiLottieAnimationView>(R.id.lottie_first_offset_view)
    }

    /**
     * Non-ALIGN operations ignore updates. For example, 0.4 shows the bar at full item alpha with
     * progress 0.4, while 1f or null dismisses it.
     */
    private val operationObserver: Observer<Float> = Observer { progress ->
        val operationType = barrageOperation?.operation
        if (operationType == BarrageOperateViewModel.Operation.ALIGN) {
            if (progress != null && progress < 1f) {
                offsetProgress?.updateVisibility(View.VISIBLE)
                itemView.updateAlpha(1f)
                offsetProgress?.setProgress(progress)
            } else {
                dismissProgress()
            }
        }
    }

    private fun bindOperation(operation: BarrageOperation) {
        // Cancels a fade left over from dismissProgress so it does not keep changing alpha on a
        // recycled view.
        progressAnimator?.cancel()
        // dismissProgress can leave alpha at 0.5, so every bind starts fully opaque.
        itemView.updateAlpha(1f)
        // Undoes any earlier showLottieOperate so the static icon is visible again.
        lottieView?.updateVisibility(View.GONE)
        operateIcon?.updateVisibility(View.VISIBLE)
        operateIcon?.setImageResource(operation.iconRes)
        operateText?.text = operation.title
        operateBackground?.setBackgroundResource(operation.backgroundRes)
        operateText?.setTextColor(operation.textColor)
        vipIcon?.visibility = if (operation.isVip) View.VISIBLE else View.GONE
        if (operation.needProgress) {
            offsetProgress?.visibility = View.VISIBLE
            showOffsetProgress(operation)
        } else {
            offsetProgress?.visibility = View.GONE
        }
    }

    /**
     * An empty message means no toast.
     */
    private fun dismissProgress(message: String = "") {
        offsetProgress?.visibility = View.GONE
        offsetProgress?.reset()
        barrageOperation?.progressShowing = false
        progressAnimator?.cancel()
        // Fades the item from 1 to 0.5. In the callback, ALIGN operations stay dimmed at 0.5 and
        // all others return to full alpha.
        progressAnimator = itemView.animateAlpha(1f, 0.5f) {
            if (!TextUtils.isEmpty(message)) ToastUtil.showToast(message)
            if (barrageOperation?.operation != BarrageOperateViewModel.Operation.ALIGN) {
                itemView.updateAlpha(1f)
            }
        }
    }

    override fun bind(data: BarrageOperation, position: Int) {
        barrageOperation = data
    }

    fun showLottieOperate() {
        // Only an operation with a non-empty lottieAnimation switches from the icon to the
        // animation.
        if (barrageOperation != null && barrageOperation?.lottieAnimation?.isNotEmpty() == true) {
            lottieView?.updateVisibility(View.VISIBLE)
            operateIcon?.updateVisibility(View.GONE)
            lottieView?.setImageAssetsFolder(barrageOperation?.lottieImageFolder)
            lottieView?.setAnimation(barrageOperation?.lottieAnimation ?: "")
            lottieView?.x()
        }
    }

    private fun showOffsetProgress(operation: BarrageOperation) {
        if (operation.needProgress) {
            // An offsettable operation starts from its stored progress and then follows the shared
            // alignProgress.
            if (operation.canOffset) {
                offsetProgress?.setProgress(operation.progress)
                observeProgress()
            } else {
                // Otherwise the bar runs on its own. In its callback it dismisses with the
                // cannot-offset message and stores false under "barrage_show_tip".
                offsetProgress?.startProgress {
                    dismissProgress(itemView.context.getString(R.string.whale_barrage_can_not_offset))
                    WhaleSharePreference.getInstance().putBoolean("barrage_show_tip", false)
                }
            }
        }
    }

    private fun observeProgress() {
        // Uses the parent fragment as lifecycle owner, so updates stop when that fragment's
        // lifecycle ends.
        viewModel?.alignProgress?.observe(parentFragment, operationObserver)
    }
}
