/*
 * Turns spring values into background color changes: both colors are read once, when the property
 * is created, and each setValue passes the value and both colors to PkFragmentBuilder.
 */
package app.animation.effects

import android.view.View
import util.DimensionUtils
import app.util6.JsonUtils
import floatutil.FloatProperty

class BackgroundColorEvaluator(view: View, effect: BackgroundColorEffect) : FloatProperty<View>("hrBackgroundColor") {
    private val startColor: Int? = JsonUtils.getBackgroundColor(view)
    /**
     * endValue must be a String here; any other type fails the cast when createProperty builds
     * this object.
     */
    private val endColor: Int = DimensionUtils.parseColor(effect.endValue as String)
    private val evaluator: PkFragmentBuilder = PkFragmentBuilder(view)

    override fun getValue(view: View?): Float {
        return 0f
    }

    override fun setValue(view: View?, value: Float) {
        evaluator.evaluate(value, startColor, endColor)
    }
}
