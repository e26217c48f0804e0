/*
 * Listens to an animation for MomentEditActivityNew and does real work only when the animation
 * ends. At that point it invalidates the parent of the activity's scrollView so the container
 * redraws. The start, repeat and cancel callbacks only consult PatchProxy.
 */
package com.kwai.sun.hisense.ui.moment

import android.animation.Animator
import android.view.ViewGroup
import com.kwai.robust.PatchProxy

class ScrollInvalidateListener(private val activity: MomentEditActivityNew) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {
        if (PatchProxy.applyVoidOneRefs(animation, this, ScrollInvalidateListener::class.java, "2")) {
            return
        }
    }

    /**
     * The cast requires scrollView to sit inside a ViewGroup parent; a detached view or another
     * parent type throws here.
     */
    override fun onAnimationEnd(animation: Animator) {
        if (PatchProxy.applyVoidOneRefs(animation, this, ScrollInvalidateListener::class.java, "1")) {
            return
        }
        (activity.scrollView.parent as ViewGroup).invalidate()
    }

    override fun onAnimationCancel(animation: Animator) {
        if (PatchProxy.applyVoidOneRefs(animation, this, ScrollInvalidateListener::class.java, "4")) {
            return
        }
    }

    override fun onAnimationStart(animation: Animator) {
        if (PatchProxy.applyVoidOneRefs(animation, this, ScrollInvalidateListener::class.java, "3")) {
            return
        }
    }
}
