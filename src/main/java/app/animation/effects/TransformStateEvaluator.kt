/*
 * Blends two TransformStates field by field with linear interpolation and publishes the result for
 * the view under the key "transform".
 */
package app.animation.effects

import android.animation.TypeEvaluator
import android.view.View
import app.util6.JsonUtils
class TransformStateEvaluator(private val targetView: View) : TypeEvaluator<TransformState> {
    /**
     * One mutable state is reused and returned on every call, so a caller that keeps the result
     * sees it change on the next evaluate. Passing null fills it from the view's current
     * properties.
     */
    private var state = TransformState(null, targetView)

    override fun evaluate(fraction: Float, startValue: TransformState, endValue: TransformState): TransformState {
        // Each field is start + (end - start) * fraction, so a rotation from 0 to 90 at fraction
        // 0.5 gives 45. Skew is not interpolated.
        state.setRotation(startValue.getRotation() + (endValue.getRotation() - startValue.getRotation()) * fraction)
        state.setRotationX(startValue.getRotationX() + (endValue.getRotationX() - startValue.getRotationX()) * fraction)
        state.setRotationY(startValue.getRotationY() + (endValue.getRotationY() - startValue.getRotationY()) * fraction)
        state.setScaleX(startValue.getScaleX() + (endValue.getScaleX() - startValue.getScaleX()) * fraction)
        state.setScaleY(startValue.getScaleY() + (endValue.getScaleY() - startValue.getScaleY()) * fraction)
        state.setTranslationX(startValue.getTranslationX() + (endValue.getTranslationX() - startValue.getTranslationX()) * fraction)
        state.setTranslationY(startValue.getTranslationY() + (endValue.getTranslationY() - startValue.getTranslationY()) * fraction)
        state.setPivotX(startValue.getPivotX() + (endValue.getPivotX() - startValue.getPivotX()) * fraction)
        state.setPivotY(startValue.getPivotY() + (endValue.getPivotY() - startValue.getPivotY()) * fraction)
        JsonUtils.setViewState(targetView, "transform", state)
        return state
    }
}
