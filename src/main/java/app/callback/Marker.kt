/*
 * Declares an empty interface with no members for types to implement.
 */
package app.callback

interface Marker {

}
