/*
 * Maps an integer code to a result carrying a success flag and a message.
 */
package handlers

interface HandleProcessor {
    fun handle(code: Int): HandleResult

    data class HandleResult(val isSuccess: Boolean, val msg: String = "null")
}
