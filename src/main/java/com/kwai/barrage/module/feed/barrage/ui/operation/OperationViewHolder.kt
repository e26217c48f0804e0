/*
 * Binds a mute-style operation to a title, a background and two Lottie views, one shown for MUTE
 * status and the other otherwise. bind stores the operation and sets the static state. onBind then
 * plays the animation for the stored status, after which the two views swap. Both paths share the
 * stored operation, so bind must run first for onBind to see the right status.
 */
package com.kwai.barrage.module.feed.barrage.ui.operation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.kwai.barrage.component.view.ItemViewHolder
import com.kwai.barrage.extension.setVisibleIfChanged
import com.kwai.barrage.module.feed.barrage.model.BarrageOperation
import com.kwai.hisense.R
import com.kwai.sun.hisense.ui.view.KwaiLottieAnimationView

class OperationViewHolder constructor(
    itemView: View
) : ItemViewHolder<BarrageOperation>(itemView) {
    /**
     * Set only by bindData; read by updateViews and updateAnimation.
     */
    private var operation: BarrageOperation? = null
    private var titleView: TextView? = itemView.findViewById(R.id.tv_operate)
    private var operateFrame: FrameLayout? = itemView.findViewById(R.id.fl_operate)

    private var doLottieView: KwaiLottieAnimationView? = itemView.findViewById(R.id.lottie_operate_view_do)
    private var undoLottieView: KwaiLottieAnimationView? = itemView.findViewById(R.id.lottie_operate_view_un_do)

    override fun onBind(data: BarrageOperation, position: Int) {
        refreshState(data, position)
    }

    override fun bind(data: BarrageOperation, position: Int) {
        bindData(data, position)
    }

    fun getTitleView() = titleView

    fun bindData(data: BarrageOperation, position: Int) {
        operation = data
        operation?.let {
            updateViews(it)
        }
    }

    private fun updateViews(operation: BarrageOperation) {
        titleView?.text = operation.text
        operateFrame?.setBackgroundResource(operation.backgroundRes)
        titleView?.setTextColor(operation.textColor)
        val status = this.operation?.status
        if (status == BarrageOperation.Status.MUTE) {
            doLottieView?.setVisibleIfChanged(View.VISIBLE)
            undoLottieView?.setVisibleIfChanged(View.GONE)
        } else {
            doLottieView?.setVisibleIfChanged(View.GONE)
            undoLottieView?.setVisibleIfChanged(View.VISIBLE)
        }
    }

    fun refreshState(operation: BarrageOperation, position: Int) {
        // Uses the operation stored by bindData, not its arguments; with nothing stored the status
        // is null and the non-MUTE branch runs.
        updateAnimation()
    }

    private fun updateAnimation() {
        val status = this.operation?.status
        if (status == BarrageOperation.Status.MUTE) {
            doLottieView?.setVisibleIfChanged(View.VISIBLE)
            undoLottieView?.setVisibleIfChanged(View.GONE)
            // The listener removes itself at the end, so listeners added here do not pile up over
            // rebinds and fire again on later plays.
            doLottieView?.addAnimatorListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    doLottieView?.removeAnimatorListener(this)
                    doLottieView?.setVisibleIfChanged(View.GONE)
                    // For MUTE the do view plays, then hands over to the undo view reset to its
                    // first frame; the else branch mirrors this.
                    undoLottieView?.setVisibleIfChanged(View.VISIBLE)
                    undoLottieView?.progress = 0f
                }
            })
            doLottieView?.playAnimation()
        } else {
            undoLottieView?.setVisibleIfChanged(View.VISIBLE)
            doLottieView?.setVisibleIfChanged(View.GONE)
            undoLottieView?.addAnimatorListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    undoLottieView?.removeAnimatorListener(this)
                    undoLottieView?.setVisibleIfChanged(View.GONE)
                    doLottieView?.setVisibleIfChanged(View.VISIBLE)
                    doLottieView?.progress = 0f
                }
            })
            undoLottieView?.playAnimation()
        }
    }
}
