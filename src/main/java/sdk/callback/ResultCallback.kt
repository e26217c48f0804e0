/*
 * Delivers a string result that may be null, or an error message.
 */
package sdk.callback

interface ResultCallback {
    fun onResult(content: String?)
    fun onError(msg: String)
}
