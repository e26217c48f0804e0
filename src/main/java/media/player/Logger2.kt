/*
 * Forwards info, error and debug messages to ComponentRegistry.eventReporter, and drops them
 * silently while it is null.
 */
package media.player

object Logger2 {

    fun info(tag: String, msg: String) {
        ComponentRegistry.eventReporter?.info(tag, msg)
    }

    fun error(tag: String, msg: String) {
        ComponentRegistry.eventReporter?.error(tag, msg)
    }

    fun debug(tag: String, msg: String) {
        ComponentRegistry.eventReporter?.debug(tag, msg)
    }
}
