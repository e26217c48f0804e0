/*
 * Single process-wide holder for one mutable string and one integer counter.
 */
package app.chorus.state

object RuntimeSettings {
    var value: String = ""
    var count: Int = 0
}
