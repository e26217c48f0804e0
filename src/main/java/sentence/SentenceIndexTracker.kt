package sentence

/**
 * The lyric sentences whose chorus scores were already counted: a score update for a sentence is
 * counted the first time its index is seen (ChorusSingViewModel, KtvChorusMultiUserViewModel), and
 * the chorus screen clears the record when a new chorus starts (KtvChorusMultiUserFragment).
 */
object SentenceIndexTracker {

    private val recorded = HashSet<Long>()

    @Synchronized
    fun isRecorded(sentenceIndex: Long): Boolean = recorded.contains(sentenceIndex)

    @Synchronized
    fun record(sentenceIndex: Long) {
        recorded.add(sentenceIndex)
    }

    @Synchronized
    fun reset() {
        recorded.clear()
    }
}
