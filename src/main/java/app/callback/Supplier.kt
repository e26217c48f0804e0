/*
 * Declares an empty generic interface over T that has no members.
 */
package app.callback

interface Supplier<T> {

}
