/*
 * Binds a pick operation to an icon, a title and a background, and drives two Lottie views. The
 * un-pick animation shows while the barrage is not picked. The first-pick guide fades in or out on
 * a Boolean from an activity-scoped BarrageOperateViewModel. Assigning barrageOperation binds the
 * views and registers the observer. Each observed value then runs animatePick, which does nothing
 * once the barrage is picked.
 */
package com.kwai.barrage.module.feed.barrage.ui.operation

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.kwai.barrage.component.view.ItemViewHolder
import com.kwai.barrage.extension.didSetObservable
import com.kwai.barrage.extension.setAlphaIfChanged
import com.kwai.barrage.extension.setVisibleIfChanged
import com.kwai.barrage.module.feed.barrage.model.BarrageOperation
import com.kwai.barrage.module.feed.barrage.viewmodel.BarrageOperateViewModel
import com.kwai.hisense.R
import com.kwai.sun.hisense.ui.view.KwaiLottieAnimationView
import com.kwai.sun.hisense.util.preference.UserAssistStore

class PickViewHolder constructor(
    itemView: View
) : ItemViewHolder<BarrageOperation>(itemView) {
    /**
     * Only a non-null value rebinds; setting null leaves the views and the observer as they were.
     */
    var barrageOperation: BarrageOperation? by didSetObservable(null) {
        barrageOperation?.let {
            bindOperation(it)
            observeLiveData()
        }
    }
    private var iconView: ImageView? = itemView.findViewById(R.id.iv_operate)
    private var titleView: TextView? = itemView.findViewById(R.id.tv_operate)
    private var operateFrame: FrameLayout? = itemView.findViewById(R.id.fl_operate)
    private var firstPickView: KwaiLottieAnimationView? = itemView.findViewById(R.id.lottie_first_pick_view)
    private var unPickView: KwaiLottieAnimationView? = itemView.findViewById(R.id.unPick)
    /**
     * Null when the item's context is not a FragmentActivity; otherwise all holders in that
     * activity share one ViewModel and one visibleLiveData.
     */
    private val barrageOperateViewModel: BarrageOperateViewModel? by lazy {
        ((itemView.context as? FragmentActivity)?.let {
            ViewModelProvider(it).get(BarrageOperateViewModel::class.java)
        })
    }

    override fun bind(data: BarrageOperation, position: Int) {
        bindData(data, position)
    }

    fun bindData(data: BarrageOperation, position: Int) {
        barrageOperation = data
    }

    private fun bindOperation(operation: BarrageOperation) {
        itemView.setAlphaIfChanged(1f)
        iconView?.setVisibleIfChanged(View.VISIBLE)
        iconView?.setImageResource(operation.iconRes)
        titleView?.text = operation.text
        operateFrame?.setBackgroundResource(operation.backgroundRes)
        titleView?.setTextColor(operation.textColor)
        // A null barrage compares unequal to false and takes the picked layout; INVISIBLE keeps
        // the frame's space while the un-pick animation plays.
        if (operation.barrage?.isPicked() == false) {
            unPickView?.visibility = View.VISIBLE
            unPickView?.playAnimation()
            operateFrame?.visibility = View.INVISIBLE
        } else {
            unPickView?.visibility = View.GONE
            operateFrame?.visibility = View.VISIBLE
        }
    }

    private fun animatePick(isContinueShowGuide: Boolean) {
        // A missing barrage counts as not picked, so the guide may still show.
        val picked = barrageOperation?.barrage?.isPicked() ?: false
        if (picked) {
            return
        }
        if (isContinueShowGuide) {
            if (firstPickView?.isVisible == true) {
                return
            }
            // The guide counter rises only when the guide goes from hidden to shown, since a
            // visible guide returns above.
            UserAssistStore.getInstance().userShowPickGuideCount = UserAssistStore.getInstance().userShowPickGuideCount + 1
            firstPickView?.visibility = View.VISIBLE
            firstPickView?.alpha = 0f
            // Fades in over 280 ms, then restarts the Lottie from its first frame.
            firstPickView?.animate()
                ?.alpha(1f)
                ?.setDuration(280)
                ?.withEndAction {
                    firstPickView?.progress = 0f
                    firstPickView?.playAnimation()
                }
                ?.start()
        } else {
            if (firstPickView?.isGone == true) {
                return
            }
            // Fades out over 280 ms, then stops the Lottie and marks the view GONE, which the
            // isGone check above uses to skip repeat hides.
            firstPickView?.animate()
                ?.alpha(0f)
                ?.setDuration(280)
                ?.withEndAction {
                    firstPickView?.cancelAnimation()
                    firstPickView?.isGone = true
                }
                ?.start()
        }
    }

    private val visibleObserver = object : Observer<Boolean> {
        override fun onChanged(t: Boolean) {
            t?.let {
                animatePick(it)
            }
        }
    }

    private fun observeLiveData() {
        (itemView.context as? FragmentActivity)?.let { activity ->
            barrageOperateViewModel?.visibleLiveData?.removeObserver(visibleObserver)
            barrageOperateViewModel?.visibleLiveData?.observe(activity, visibleObserver)
        }
    }
}
