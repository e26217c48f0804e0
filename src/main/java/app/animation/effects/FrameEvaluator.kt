/*
 * Reads the view's current rect and the effect's endValue, which must be a Rect, at construction,
 * then passes each spring value with both rects to RectEvaluator.
 */
package app.animation.effects

import android.graphics.Rect
import android.view.View
import util.DimensionUtils
import floatutil.FloatProperty

class FrameEvaluator(view: View, effect: FrameEffect) : FloatProperty<View>("Frame") {
    private val startRect: Rect = DimensionUtils.getRect(view)
    private val endRect: Rect = effect.endValue as Rect
    private val evaluator: RectEvaluator = RectEvaluator(view)

    override fun getValue(view: View?): Float {
        return 0f
    }

    override fun setValue(view: View?, value: Float) {
        evaluator.evaluate(value, startRect, endRect)
    }
}
