/*
 * Turns a layer's size and alpha into a Color2, and defines the fully opaque alpha value.
 */
package app.graphics

import app.paint.Color2
import com.kwai.kcmp.compose.ui.text.style.AlphaStyle

fun GraphicsLayer.toBrush(): Color2 {
    return LongMath.applyCountText(
        AlphaStyle.withAlpha(size, alpha)
    )
}

const val FULL_ALPHA = 1f
