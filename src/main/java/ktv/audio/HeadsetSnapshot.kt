package ktv.audio

/**
 * Mutable record of start and end volumes, a timestamp, headset type and headset state.
 */
class HeadsetSnapshot(var startVolume: Float?, var endVolume: Float?, var timestamp: Long, var headsetType: Int, var headsetState: String)
