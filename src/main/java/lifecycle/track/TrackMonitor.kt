/*
 * Tracking contract: attach has an empty default, and the other three methods must be implemented.
 */
package lifecycle.track

interface TrackMonitor {
    fun attach(monitor: TrackMonitor) {}
    fun finishTrack(reason: String)
    fun notifyTrack(state: Int)
    fun resetTrack(mode: String): Boolean
}
