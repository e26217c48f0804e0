/*
 * Takes the start state from MessageListener and parses endValue as a transform string at
 * construction; each spring value then goes to TransformStateEvaluator, which blends the two
 * states.
 */
package app.animation.effects

import android.view.View
import floatutil.FloatProperty

class TransformEffectEvaluator(view: View, effect: TransformEffect) : FloatProperty<View>("transform") {
    private val startState: TransformState = MessageListener.getTransformState(view)
    private val endState: TransformState = TransformState(effect.endValue as String, view)
    private val evaluator: TransformStateEvaluator = TransformStateEvaluator(view)
    override fun getValue(view: View?): Float {
        return 0f
    }

    override fun setValue(view: View?, value: Float) {
        evaluator.evaluate(value, startState, endState)
    }
}
