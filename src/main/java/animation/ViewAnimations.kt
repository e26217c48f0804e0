package animation

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View

/** Fades view from one alpha to another (the companion club button's appearance). */
fun animateAlpha(view: View, from: Float, to: Float) {
    ObjectAnimator.ofFloat(view, View.ALPHA, from, to).start()
}

/** Scales view on both axes from one factor to another. */
fun animateScale(view: View, from: Float, to: Float) {
    AnimatorSet().apply {
        playTogether(ObjectAnimator.ofFloat(view, View.SCALE_X, from, to), ObjectAnimator.ofFloat(view, View.SCALE_Y, from, to))
    }.start()
}
