/*
 * Contract with one refresh() method whose meaning implementers define.
 */
package overlay

interface OverlayObserver {
    fun refresh()
}
