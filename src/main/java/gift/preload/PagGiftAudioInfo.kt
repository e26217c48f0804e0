/*
 * Location of a cached gift audio file and the track's start time in microseconds, as read from
 * the PAGFile.
 */
package gift.preload

data class PagGiftAudioInfo(
    val audioPath: String,
    val audioStartTimeUs: Long
)
