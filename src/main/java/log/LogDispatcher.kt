package log

/**
 * Hands the shared module's log lines to the one listener the app set; with none, they are dropped.
 */
object LogDispatcher {
    private var listener: LogListener? = null

    fun setListener(listener: LogListener?) {
        this.listener = listener
    }

    fun debug(tag: String, msg: String) { listener?.debug(tag, msg) }
    fun error(tag: String, msg: String) { listener?.error(tag, msg) }
    fun info(tag: String, msg: String) { listener?.info(tag, msg) }
    fun log(tag: String, msg: String) { listener?.log(tag, msg) }
    fun warn(tag: String, msg: String) { listener?.warn(tag, msg) }
}
