/*
 * Fades a view's alpha between two values with an accelerate-decelerate animator and writes each
 * animated value straight to the view. It runs the callback once the animation ends and returns
 * the started animator so callers can cancel it.
 */
package com.kwai.barrage.component.extension

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

fun View.startAlphaAnimation(
    fromAlpha: Float,
    toAlpha: Float,
    listenerView: Int = View.VISIBLE,
    duration: Long = CLOSE_ALPHA_DURATION,
    callback: () -> Unit = {}
): ValueAnimator {
    ValueAnimator.ofFloat(fromAlpha, toAlpha).apply {
        this.duration = duration
        interpolator = AccelerateDecelerateInterpolator()
    }.also { animator ->
        animator.addUpdateListener {
            val alpha = it.animatedValue as Float
            this@startAlphaAnimation.alpha = alpha
        }
        animator.start()
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator?) {

            }

            override fun onAnimationEnd(animation: Animator?) {
                //完成状态改变的通知
                callback.invoke()
            }

            // Cancelling a running Android animator also calls onAnimationEnd, so the callback
            // still runs after a cancel.
            override fun onAnimationCancel(animation: Animator?) {

            }

            override fun onAnimationRepeat(animation: Animator?) {
            }

        })
        return animator
    }
}

/**
 * Default fade length in milliseconds, used when duration is omitted.
 */
private const val CLOSE_ALPHA_DURATION = 280L
