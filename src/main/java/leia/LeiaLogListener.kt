/*
 * Receives Leia log messages, with an optional error, and typed events.
 */
package leia

interface LeiaLogListener {
    fun log(message: String, throwable: Throwable? = null)
    fun handleEvent(event: LeiaEvent)
}
