/*
 * Wraps a Lottie animation view so that, whenever DegradeSwitch reports that degrading is on, the
 * loading, playback and frame calls overridden here are dropped instead of reaching the parent
 * view. The switch is asked again on every call, so a call refused now can go through later once
 * the switch turns off, and the reverse. Nothing is queued or remembered while degraded: an
 * animation set while the switch is on is simply never loaded. Pause and cancel are gated too, so
 * while degraded they leave the parent's current state as it is.
 */
package com.kwai.sun.hisense.ui.view

import android.content.Context
import android.util.AttributeSet

import androidx.annotation.FloatRange

import degrade.DegradeSwitch

import java.io.InputStream

/*
*  动画消耗机能
*/
class DegradeLottieAnimationView : KwaiLottieAnimationView {

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(
        context,
        attrs
    )

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    /**
     * Each override below follows the same pattern: it forwards to the parent only when
     * shouldDegrade() returns false and otherwise returns without effect.
     */
    override fun cancelAnimation() {
        if (!DegradeSwitch.Companion.shouldDegrade()) {
            super.cancelAnimation()
        }
    }

    override fun setAnimationFromStream(animationStream: InputStream?, cacheKey: String?) {
        if (!DegradeSwitch.Companion.shouldDegrade()) {
            super.setAnimationFromStream(animationStream, cacheKey)
        }
    }

    override fun setAnimationFromJson(animationJson: String?, cacheKey: String?) {
        if (!DegradeSwitch.Companion.shouldDegrade()) {
            super.setAnimationFromJson(animationJson, cacheKey)
        }
    }

    override fun pauseAnimation() {
        if (!DegradeSwitch.Companion.shouldDegrade()) {
            super.pauseAnimation()
        }
    }

    override fun setAnimation(resId: Int) {
        if (!DegradeSwitch.Companion.shouldDegrade()) {
            super.setAnimation(resId)
        }
    }

    override fun setAnimationFromUrl(url: String?) {
        if (!DegradeSwitch.Companion.shouldDegrade()) {
            super.setAnimationFromUrl(url)
        }
    }

    override fun setFrame(frame: Int) {
        if (!DegradeSwitch.Companion.shouldDegrade()) {
            super.setFrame(frame)
        }
    }

    override fun setProgress(@FloatRange(
        from = 0.0,
        to = 1.0
    ) progress: Float) {
        if (!DegradeSwitch.Companion.shouldDegrade()) {
            super.setProgress(progress)
        }
    }

    override fun playAnimation() {
        if (!DegradeSwitch.Companion.shouldDegrade()) {
            super.playAnimation()
        }
    }

    override fun resumeAnimation() {
        if (!DegradeSwitch.Companion.shouldDegrade()) {
            super.resumeAnimation()
        }
    }

    override fun setAnimation(assetName: String?) {
        if (!DegradeSwitch.Companion.shouldDegrade()) {
            super.setAnimation(assetName)
        }
    }
}
