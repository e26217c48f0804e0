package app.ktv.common

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import android.view.animation.PathInterpolator
import app.ui.util.dpToPxRoundedInt
import display.ScreenUtils

class ViewFlyAnimator(
        private val startView: View,
        private val endView: View
) {
    fun playAnimations() {
        "view: ${startView.x}, ${startView.y}"
        val distanceToEnd = Math.abs(endView.x - startView.x)
        val startViewLoc = startView.x
        val startViewLocY = startView.y
        val center = (startView.x + endView.x) / 2
        // The path is a parabola through the start point with its apex 6dp below the top, at the
        // midpoint between the two views. Example: start x=300, end x=100, y=418, 6dp=18px gives
        // center 200 and start=400/10000=0.04.
        val start = (startView.y - 6.dpToPxRoundedInt()) / ((startView.x - center) * (startView.x - center))
        "start: $start"

        // x, y from start to end
        val xyAnimator = ValueAnimator.ofFloat(0f, 0.95f).apply {
            duration = 560
            interpolator = PathInterpolator(0f, 0.34f, 0.29f, 0.97f)
            addUpdateListener { _ ->
                val t = animatedValue as Float
                "t: $t"
                val x = startViewLoc - t * distanceToEnd
                // In the example, t=0.5 gives x=200 and y=18, the apex.
                val y = start * (x - center) * (x - center) + 6.dpToPxRoundedInt()
                "x, y: $x, $y"
                startView.x = x
                startView.y = y
            }
        }

        // The view fades and grows to 2x over the first 200 ms. From 440 ms it fades and shrinks
        // to 0 in 120 ms, finishing together with the 560 ms flight.
        val alphaInAnimator = ValueAnimator.ofFloat(0.0f, 1.0f).apply {
            duration = 200
            interpolator = LinearInterpolator()
            addUpdateListener {
                val a = animatedValue as Float
                startView.alpha = a
            }
        }

        val alphaOutAnimator = ValueAnimator.ofFloat(1.0f, 0.0f).apply {
            startDelay = 440
            duration = 120
            interpolator = LinearInterpolator()
            addUpdateListener {
                val a = animatedValue as Float
                startView.alpha = a
            }
        }

        val scaleInAnimator = ObjectAnimator.ofPropertyValuesHolder(
                startView,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1.0f, 2.0f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.0f, 2.0f),
        ).apply {
            duration = 200
            interpolator = LinearInterpolator()
        }

        val scaleOutAnimator = ObjectAnimator.ofPropertyValuesHolder(
                startView,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 2.0f, 0f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 2.0f, 0f),
        ).apply {
            startDelay = 440
            duration = 120
            interpolator = LinearInterpolator()
        }

        val endViewScaleAnimator = ObjectAnimator.ofPropertyValuesHolder(
                endView,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1.0f, 0.9f, 1.0f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.0f, 0.9f, 1.0f)
        ).apply {
            // endView dips to 0.9 and back while startView vanishes into it.
            startDelay = 440
            duration = 320
            interpolator = LinearInterpolator()
        }

        AnimatorSet().run {
            playTogether(xyAnimator, alphaInAnimator, alphaOutAnimator, scaleInAnimator, endViewScaleAnimator, scaleOutAnimator)
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(p0: Animator) {
                }

                // Only the position is restored. Alpha and scale end at 0, so the view stays
                // hidden until something resets them.
                override fun onAnimationEnd(p0: Animator) {
                    startView.x = startViewLoc
                    startView.y = startViewLocY
                }

                override fun onAnimationCancel(p0: Animator) {
                }

                override fun onAnimationRepeat(p0: Animator) {
                }

            })
            start()
        }
    }

    fun slideOut() {
        startView.visibility = View.INVISIBLE
        // The animated value is never read. The animator only times a 240 ms hidden pause.
        val distanceToTopMax = startView.x - ScreenUtils.getScreenShortSide() / 2
        ValueAnimator.ofFloat(0f, distanceToTopMax).apply {
            duration = 240
            interpolator = LinearInterpolator()
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(p0: Animator) {

                }

                override fun onAnimationEnd(p0: Animator) {
                    startView.visibility = View.VISIBLE
                    startView.alpha = 0f
                    // This puts startView's left edge at half the screen's short side, where the
                    // flight then starts with alpha 0.
                    startView.x = startView.x - distanceToTopMax
                    playAnimations()
                }

                override fun onAnimationCancel(p0: Animator) {
                }

                override fun onAnimationRepeat(p0: Animator) {
                }
            })
            start()
        }
    }

    fun slideOutAfter(delay: Long) {
        startView.postDelayed({ slideOut() }, delay)
    }
}
