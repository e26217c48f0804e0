/*
 * Adds border modifiers to the chain.
 */
package app.ui.drawing

import androidx.compose.runtime.Stable
import app.graphics.BorderStroke
import app.graphics.Brush
import app.graphics.LongMath
import app.graphics.SolidColor
import app.graphics.defaultShape
import app.unit.Dp
import com.kwai.kcmp.compose.ui.Modifier
import com.kwai.kcmp.core.base.BorderStyle

/**
 * The color form wraps the color in SolidColor and always uses a solid border style.
 */
@Stable
fun Modifier.border(width: Dp, color: LongMath, shape: BorderStroke = defaultShape()) =
    border(width, SolidColor(color), BorderStyle.SOLID, shape)

@Stable
fun Modifier.border(width: Dp, brush: Brush, style: BorderStyle, shape: BorderStroke): Modifier =
    this.then(
        BorderElement(width, brush, style, shape)
    )
