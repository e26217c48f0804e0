/*
 * Pluggable log target: an enabled flag, plain messages, and errors with an optional throwable.
 */
package app.live.render

interface LogSink {
    fun isEnabled(): Boolean

    fun log(tag: String, message: String)

    fun error(tag: String, message: String, throwable: Throwable?)
}
