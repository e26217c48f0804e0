/*
 * Immutable headset snapshot: optional volumes, a timestamp, a mode and a state string.
 */
package app.audioeffect

class HeadsetInfo(
    val volumeStart: Float?,
    val volumeEnd: Float?,
    val timestamp: Long,
    val headsetMode: Int,
    val headsetState: String
)
