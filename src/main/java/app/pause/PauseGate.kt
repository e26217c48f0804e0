/*
 * Folds a user pause flag, a pause count and an enabled switch into one paused value, and sends it
 * to the callback each time any of the three is assigned.
 */
package app.pause

class PauseGate(
    private val setPausedCallback: (Boolean) -> Unit
) {
    var userPaused: Boolean = false
        set(value) {
            field = value
            notifyPausedState()
        }

    var pauseCount: Int = 0
        set(value) {
            field = value
            notifyPausedState()
        }

    var enabled: Boolean = true
        set(value) {
            field = value
            notifyPausedState()
        }

    fun pauseForDrag() {
        pauseCount = PAUSE_DRAG_REASON
    }

    // The callback receives the combined pause state.
    fun notifyPausedState() {
        // Disabled always gives false, while enabled with pauseCount 2 gives true.
        val paused = enabled && (userPaused || pauseCount > 0)
        setPausedCallback(paused)
    }

    companion object {
        const val PAUSE_DRAG_REASON = 0b10
    }
}
