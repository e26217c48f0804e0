/*
 * Springs toward 1 and lets BackgroundColorEvaluator turn each spring value into the view's
 * background color.
 */
package app.animation.effects

import android.view.View
import floatutil.FloatProperty

class BackgroundColorEffect : BaseSpringEffect() {

    override val finalPosition: Float = 1f

    override fun createProperty(view: View): FloatProperty<View> {
        return BackgroundColorEvaluator(view, this)
    }
}
