/*
 * Springs toward 1 while FrameEvaluator maps each value to a frame rectangle.
 */
package app.animation.effects

import android.view.View
import floatutil.FloatProperty

class FrameEffect : BaseSpringEffect() {

    override val finalPosition: Float = 1f

    override fun createProperty(view: View): FloatProperty<View> {
        return FrameEvaluator(view, this)
    }

}
