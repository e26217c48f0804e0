/*
 * Reads the same four timestamps through functions rather than properties.
 */
package timestamps

interface PerfTimestampsReader {
    fun startTimestamp(): Long
    fun createTimestamp(): Long
    fun loadBundleTimestamp(): Long
    fun renderTimestamp(): Long
}
