/*
 * Animator listener whose four callbacks all do nothing, for places that require a listener but
 * want no reaction.
 */
package com.kwai.sun.hisense.ui.mine.ui

import android.animation.Animator

class NoOpAnimatorListener : Animator.AnimatorListener {
    override fun onAnimationCancel(animator: Animator) {

    }

    override fun onAnimationEnd(animator: Animator) {
    }

    override fun onAnimationRepeat(animator: Animator) {
    }

    override fun onAnimationStart(animator: Animator) {
    }
}
