/*
 * Exposes a start time and an end time as Long values.
 */
package sdk.callback

interface TimeProvider {

    val startTime: Long
    val endTime: Long

}
