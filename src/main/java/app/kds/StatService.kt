/*
 * Declares two string key-value reporting calls: logKeyValue and logEvent.
 */
package app.kds

interface StatService {
    fun logKeyValue(key: String, value: String)

    fun logEvent(key: String, value: String)
}
