/*
 * Binds one pick operation cell in the barrage operation panel and shows or hides a first-pick
 * bubble animation on it. bind assigns barrageOperation, whose observable delegate renders the
 * icon, title, colors and pick state. The delegate then subscribes the cell to the
 * showFirstPickBubble data of the activity-scoped BarrageOperateViewModel. Each value from that
 * data fades the bubble view in or out, unless the barrage is already picked, and every fade-in is
 * counted in AppPreferences.
 */
package com.zalmevik.feed.main.barrage.module.feed.barrage.ui.operation

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.BarrageOperation
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.viewmodel.BarrageOperateViewModel
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView
import com.kwai.sun.hisense.R
import app.prefs2.AppPreferences
import recycler.BaseViewHolder
import viewext.ObservableDelegates
import viewext.ViewExtensions
import com.kwai.common.android.view.ViewUtils

class BarrageOperatePickViewHolder(itemView: View) :
    BaseViewHolder<BarrageOperation>(itemView) {
    private val iconView: ImageView? = itemView.findViewById(R.id.iv_operate)
    private val titleView: TextView? = itemView.findViewById(R.id.tv_operate)
    private val backgroundLayout: FrameLayout? = itemView.findViewById(R.id.fl_operate)
    private val firstPickView: KwaiLottieAnimationView? =
        itemView.findViewById(R.id.lottie_first_pick_view)
    private val unPickView: KwaiLottieAnimationView? =
        itemView.findViewById(R.id.unPick)

    /**
     * The view model is scoped to the activity, so all cells share one instance. It is null when
     * the item view has no activity, and then no bubble is observed.
     */
    val barrageOperateViewModel by lazy {
        ViewUtils.getActivity(itemView)?.run {
            ViewModelProvider(this).get(BarrageOperateViewModel::class.java)
        }
    }

    // Every new operation is rendered and starts observing the first-pick bubble state
    var barrageOperation: BarrageOperation? by ObservableDelegates.observable(null) {
        barrageOperation?.let {
            renderOperation(it)
            observeFirstPickBubble()
        }
    }

    override fun bind(data: BarrageOperation, position: Int) {
        barrageOperation = data
    }

    private fun renderOperation(operation: BarrageOperation) {
        // Holders are recycled, so the alpha and the icon visibility are reset on every bind.
        ViewExtensions.setAlpha(itemView, 1f)
        iconView?.let { ViewExtensions.setVisibility(it, View.VISIBLE) }
        iconView?.setImageResource(operation.iconRes)
        titleView?.text = operation.title
        backgroundLayout?.setBackgroundResource(operation.backgroundRes)
        titleView?.setTextColor(operation.textColor)
        val barrage = operation.barrage
        // An unpicked barrage plays the unPick animation and hides the background with INVISIBLE,
        // which keeps its layout space. A picked barrage, or no barrage, shows the plain
        // background.
        if (barrage != null && !barrage.isPicked) {
            unPickView?.visibility = View.VISIBLE
            unPickView?.play()
            backgroundLayout?.visibility = View.INVISIBLE
        } else {
            unPickView?.visibility = View.GONE
            backgroundLayout?.visibility = View.VISIBLE
        }
    }

    /**
     * Null values are ignored, so the bubble keeps its current state.
     */
    private val firstPickBubbleObserver = Observer<Boolean?> { isShowFirstPickBubble ->
        if (isShowFirstPickBubble != null) {
            updatePickBubble(isShowFirstPickBubble)
        }
    }

    private fun observeFirstPickBubble() {
        ViewUtils.getActivity(itemView)?.let { activity ->
            barrageOperateViewModel?.showFirstPickBubble()?.removeObserver(firstPickBubbleObserver)
            barrageOperateViewModel?.showFirstPickBubble()?.observe(activity, firstPickBubbleObserver)
        }
    }

    private fun updatePickBubble(newBubble: Boolean) {
        // A picked barrage never changes the bubble, whether the request is to show it or hide it.
        if (this.barrageOperation?.barrage?.isPicked == true) {
            return
        }
        if (newBubble) {
            // If the bubble is already showing, this returns before counting, so the count rises
            // once per fade-in.
            if (firstPickView?.visibility == View.VISIBLE) {
                return
            }
            // Count one more showing of the first-pick bubble
            AppPreferences.getInstance()
                .setFirstPickBubbleCount(AppPreferences.getInstance().getFirstPickBubbleCount() + 1)
            firstPickView?.visibility = View.VISIBLE
            firstPickView?.apply {
                alpha = 0f
                // Fades in over 240 + 40 = 280 ms, then replays the animation from its first
                // frame.
                animate().alpha(1f).setDuration(240 + 40L).withEndAction {
                    firstPickView?.progress = 0f
                    firstPickView?.play()
                }.start()
            }
        } else {
            // If the bubble is already hidden, there is nothing to fade out.
            if (firstPickView?.visibility == View.GONE) {
                return
            }
            firstPickView?.animate()?.alpha(0f)?.setDuration(240 + 40L)?.withEndAction {
                firstPickView?.m()
                firstPickView?.visibility = View.GONE
            }?.start()
        }
    }
}
