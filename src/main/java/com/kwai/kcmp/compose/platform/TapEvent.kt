package com.kwai.kcmp.compose.platform

import com.kwai.kcmp.core.base.DeclarativeBaseView
import geometry.CanvasTouchEvent

/**
 * Immutable class that represents a single tap event.
 *
 * @property position The position of the tap event.
 * @property node The declarative node associated with the tap event.
 * @property nativeView The native DeclarativeBaseView<*, *> associated with the tap event.
 * @property eventType The type of the tap event.
 */
public data class TapEvent(
    val position: CanvasTouchEvent,
    val node: Any?,
    val nativeView: DeclarativeBaseView<*, *>,
    val eventType: TapEventType,
) {
    /**
     * nativeView is left out of the string, so logging a tap never formats the native view.
     */
    override fun toString(): String = "TapEvent(position=$position, node=$node, eventType=$eventType)"
}
