/*
 * Callbacks for finish and reset events; both default to no-ops, so implementers override only
 * what they need.
 */
package lifecycle.track

interface TrackListener {
    fun onFinishTrack(reason: String) {}
    fun onResetTrack(mode: String) {}

}
