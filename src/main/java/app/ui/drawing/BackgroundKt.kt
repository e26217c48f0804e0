/*
 * Offers two background modifiers, one taking a brush and one taking a plain color, and each
 * appends a BackgroundElement to the modifier chain.
 */
package app.ui.drawing

import androidx.annotation.FloatRange
import androidx.compose.runtime.Stable
import app.graphics.BorderStroke
import app.graphics.Brush
import app.graphics.LongMath
import app.graphics.SolidColor
import app.graphics.defaultShape
import app.info.InfoActions
import com.kwai.kcmp.compose.ui.Modifier

/**
 * A SolidColor brush also fills the element's color field, which the node falls back on. Any other
 * brush leaves color unspecified and relies on the brush alone.
 */
@Stable
fun Modifier.background(
    brush: Brush,
    shape: BorderStroke = defaultShape(),
    @FloatRange(from = 0.0, to = 1.0) alpha: Float = 1.0f
) =
    this.then(
        BackgroundElement(
            color = if (brush is SolidColor) brush.color else LongMath.unspecified,
            alpha = alpha,
            shape = shape,
            brush = brush,
            inspectorInfo = if (InfoActions.enabled) {
                {
                    // The inspector lambda is built only when InfoActions.enabled is true.
                    // Otherwise the shared InfoActions.action is passed.
                    name = "background"
                    properties["alpha"] = alpha
                    properties["brush"] = brush
                    properties["shape"] = shape
                }
            } else {
                InfoActions.action
            }
        )
    )

/**
 * In the color form, alpha is fixed at 1 and no brush is set.
 */
@Stable
fun Modifier.background(color: LongMath, shape: BorderStroke = defaultShape()) = this.then(
    BackgroundElement(
        color = color,
        alpha = 1f,
        shape = shape,
        inspectorInfo = if (InfoActions.enabled) {
            {
                name = "background"
                value = color
                properties["color"] = color
                properties["shape"] = shape
            }
        } else {
            InfoActions.action
        },
        brush = null
    )
)
