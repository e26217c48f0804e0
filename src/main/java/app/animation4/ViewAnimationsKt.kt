/*
 * Extension functions that animate one property of a View from start to end and hand back the
 * running ValueAnimator. Each call builds the animator with an AccelerateDecelerateInterpolator,
 * except that animateHeight lets the caller pass one. It then attaches an update listener that
 * calls the matching private apply function. That function reads animatedValue and writes it to
 * the view on every frame. Only then is the animator started and the end callback attached.
 * Returning the animator lets a caller cancel it or attach more listeners.
 */
package app.animation4

import android.animation.Animator
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator

/**
 * Default animation length in milliseconds, shared by every helper in this file.
 */
const val DEFAULT_DURATION = 280L

/**
 * Moves the view horizontally by driving View.x in whole pixels; the callback runs once the
 * animator ends.
 */
fun View.animateX(
    start: Int,
    end: Int,
    duration: Long = DEFAULT_DURATION,
    callback: () -> Unit = {}
): ValueAnimator {

    // ofInt makes animatedValue an Int, which the cast in applyX depends on; switching to ofFloat
    // would make that cast throw ClassCastException.
    val valueAnimator = ValueAnimator.ofInt(start, end)
    valueAnimator.setDuration(duration)
    valueAnimator.interpolator = AccelerateDecelerateInterpolator()

    valueAnimator.addUpdateListener { animator -> applyX(this, animator) }

    valueAnimator.start()

    valueAnimator.addListener(object : Animator.AnimatorListener {
        override fun onAnimationStart(p0: Animator) {

        }

        // ValueAnimator also calls onAnimationEnd after onAnimationCancel, so the callback runs
        // when the animation is cancelled as well as when it completes.
        override fun onAnimationEnd(p0: Animator) {
            callback.invoke()
        }

        override fun onAnimationCancel(p0: Animator) {

        }

        override fun onAnimationRepeat(p0: Animator) {
        }

    })

    return valueAnimator

}

private fun applyX(view: View, animator: ValueAnimator) {
    val progress = animator.animatedValue
    val actualProgress = progress as Int

    // Setting x changes translationX relative to the view's layout left, so the layout position
    // itself is unchanged.
    view.x = actualProgress.toFloat()
}


/**
 * Same as animateX but on View.y; updateCallback also receives each frame's pixel value.
 */
fun View.animateY(
    start: Int,
    end: Int,
    duration: Long = DEFAULT_DURATION,
    updateCallback: (Int) -> Unit = {},
    callback: () -> Unit = {}
): ValueAnimator {

    val valueAnimator = ValueAnimator.ofInt(start, end)
    valueAnimator.setDuration(duration)
    valueAnimator.interpolator = AccelerateDecelerateInterpolator()

    valueAnimator.addUpdateListener { animator -> applyY(updateCallback, this, animator) }

    valueAnimator.start()

    valueAnimator.addListener(object : Animator.AnimatorListener {
        override fun onAnimationStart(p0: Animator) {

        }

        override fun onAnimationEnd(p0: Animator) {
            callback.invoke()
        }

        override fun onAnimationCancel(p0: Animator) {

        }

        override fun onAnimationRepeat(p0: Animator) {
        }

    })

    return valueAnimator

}

private fun applyY(
    updateCallback: (Int) -> Unit,
    view: View,
    animator: ValueAnimator
) {
    val progress = animator.animatedValue
    val actualProgress = progress as Int

    // The callback sees the new value before the view's y is updated.
    updateCallback.invoke(actualProgress)

    view.y = actualProgress.toFloat()
}


/**
 * Fades the view between two alpha values and passes each frame's value to currentValueCallback.
 */
fun View.animateAlpha(
    start: Float,
    end: Float,
    repeat: Int = 0,
    duration: Long = DEFAULT_DURATION,
    currentValueCallback: (Float) -> Unit = {},
    callback: () -> Unit = {}
): ValueAnimator {

    val valueAnimator = ValueAnimator.ofFloat(start, end)
    valueAnimator.setDuration(duration)
    valueAnimator.interpolator = AccelerateDecelerateInterpolator()

    // With the default restart mode, repeat = 2 plays start→end three times, jumping back to start
    // each time. The end callback fires once, after the last pass. A value of
    // ValueAnimator.INFINITE never reaches it unless cancelled.
    valueAnimator.repeatCount = repeat

    valueAnimator.addUpdateListener { animator -> applyAlpha(currentValueCallback, this, animator) }

    valueAnimator.start()

    valueAnimator.addListener(object : Animator.AnimatorListener {
        override fun onAnimationStart(p0: Animator) {

        }

        override fun onAnimationEnd(p0: Animator) {
            callback.invoke()
        }

        override fun onAnimationCancel(p0: Animator) {

        }

        override fun onAnimationRepeat(p0: Animator) {
        }

    })

    return valueAnimator

}

private fun applyAlpha(
    updateCallback: (Float) -> Unit,
    view: View,
    animator: ValueAnimator
) {
    val progress = animator.animatedValue

    val actualProgress = progress as Float
    updateCallback.invoke(actualProgress)

    view.alpha = actualProgress
}

/**
 * Animates the view's layout height. For 0→300 with the default interpolator, the value at half
 * the duration is 150, because accelerate-decelerate is symmetric.
 */
fun View.animateHeight(
    start: Int,
    end: Int,
    duration: Long = DEFAULT_DURATION,
    interpolator: TimeInterpolator = AccelerateDecelerateInterpolator(),
    updateCallback: (Int) -> Unit = {},
    callback: () -> Unit = {}
): ValueAnimator {

    val valueAnimator = ValueAnimator.ofInt(start, end)
    valueAnimator.setDuration(duration)
    valueAnimator.interpolator = interpolator

    // The params object is read once and mutated on every frame, so the view must already have
    // layout params when this is called.
    val layoutParams = this.layoutParams

    valueAnimator.addUpdateListener { animator ->
        applyHeight(
            updateCallback,
            layoutParams,
            this,
            animator
        )
    }

    valueAnimator.start()

    valueAnimator.addListener(object : Animator.AnimatorListener {
        override fun onAnimationStart(p0: Animator) {

        }

        override fun onAnimationEnd(p0: Animator) {
            callback.invoke()
        }

        override fun onAnimationCancel(p0: Animator) {

        }

        override fun onAnimationRepeat(p0: Animator) {
        }

    })

    return valueAnimator

}

private fun applyHeight(
    updateCallback: (Int) -> Unit,
    layoutParams: ViewGroup.LayoutParams,
    view: View,
    animator: ValueAnimator
) {

    val progress1 = animator.animatedValue
    val actualProgress = progress1 as Int
    updateCallback.invoke(actualProgress)

    layoutParams.height = actualProgress
    // Reassigning the same params object triggers a relayout; changing only height would not be
    // applied on its own.
    view.layoutParams = layoutParams
}

/**
 * Scales the view uniformly, using the same value for both axes about its current pivot.
 */
fun View.animateScale(
    start: Float,
    end: Float,
    repeat: Int = 0,
    duration: Long = DEFAULT_DURATION,
    callback: () -> Unit = {}
): ValueAnimator {

    val valueAnimator = ValueAnimator.ofFloat(start, end)
    valueAnimator.setDuration(duration)
    valueAnimator.interpolator = AccelerateDecelerateInterpolator()

    valueAnimator.repeatCount = repeat

    valueAnimator.addUpdateListener { animator -> applyScale(this, animator) }

    valueAnimator.start()

    valueAnimator.addListener(object : Animator.AnimatorListener {
        override fun onAnimationStart(p0: Animator) {

        }

        override fun onAnimationEnd(p0: Animator) {
            callback.invoke()
        }

        override fun onAnimationCancel(p0: Animator) {

        }

        override fun onAnimationRepeat(p0: Animator) {
        }

    })

    return valueAnimator

}

private fun applyScale(view: View, animator: ValueAnimator) {
    val progress = animator.animatedValue
    val actualProgress = progress as Float

    // Both axes get the same value, so for 1f→0.5f the view shrinks to half its width and half its
    // height together.
    view.scaleX = actualProgress
    view.scaleY = actualProgress

}
