/*
 * Exposes four performance timestamps, from start through render, as Long properties.
 */
package timestamps

interface PerfTimestamps {
    val startTimestamp: Long
    val createTimestamp: Long
    val loadBundleTimestamp: Long
    val renderTimestamp: Long
}
