/*
 * A base layout modifier node whose four intrinsic overrides are pure pass-throughs. Each one
 * hands its pass argument unchanged to a matching member of the IntrinsicMeasurable and returns
 * that result, so this class adds no intrinsic sizing of its own.
 */
package app.compose.transition

import androidx.compose.runtime.internal.StabilityInferred
import com.kwai.kcmp.compose.ui.Modifier
import com.kwai.kcmp.compose.ui.layout.IntrinsicMeasureScope
import com.kwai.kcmp.compose.ui.node.LayoutModifierNode
import app.layout3.IntrinsicMeasurable

@StabilityInferred(parameters = 1)
abstract class IntrinsicSizeModifier :
    Modifier.Node(), LayoutModifierNode {
    /**
     * The pairing is j to B0, A to u0, u to b0 and h to G0; keep it consistent when changing
     * either side.
     */
    override fun IntrinsicMeasureScope.j(
        measurable: IntrinsicMeasurable,
        pass: Int
    ): Int = measurable.B0(pass)

    override fun IntrinsicMeasureScope.A(
        measurable: IntrinsicMeasurable,
        pass: Int
    ): Int = measurable.u0(pass)

    override fun IntrinsicMeasureScope.u(
        measurable: IntrinsicMeasurable,
        pass: Int
    ): Int = measurable.b0(pass)

    override fun IntrinsicMeasureScope.h(
        measurable: IntrinsicMeasurable,
        pass: Int
    ): Int = measurable.G0(pass)
}
