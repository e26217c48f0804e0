/*
 * Animates a view's bottom padding between two integers with a ValueAnimator, running an optional
 * callback when the animation ends. The private helper writes each animated value as the bottom
 * padding and sets the other three sides to zero, so any existing padding is lost.
 */
package com.kwai.hisense.features.social.im.util

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

private fun updatePaddingFromAnimator(view: View, animator: ValueAnimator) {
    view.setPadding(
        0,
        0,
        0,
        animator.animatedValue as Int
    )
}

private fun emptyCallback() {}

/**
 * 将动画值应用到 View 的底部 padding 上（其余 padding 置 0）
 * @param startValue 动画起始值
 * @param endValue 动画结束值
 * @param duration 动画持续时间（默认160ms）
 * @param callback 动画结束回调
 */
fun View.animatePadding(
    startValue: Int,
    endValue: Int,
    duration: Long = 160L,
    callback: () -> Unit = ::emptyCallback
): ValueAnimator {
    // ofInt makes animatedValue an Int, which is what updatePaddingFromAnimator casts it to.
    val animator = ValueAnimator.ofInt(startValue, endValue).apply {
        this.duration = duration
        interpolator = AccelerateDecelerateInterpolator()
        addUpdateListener { updatePaddingFromAnimator(this@animatePadding, it) }
    }
    animator.start()
    // On Android, cancel() triggers onAnimationEnd after onAnimationCancel, so the callback also
    // runs when the animation is cancelled.
    animator.addListener(object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {}
        override fun onAnimationEnd(animation: Animator) {
            callback()
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationRepeat(animation: Animator) {
        }
    })

    // The animator is returned so the caller can cancel it, for example when the view is detached.
    return animator
}
