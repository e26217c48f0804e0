/*
 * Plain open holder for a named span with a start, an end and a duration.
 */
package audio.stats

open class ChorusSegment(var start: Int, var end: Int, var name: String, var duration: Int) {
}
