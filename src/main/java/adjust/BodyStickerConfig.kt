package adjust

import app.prefs2.AppPreferences

/**
 * The sticker panel's slider values per sticker (material id): filter, effect, beauty shape and makeup strength,
 * 0..100, kept in the app preferences. A sticker whose value was never moved reads its own default.
 */
class BodyStickerConfig {

    fun getFilterValue(materialId: String?, defaultValue: Int): Int = read(FILTER, materialId, defaultValue)

    fun getEffectValue(materialId: String?, defaultValue: Int): Int = read(EFFECT, materialId, defaultValue)

    fun getBeautyShapeValue(materialId: String?, defaultValue: Int): Int = read(BEAUTY_SHAPE, materialId, defaultValue)

    fun getMakeupValue(materialId: String?, defaultValue: Int): Int = read(MAKEUP, materialId, defaultValue)

    fun saveFilterValue(materialId: String?, value: Int) = write(FILTER, materialId, value)

    fun saveEffectValue(materialId: String?, value: Int) = write(EFFECT, materialId, value)

    fun saveBeautyShapeValue(materialId: String?, value: Int) = write(BEAUTY_SHAPE, materialId, value)

    fun saveMakeupValue(materialId: String?, value: Int) = write(MAKEUP, materialId, value)

    private fun read(kind: String, materialId: String?, defaultValue: Int): Int {
        if (materialId.isNullOrEmpty()) return defaultValue
        return AppPreferences.getInstance().getInt(key(kind, materialId), defaultValue)
    }

    private fun write(kind: String, materialId: String?, value: Int) {
        if (materialId.isNullOrEmpty()) return
        AppPreferences.getInstance().putInt(key(kind, materialId), value)
    }

    private fun key(kind: String, materialId: String) = "sticker_adjust_${kind}_$materialId"

    private companion object {
        const val FILTER = "filter"
        const val EFFECT = "effect"
        const val BEAUTY_SHAPE = "beauty_shape"
        const val MAKEUP = "makeup"
    }
}
