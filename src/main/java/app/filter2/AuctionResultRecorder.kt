package app.filter2

/**
 * The auctions (by paiId) whose result dialog the auction screen has already shown in this
 * process, so each result shows at most once, even when the screen is created again.
 */
object AuctionResultRecorder {

    private val shownPaiIds = HashSet<String>()

    fun isResultShown(paiId: String?): Boolean = !paiId.isNullOrEmpty() && shownPaiIds.contains(paiId)

    fun markResultShown(paiId: String?) {
        if (!paiId.isNullOrEmpty()) {
            shownPaiIds.add(paiId)
        }
    }
}
