/*
 * Animates a view's alpha with the shared spring from BaseSpringEffect, aiming at endValue parsed
 * as a float, or at full opacity 1.0 when endValue is null.
 */
package app.animation.effects

import android.view.View
import androidx.dynamicanimation.animation.DynamicAnimation
import util.DimensionUtils
import floatutil.FloatProperty

class AlphaEffect : BaseSpringEffect() {

    override val finalPosition: Float
        get() {
            val value = endValue
            return if (value == null) {
                1.0f
            } else {
                DimensionUtils.parseFloat(value)
            }
        }

    override fun createProperty(view: View): FloatProperty<View> {
        return DynamicAnimation.ALPHA
    }
}
