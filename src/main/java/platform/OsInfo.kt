/*
 * Reads the OS name, architecture and version system properties once, when the object is
 * initialized, and lowercases them with Locale.US so that results do not depend on the default
 * locale. osVersion compares itself against a version string, and the predicates and exeSuffix are
 * derived from osName.
 */
package platform

import java.util.Locale

object OsInfo {
    @JvmField
    val osName: String = System.getProperty("os.name", "").lowercase(Locale.US)

    @JvmField
    val osArch: String = System.getProperty("os.arch", "").lowercase(Locale.US)

    @JvmField
    val osVersion: Comparable<String> =
        object : Comparable<String> {
            val value = System.getProperty("os.version", "").lowercase(Locale.US)

            // Both versions are split on '.', '_' and '-' with trailing empty parts dropped. Parts
            // are compared numerically when both are all digits, otherwise as strings. So
            // "10.15.7" against "10.9" is positive, because 15 > 9.
            override fun compareTo(other: String): Int {
                val thisParts =
                    value.split("[\\._\\-]".toRegex()).dropLastWhile {
                        it.isEmpty()
                    }
                val thatParts =
                    other.split("[\\._\\-]".toRegex()).dropLastWhile {
                        it.isEmpty()
                    }
                val stopIndex = minOf(thisParts.size, thatParts.size)
                for (i in 0..< stopIndex) {
                    val diff =
                        if (thisParts[i].matches("\\d+".toRegex()) &&
                            thatParts[i].matches("\\d+".toRegex())
                        ) {
                            thisParts[i].toInt().compareTo(thatParts[i].toInt())
                        } else {
                            thisParts[i].compareTo(thatParts[i])
                        }
                    if (diff != 0) {
                        return diff
                    }
                }
                if (thisParts.size == thatParts.size) {
                    return 0
                }
                // Leftover zero parts are ignored, so "10.15" equals "10.15.0", while "10.15.1" is
                // greater. A non-numeric leftover part counts as greater for the longer side, and
                // the sign is flipped when the argument is the longer one.
                val thisIsLonger = thisParts.size > stopIndex
                val longest = if (thisIsLonger) thisParts else thatParts
                // Extra parts of the longer version only matter when they are not zero
                for (i in stopIndex..< longest.size) {
                    val diff =
                        if (longest[i].matches("\\d+".toRegex())) {
                            longest[i].toInt().compareTo(0)
                        } else {
                            1
                        }
                    if (diff != 0) {
                        return if (thisIsLonger) diff else -diff
                    }
                }
                return 0
            }

            override fun toString() = value
        }

    fun isLinux(): Boolean = osName.startsWith("linux", ignoreCase = true)

    fun isMac(): Boolean = osName.startsWith("mac")

    fun isWindows(): Boolean = osName.startsWith("windows")

    /**
     * Calls isWindows during initialization, so it depends on osName being declared above it.
     */
    @JvmField
    val exeSuffix: String = if (isWindows()) ".exe" else ""
}
