/*
 * Callback interface reporting playback start, per-frame progress, pause and completion.
 */
package app.cache3

interface PlaybackCallback {
    fun onStart()
    fun onStep(frame: Int, percentage: Double)
    fun onPause()
    fun onFinished()
}
