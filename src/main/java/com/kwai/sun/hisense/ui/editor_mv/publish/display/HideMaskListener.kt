/*
 * Animator listener that hides the presenter's mask view once the animation stops, whether it
 * finishes or is cancelled.
 */
package com.kwai.sun.hisense.ui.editor_mv.publish.display

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class HideMaskListener(private val presenter: PublishTagPresenter) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        presenter.maskView.visibility = View.GONE
    }

    /**
     * Cancelling also hides the mask, so an interrupted animation still leaves it gone.
     */
    override fun onAnimationCancel(animation: Animator) {
        presenter.maskView.visibility = View.GONE
    }
}
