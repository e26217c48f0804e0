package material

import app.prefs2.AppPreferences

/**
 * The stickers whose "new" mark the user has seen (a sticker cell marks its sticker seen when tapped), kept in the
 * app preferences so the mark stays off after a restart.
 */
object MaterialStore {
    private const val KEY_SEEN = "material_seen_ids"
    private val seen: MutableSet<String> by lazy {
        AppPreferences.getInstance().getString(KEY_SEEN, "").split(',').filter { it.isNotEmpty() }.toMutableSet()
    }

    @Synchronized
    fun markSeen(materialId: String?) {
        if (materialId.isNullOrEmpty() || !seen.add(materialId)) return
        AppPreferences.getInstance().putString(KEY_SEEN, seen.joinToString(","))
    }

    @Synchronized
    fun hasSeen(materialId: String?): Boolean = !materialId.isNullOrEmpty() && seen.contains(materialId)
}
