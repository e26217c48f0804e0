/*
 * Places a child of a given size inside a larger space by bias, where -1 means start, 0 center and
 * 1 end. Each align takes half the free space, scales it by one plus the bias and rounds to whole
 * pixels. The horizontal bias is negated for right-to-left layouts so start follows reading
 * direction, while vertical bias never depends on direction.
 */
package app.ui.layout

import androidx.compose.runtime.Immutable
import app.unit.IntOffset
import com.kwai.kcmp.compose.ui.unit.IntSize
import com.kwai.kcmp.compose.ui.unit.LayoutDirection
import kotlin.math.roundToInt

@Immutable
data class BiasAlignment(
    val horizontalBias: Float,
    val verticalBias: Float
) : Alignment {
    override fun align(
        size: IntSize,
        space: IntSize,
        layoutDirection: LayoutDirection
    ): IntOffset {
        // For size 20 in space 100 the half-gap is 40; bias -1 gives 0, 0 gives 40, 1 gives 80,
        // and in Rtl a bias of -1 gives 80. A child larger than its space gets negative offsets.
        val centerX = (space.width - size.width).toFloat() / 2f
        val centerY = (space.height - size.height).toFloat() / 2f
        val resolvedHorizontalBias = if (layoutDirection == LayoutDirection.Ltr) {
            horizontalBias
        } else {
            -1 * horizontalBias
        }
        val x = centerX * (1 + (resolvedHorizontalBias))
        val y = centerY * (1 + verticalBias)
        return IntOffset(x.roundToInt(), y.roundToInt())
    }

    override fun toString(): String {
        return "BiasAlignment(horizontalBias=$horizontalBias, verticalBias=$verticalBias)"
    }

    @Immutable
    internal data class HorizontalAlignment(
        private val bias: Float
    ) : Alignment.Horizontal {
        override fun align(
            size: Int,
            space: Int,
            layoutDirection: LayoutDirection
        ): Int {
            val centerX = (space - size).toFloat() / 2f
            val resolvedBias = if (layoutDirection == LayoutDirection.Ltr) {
                bias
            } else {
                -1 * bias
            }
            // Same formula on one axis: space 100, size 20, bias 0.5 gives 40 * 1.5 = 60.
            return centerX.times(1 + resolvedBias).roundToInt()
        }

        override fun toString(): String {
            return "Horizontal(bias=$bias)"
        }
    }

    @Immutable
    internal data class VerticalAlignment(
        private val bias: Float
    ) : Alignment.Vertical {
        override fun align(
            size: Int,
            space: Int
        ): Int {
            val centerY = (space - size).toFloat() / 2f
            return centerY.times(1 + bias).roundToInt()
        }

        override fun toString(): String {
            return "Vertical(bias=$bias)"
        }
    }
}
