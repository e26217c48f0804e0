package media.player

/**
 * Every call is dropped silently while ComponentRegistry.eventReporter is null.
 */
object Logger2 {

    fun info(tag: String, msg: String) {
        ComponentRegistry.eventReporter?.i(tag, msg)
    }

    fun error(tag: String, msg: String) {
        ComponentRegistry.eventReporter?.e(tag, msg)
    }

    fun debug(tag: String, msg: String) {
        ComponentRegistry.eventReporter?.d(tag, msg)
    }
}
