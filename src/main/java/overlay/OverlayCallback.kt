/*
 * Declares a single show() action for implementers to supply.
 */
package overlay

interface OverlayCallback {
    fun show()
}
