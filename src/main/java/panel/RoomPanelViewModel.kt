package panel

import viewmodel.DisposableViewModel

/**
 * The room screen's panel work (requests its panels start), shared at room scope; a panel that
 * closes releases what is still running.
 */
class RoomPanelViewModel : DisposableViewModel() {

    /** Ends the panel work still running; the model stays usable for the next panel. */
    fun release() {
        disposables.clear()
    }
}
