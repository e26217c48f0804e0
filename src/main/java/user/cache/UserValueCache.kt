package user.cache

/**
 * The number bomb game's player statuses as last pushed (user id to status), kept for the seats'
 * badges, and whether the room owner has joined the game. BombGameViewModel replaces them on each
 * game update; the seats read them when they redraw.
 */
object UserValueCache {
    private val values = HashMap<String, Int?>()

    /** Whether the room owner takes part in the current game. */
    @Volatile
    var isEnabled = false

    /** The ids of the players that have a status now (a copy). */
    val userIds: List<String>
        @Synchronized get() = ArrayList(values.keys)

    /** The player's status, or null when the player has none. */
    @Synchronized
    fun getUserValue(userId: String?): Int? = values[userId]

    /** Drops every status and keeps those of the given map (none for null). */
    @Synchronized
    fun replaceAll(statuses: Map<String, Int?>?) {
        values.clear()
        if (statuses != null) {
            values.putAll(statuses)
        }
    }
}
