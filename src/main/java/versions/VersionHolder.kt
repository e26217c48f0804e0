package versions

import app.prefs2.AppPreferences

/**
 * The version of each face model now on disk (by model name), kept in the app preferences: ModelLoadHelper saves it
 * when a model is downloaded or copied from the assets, and compares it to find an old version to delete.
 */
class VersionHolder private constructor() {

    fun saveVersion(name: String?, version: String?) {
        if (name.isNullOrEmpty()) return
        AppPreferences.getInstance().putString(KEY_PREFIX + name, version ?: "")
    }

    /** "" when no version of this model was saved. */
    fun getVersion(name: String?): String {
        if (name.isNullOrEmpty()) return ""
        return AppPreferences.getInstance().getString(KEY_PREFIX + name, "")
    }

    companion object {
        private const val KEY_PREFIX = "model_version_"
        private val holder by lazy { VersionHolder() }

        @JvmStatic
        fun getInstance(): VersionHolder = holder
    }
}
