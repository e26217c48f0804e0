/*
 * Clears the origin-score level image on the given AdjustTimbreFragment once the animation it
 * listens to ends.
 */
package com.kwai.sun.hisense.ui.editor.timbre

import android.animation.Animator
import com.zalmevik.framework.common.ui.middleware.listen.SimpleAnimatorListener

class OriginScoreClearListener(val fragment: AdjustTimbreFragment) : SimpleAnimatorListener() {
    override fun onAnimationEnd(animation: Animator) {
        fragment.mIvOriginScoreResultLevel.setImageDrawable(null)
    }
}
