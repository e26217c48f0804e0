package ui.measure

import com.kwai.kcmp.compose.ui.layout.o_2
import com.kwai.kcmp.compose.ui.node.q0_2

/**
 * Pairs a layout result with its placeable; it counts as attached while the placeable does.
 */
internal data class PlaceableResult(
    val result: o_2,
    val placeable: q0_2,
) : Attachable {
    /**
     * Read from the placeable on each access, so detaching is reflected immediately.
     */
    override val isAttached: Boolean get() = placeable.k().isAttached
}
