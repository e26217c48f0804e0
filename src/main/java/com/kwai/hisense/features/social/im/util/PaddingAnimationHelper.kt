/*
 * Animates a view's bottom padding from start to end over duration milliseconds with an
 * ease-in-out curve, then runs callback when the animation ends. The animator is returned so
 * callers can cancel it.
 */
package com.kwai.hisense.features.social.im.util

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

fun View.startPaddingBottomAnimation(
    start: Int,
    end: Int,
    duration: Long = 160,
    callback: () -> Unit = {},
): ValueAnimator {
    val anim = ValueAnimator.ofInt(start, end)
    anim.duration = duration
    anim.interpolator = AccelerateDecelerateInterpolator()
    anim.addUpdateListener {
        val value = it.animatedValue as Int
        // Left, top and right padding are reset to 0 on every frame.
        setPadding(0, 0, 0, value)
    }
    anim.start()
    anim.addListener(object : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator) {
        }

        override fun onAnimationEnd(animation: Animator) {
            callback.invoke()
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationStart(animation: Animator) {
        }
    })
    return anim
}
