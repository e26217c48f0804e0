/*
 * When its animation ends, shows the rating image for scoreLevel as a frame animation on the
 * fragment, hides the second level view and clears the image after one full playback.
 */
package com.kwai.sun.hisense.ui.editor.timbre

import android.animation.Animator
import android.graphics.drawable.AnimationDrawable
import android.view.View
import com.zalmevik.framework.common.ui.middleware.listen.SimpleAnimatorListener
import scorelevel.ScoreLevelUtil

class OriginScoreLevelAnimatorListener(val fragment: AdjustTimbreFragment, private val scoreLevel: Int) :
    SimpleAnimatorListener() {
    override fun onAnimationEnd(animation: Animator) {
        // Skipped entirely when the fragment is not created, so no image is set or cleared.
        if (fragment.isFragmentCreated()) {
            //显示评级图 播放序列帧
            val scoreLevelBitmapResId = ScoreLevelUtil.getRecordScoreLevelRes(scoreLevel)
            fragment.mIvOriginScoreResultLevel.setImageResource(scoreLevelBitmapResId)
            val drawable = fragment.mIvOriginScoreResultLevel.drawable as AnimationDrawable
            //重头开始播放
            drawable.start()
            fragment.mIvOriginScoreResultLevel2.visibility = View.GONE
            // Sums every frame's duration; e.g. 10 frames of 50 ms give a 500 ms delay before
            // clearing.
            var duration: Long = 0
            for (i in 0 until drawable.numberOfFrames) {
                duration += drawable.getDuration(i).toLong()
            }
            fragment.mIvOriginScoreResultLevel.postDelayed({
                clearOriginScoreLevel(fragment)
            }, duration)
        }
    }

    companion object {
        private fun clearOriginScoreLevel(fragment: AdjustTimbreFragment) {
            fragment.mIvOriginScoreResultLevel.setImageDrawable(null)
        }
    }
}
