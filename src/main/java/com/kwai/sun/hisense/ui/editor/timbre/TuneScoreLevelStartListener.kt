/*
 * Makes the tune score level image on the given AdjustTimbreFragment visible as soon as its
 * animation starts.
 */
package com.kwai.sun.hisense.ui.editor.timbre

import android.view.View
import android.view.animation.Animation
import com.velbeno.utility.AnimationUtils

class TuneScoreLevelStartListener(val fragment: AdjustTimbreFragment) : AnimationUtils.SimpleAnimationListener() {
    override fun onAnimationStart(animation: Animation) {
        fragment.mIvTuneScoreResultLevel.visibility = View.VISIBLE
    }
}
