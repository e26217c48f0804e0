/*
 * A generic contract that pairs a boolean test, matches, with an action, consume, both taking a
 * value of type E.
 */
package app.util7

interface Receiver<E> {

    fun consume(other: E)

    fun matches(other: E): Boolean
}
