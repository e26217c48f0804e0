/*
 * Hides the tune result tip view on the given AdjustTimbreFragment when the animation it listens
 * to ends.
 */
package com.kwai.sun.hisense.ui.editor.timbre

import android.animation.Animator
import android.view.View
import com.zalmevik.framework.common.ui.middleware.listen.SimpleAnimatorListener

class TuneResultTipHideListener(val fragment: AdjustTimbreFragment) : SimpleAnimatorListener() {
    override fun onAnimationEnd(animation: Animator) {
        fragment.mVwTuneResultTip.visibility = View.GONE
    }
}
