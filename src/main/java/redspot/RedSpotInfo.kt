package redspot

import java.io.Serializable

/**
 * The red-dot state the sticker list response gives a category or a sticker group: hasRedSpot (0 = a red dot
 * shows, as RedSpotEntity.HAS_RED_DOT) and the time of the material change it marks.
 */
class RedSpotInfo : Serializable {
    var hasRedSpot: Int = 0
    var timestamp: Long = 0
}
