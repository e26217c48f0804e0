package log

/**
 * Where the shared (KMP) module's log lines go on the app side.
 */
interface LogListener {
    fun debug(tag: String, msg: String)
    fun error(tag: String, msg: String)
    fun info(tag: String, msg: String)
    fun log(tag: String, msg: String)
    fun warn(tag: String, msg: String)
}
