package overlay

import component.ComponentService

/**
 * Overlay component that can be dismissed; a component service (ComponentService).
 */
interface OverlayController : ComponentService {
    fun dismiss()
}
