/*
 * Declares an empty interface in the net package, with no members.
 */
package app.net

interface Tag
