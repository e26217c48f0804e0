/*
 * Four-level logging contract; only error takes an optional throwable.
 */
package privacy

interface PrivacyLogger {
    fun verbose(tag: String, text: String)
    fun info(tag: String, text: String)
    fun debug(tag: String, text: String)
    fun error(tag: String, text: String, throwable: Throwable?)
}
