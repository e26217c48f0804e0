package pkrecord

/**
 * The PK rounds whose result has been shown in this process, by PK id, so that each result is
 * shown once even when the PK info arrives again.
 */
object PkResultRecorder {
    private val shownPkIds = HashSet<String>()

    @Synchronized
    fun hasShown(pkId: String): Boolean = pkId in shownPkIds

    @Synchronized
    fun markShown(pkId: String) {
        shownPkIds.add(pkId)
    }
}
