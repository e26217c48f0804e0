/*
 * Declares an empty interface with no members for implementers to provide.
 */
package app.ui

interface Token
