/*
 * Implements every Animator.AnimatorListener callback as a no-op, so it can be passed wherever a
 * listener is required without reacting to animation events. Each callback first hands its call to
 * PatchProxy under its own key ("1" to "4"), returns at once when that call yields true, and
 * otherwise does nothing.
 */
package com.kwai.hisense.features.usercenter.detail.ui

import android.animation.Animator
import com.kwai.robust.PatchProxy

class EmptyAnimatorListener : Animator.AnimatorListener {
  override fun onAnimationRepeat(animator: Animator) {
    if (PatchProxy.applyVoidOneRefs(
            animator,
            this,
            EmptyAnimatorListener::class.java,
            "1"
        )
    ) {
      return
    }
  }

  override fun onAnimationEnd(animator: Animator) {
    if (PatchProxy.applyVoidOneRefs(
            animator,
            this,
            EmptyAnimatorListener::class.java,
            "2"
        )
    ) {
      return
    }
  }

  override fun onAnimationCancel(animator: Animator) {
    if (PatchProxy.applyVoidOneRefs(
            animator,
            this,
            EmptyAnimatorListener::class.java,
            "3"
        )
    ) {
      return
    }
  }

  override fun onAnimationStart(animator: Animator) {
    if (PatchProxy.applyVoidOneRefs(
            animator,
            this,
            EmptyAnimatorListener::class.java,
            "4"
        )
    ) {
      return
    }
  }

}
