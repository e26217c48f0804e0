package appconfig

import android.content.Context
import app.util6.AppContextHolder

/** The app's feature switches, kept in its own shared preferences so that they outlast a restart. */
class AppFeatureConfig private constructor() {
    private val prefs
        get() = AppContextHolder.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    fun isStickerBeautyEnabled(): Boolean = prefs.getBoolean(KEY_STICKER_BEAUTY, false)

    fun setStickerBeautyEnabled(enabled: Boolean) {
        prefs.edit().putBoolean(KEY_STICKER_BEAUTY, enabled).apply()
    }

    companion object {
        private const val PREFS_NAME = "app_feature_config"
        private const val KEY_STICKER_BEAUTY = "sticker_beauty_enabled"
        private val config by lazy { AppFeatureConfig() }

        @JvmStatic
        fun getInstance(): AppFeatureConfig = config
    }
}
