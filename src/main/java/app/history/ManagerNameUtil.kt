package app.history

/**
 * Default manager name: the simple class name.
 */
object ManagerNameUtil {
    /**
     * Uses the runtime class, so each subclass reports its own name.
     */
    fun getManagerName(item: HistoryItem): String = item.javaClass.simpleName
}
