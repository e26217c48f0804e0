/*
 * Exposes a flag settable only within this file and a no-op ElementScope action.
 */
package app.info

var enabled = false
    private set

val action: ElementScope.() -> Unit = {}
