/*
 * Sends the unparsed text and failure reason as a custom stat, with a null reason sent as an empty
 * string.
 */
package app.chat.tracking

import app.analytics.KanasReporter

object EmotionParseReporter {

    fun reportParseError(raw: String, reason: String?) {
        val params = hashMapOf<String, String>(
            "raw" to raw,
            "reason" to (reason ?: "")
        )
        KanasReporter.reportCustomStatWithMap("EMOTION_INFO_PARSE_ERROR", params, false)
    }
}
