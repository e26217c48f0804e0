/*
 * Writes AI voice call log lines through Logger2.ImLogger. log uses a fixed tag, while logWithTag
 * keeps the caller's tag and puts the fixed one in the message.
 */
package voicecall

import app.logging2.Logger2
import java.text.SimpleDateFormat
import java.util.Locale

object AiVoiceCallLogger {

    private const val TAG = "AiVoiceCallRoomLogger"

    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.CHINESE)

    fun log(content: String) {
        Logger2.ImLogger.log(TAG, ">>><<< $content")
    }

    fun logWithTag(tag: String, message: String) {
        Logger2.ImLogger.log(tag, "$TAG >>><<< $message")
    }
}
