package app.emotion

/**
 * Sends what the shared (KMP) module's emotion panel picked: an emotion or a text, to a target.
 */
interface EmotionListener {
    fun sendEmotion(emotionString: String, targetId: String, type: Int)
    fun sendText(text: String, targetId: String, type: Int)
}
