/*
 * Animator listener that shows the presenter's mask view only once the animation stops. Until
 * then, the mask keeps its earlier visibility.
 */
package com.kwai.sun.hisense.ui.editor_mv.publish.display

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class ShowMaskListener(private val presenter: PublishTagPresenter) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        presenter.maskView.visibility = View.VISIBLE
    }

    /**
     * Cancelling also shows the mask, so it ends up visible either way.
     */
    override fun onAnimationCancel(animation: Animator) {
        presenter.maskView.visibility = View.VISIBLE
    }
}
