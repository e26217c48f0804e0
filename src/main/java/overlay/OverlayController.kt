package overlay

import component.Component

/**
 * Overlay component that can be dismissed; inherits Component.
 */
interface OverlayController : Component {
    fun dismiss()
}
