package stats

import app.logging2.Logger2
import app.prefs2.AppPreferences
import app.util6.JsonUtils
import com.google.gson.reflect.TypeToken

/**
 * The sticker panel's use record: the sticker now applied (StickerOperatorImpl reports each apply, and null when
 * the sticker is taken off) and the category chosen per panel type, kept across launches so that
 * PreloadStickerData opens each panel on the category the user left it on.
 */
class StickerStatsReporter private constructor() {

    /** One applied sticker: its category, material id and name. */
    class StickerStatsEvent(val cateId: Long, val materialId: String?, val name: String?)

    /** The sticker applied now, or null when none is. */
    var currentEvent: StickerStatsEvent? = null
        private set

    fun report(event: StickerStatsEvent?) {
        currentEvent = event
        if (event != null) {
            Logger2.DEFAULT.info(TAG, "sticker applied: ${event.materialId} ${event.name} (category ${event.cateId})")
        }
    }

    /** The saved panel type -> category id map, or null when none was saved (or it can't be read). */
    fun getCurrentCatMap(): HashMap<Int, Long>? {
        val json = AppPreferences.getInstance().getString(KEY_CURRENT_CAT_MAP, "")
        if (json.isEmpty()) return null
        return try {
            JsonUtils.fromJsonType<HashMap<Int, Long>>(json, object : TypeToken<HashMap<Int, Long>>() {}.type)
        } catch (e: Exception) {
            null
        }
    }

    fun saveCurrentCatMap(map: Map<Int, Long>?) {
        AppPreferences.getInstance().putString(KEY_CURRENT_CAT_MAP, if (map == null) "" else JsonUtils.getGson().toJson(map))
    }

    companion object {
        private const val TAG = "StickerStatsReporter"
        private const val KEY_CURRENT_CAT_MAP = "sticker_current_cat_map"

        private val reporter by lazy { StickerStatsReporter() }

        @JvmStatic
        fun getInstance(): StickerStatsReporter = reporter
    }
}
