/*
 * Springs toward 1 while TransformEffectEvaluator maps each value onto the view's transform state.
 */
package app.animation.effects

import android.view.View
import floatutil.FloatProperty

class TransformEffect : BaseSpringEffect() {

    override val finalPosition: Float = 1f

    override fun createProperty(view: View): FloatProperty<View> {
        return TransformEffectEvaluator(view, this)
    }

}
