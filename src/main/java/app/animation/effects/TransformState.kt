/*
 * Holds a view's transform (rotation, scale, translation, pivot and optional skew). It can be
 * filled from the view, from a pipe-separated string or from defaults, and written back with
 * restore(). The constructor string picks the source through load(). Values move between this
 * object and targetView only on explicit calls; the setters change the stored fields alone. Skew
 * is not a view property but a matrix set on the transformer that JsonUtils.getViewTransformer
 * finds for the view.
 */
package app.animation.effects

import android.graphics.Matrix
import android.view.View
import app.util.DimensionUtils
import app.util6.JsonUtils
class TransformState(s: String?, private val targetView: View) {
    private var rotation = 0f
    private var rotationX = 0f
    private var rotationY = 0f
    private var scaleX = 1f
    private var scaleY = 1f
    private var translationX = 0f
    private var translationY = 0f
    private var pivotX = 0f
    private var pivotY = 0f
    /**
     * Skew stays null until a string with a fifth part sets it, and while either axis is null no
     * skew matrix is installed.
     */
    private var skewX: Float? = null
    private var skewY: Float? = null


    init {
        load(s)
    }

    companion object {
        const val DEFAULT_ROTATION = 0f
        const val DEFAULT_ROTATION_X = 0f
        const val DEFAULT_ROTATION_Y = 0f
        const val DEFAULT_SCALE_X = 1f
        const val DEFAULT_SCALE_Y = 1f
        const val DEFAULT_TRANSLATION_X = 0f
        const val DEFAULT_TRANSLATION_Y = 0f
        const val DEFAULT_PIVOT_X = 0f
        const val DEFAULT_PIVOT_Y = 0f
        val NULL_SKEW_X: Float? = null
        val NULL_SKEW_Y: Float? = null
        const val PART_COUNT = 5
        const val ROTATION_INDEX = 0
        const val SCALE_INDEX = 1
        /**
         * Inside each space-separated part, index 0 is the first number and 1 the second, so the
         * axis indexes reuse ROTATION_INDEX and SCALE_INDEX.
         */
        const val SCALE_X_INDEX = ROTATION_INDEX
        const val SCALE_Y_INDEX = SCALE_INDEX
        const val ROTATION_PART_INDEX = ROTATION_INDEX
        const val SCALE_PART_INDEX = SCALE_INDEX
        const val TRANSLATION_PART_INDEX = 2
        const val TRANSLATION_X_INDEX = ROTATION_INDEX
        const val TRANSLATION_Y_INDEX = SCALE_INDEX
        const val PIVOT_PART_INDEX = 3
        const val PIVOT_X_INDEX = ROTATION_INDEX
        const val PIVOT_Y_INDEX = SCALE_INDEX
        const val SKEW_PART_INDEX = 4
        const val SKEW_X_INDEX = ROTATION_INDEX
        const val SKEW_Y_INDEX = SCALE_INDEX
        const val PART_SEPARATOR = "|"
    }

    /**
     * Skew is applied only when both axes are set. The stored degrees are converted to tangent skew factors.
     * Nothing happens if no transformer is found for the view.
     */
    fun applySkew() {
        val skewX = this.skewX
        if (skewX != null) {
            val skewY = this.skewY
            if (skewY != null) {
                // A skew of 45 degrees gives a factor of about 1.0, and 0 degrees gives 0.
                val skewX1 = Math.tan(Math.toRadians(skewX.toDouble())).toFloat()
                val skewY1 = Math.tan(Math.toRadians(skewY.toDouble())).toFloat()
                JsonUtils.getViewTransformer(targetView)?.apply {
                    val matrix = Matrix()
                    matrix.setSkew(skewX1, skewY1)
                    this.matrix = matrix
                }
            }
        }
    }

    /**
     * Writes every stored field to targetView, then applies skew; an unset skew leaves any matrix
     * already on the transformer as it is.
     */
    fun restore() {
        val view = targetView
        view.rotation = rotation
        view.rotationX = rotationX
        view.rotationY = rotationY
        view.scaleX = scaleX
        view.scaleY = scaleY
        view.translationX = translationX
        view.translationY = translationY
        view.pivotX = pivotX
        view.pivotY = pivotY
        applySkew()
    }

    fun getPivotX(): Float {
        return pivotX
    }

    fun getPivotY(): Float {
        return pivotY
    }

    fun getRotation(): Float {
        return rotation
    }

    fun getRotationX(): Float {
        return rotationX
    }

    fun getRotationY(): Float {
        return rotationY
    }

    fun getScaleX(): Float {
        return scaleX
    }

    fun getScaleY(): Float {
        return scaleY
    }

    fun getTranslationX(): Float {
        return translationX
    }

    fun getTranslationY(): Float {
        return translationY
    }


    /**
     * Returns the fields to the values the DEFAULT_ constants name and drops any skew, which also
     * clears the transformer matrix if skew was set; the view's own properties are not touched.
     */
    fun reset() {
        rotation = 0f
        rotationX = 0f
        rotationY = 0f
        scaleX = 1f
        scaleY = 1f
        translationX = 0f
        translationY = 0f
        pivotX = 0f
        pivotY = 0f
        clearSkew()
    }

    /**
     * null reads the view's current values, an empty string resets to defaults, and anything else
     * is parsed.
     */
    fun load(s: String?) {
        if (s == null) {
            readFromView()
        } else if (s == "") {
            reset()
        } else {
            parseTransform(s)
        }
    }

    /**
     * Expects parts split by | in the order rotation, scale, translation, pivot, then optional
     * skew and rotationX rotationY, each multi-value part holding two numbers split by one space.
     * Translation and pivot are multiplied by the view size from DimensionUtils, so if
     * getViewWidth returns 200, a translation x of 0.5 becomes 100. Fewer than four parts or a
     * missing number throws an index exception, and non-numeric text throws NumberFormatException.
     * When the skew or sixth part is absent, earlier skew and rotationX/rotationY values are kept.
     */
    fun parseTransform(s: String) {
        val parts = s.split(PART_SEPARATOR)
        rotation = parts[ROTATION_INDEX].toFloat()
        val scaleParts = parts[SCALE_INDEX].split(" ")
        scaleX = scaleParts[SCALE_X_INDEX].toFloat()
        scaleY = scaleParts[SCALE_Y_INDEX].toFloat()
        val translateParts = parts[TRANSLATION_PART_INDEX].split(" ")
        translationX = translateParts[TRANSLATION_X_INDEX].toFloat() * DimensionUtils.getViewWidth(targetView)
        translationY = translateParts[TRANSLATION_Y_INDEX].toFloat() * DimensionUtils.getViewHeight(targetView)
        val pivotParts = parts[PIVOT_PART_INDEX].split(" ")
        pivotX = pivotParts[PIVOT_X_INDEX].toFloat() * DimensionUtils.getViewWidth(targetView)
        pivotY = pivotParts[PIVOT_Y_INDEX].toFloat() * DimensionUtils.getViewHeight(targetView)
        if (parts.size > SKEW_PART_INDEX) {
            val skewParts = parts[SKEW_PART_INDEX].split(" ")
            skewX = skewParts[ROTATION_INDEX].toFloat()
            skewY = skewParts[SCALE_INDEX].toFloat()
        }
        if (parts.size > 5) {
            val rotationParts = parts[5].split(" ")
            rotationX = rotationParts[ROTATION_INDEX].toFloat()
            rotationY = rotationParts[SCALE_INDEX].toFloat()
        }
    }

    /**
     * Skew is not read here, so any earlier skew value stays.
     */
    fun readFromView() {
        rotation = targetView.rotation
        rotationX = targetView.rotationX
        rotationY = targetView.rotationY
        scaleX = targetView.scaleX
        scaleY = targetView.scaleY
        translationX = targetView.translationX
        translationY = targetView.translationY
        pivotX = targetView.pivotX
        pivotY = targetView.pivotY
    }

    /**
     * The transformer matrix is cleared only when a skew had been set, so a second call does not
     * touch the transformer.
     */
    fun clearSkew() {
        if (skewX != null || skewY != null) {
            skewX = NULL_SKEW_X
            skewY = NULL_SKEW_Y
            JsonUtils.getViewTransformer(targetView)?.matrix = null
        }
    }

    // Resets each view property whose stored value differs from its default.
    fun resetIfChanged() {
        // Only the view changes; the stored fields stay as they are. A stored scaleX of 1 skips
        // the scaleX write even if the view's own scaleX differs.
        if (rotation != DEFAULT_ROTATION) {
            targetView.rotation = DEFAULT_ROTATION
        }
        if (rotationX != DEFAULT_ROTATION_X) {
            targetView.rotationX = DEFAULT_ROTATION_X
        }
        if (rotationY != DEFAULT_ROTATION_Y) {
            targetView.rotationY = DEFAULT_ROTATION_Y
        }
        if (scaleX != DEFAULT_SCALE_X) {
            targetView.scaleX = DEFAULT_SCALE_X
        }
        if (scaleY != DEFAULT_SCALE_Y) {
            targetView.scaleY = DEFAULT_SCALE_Y
        }
        if (translationX != DEFAULT_TRANSLATION_X) {
            targetView.translationX = DEFAULT_TRANSLATION_X
        }
        if (translationY != DEFAULT_TRANSLATION_Y) {
            targetView.translationY = DEFAULT_TRANSLATION_Y
        }
        if (pivotX != DEFAULT_PIVOT_X) {
            targetView.pivotX = DEFAULT_PIVOT_X
        }
        if (pivotY != DEFAULT_PIVOT_Y) {
            targetView.pivotY = DEFAULT_PIVOT_Y
        }
        clearSkew()
    }


    /**
     * 属性设置器。
     */
    fun setPivotX(value: Float) {
        pivotX = value
    }


    fun setPivotY(value: Float) {
        pivotY = value
    }

    fun setRotation(value: Float) {
        rotation = value
    }

    fun setRotationX(value: Float) {
        rotationX = value
    }

    fun setRotationY(value: Float) {
        rotationY = value
    }

    fun setScaleX(value: Float) {
        scaleX = value
    }

    fun setScaleY(value: Float) {
        scaleY = value
    }

    fun setTranslationX(value: Float) {
        translationX = value
    }

    fun setTranslationY(value: Float) {
        translationY = value
    }

}
