/*
 * Reads and writes ValueAnimator's private static sDurationScale through reflection, passing null
 * as the receiver because the field is static; every access looks the field up again.
 */
package com.zalmevik.components.feed.common.view.funheadview

import android.animation.ValueAnimator
import java.lang.reflect.Field

// Resets ValueAnimator's global duration scale when animations were switched off.
object AnimationScaleHelper {

    fun restoreScaleIfDisabled() {
        // Only an exact 0.0 triggers the write, and a failed read returns -1.0, so a read error
        // never causes a reset.
        if (getDurationScale() == 0.0f) {
            resetDurationScale()
        }
    }

    fun getDurationScale(): Float {
        return try {
            getDurationScaleField().getFloat(null)
        } catch (e: Exception) {
            e.printStackTrace()
            -1.0f
        }
    }

    fun getDurationScaleField(): Field {
        return ValueAnimator::class.java.getDeclaredField("sDurationScale").apply {
            isAccessible = true
        }
    }

    fun resetDurationScale() {
        try {
            getDurationScaleField().setFloat(null, 1.0f)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
