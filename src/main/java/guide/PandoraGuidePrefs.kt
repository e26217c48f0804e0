package guide

import app.prefs2.AppPreferences

/** Remembers, in the app's preferences, that the pandora box key guide has been shown. */
object PandoraGuidePrefs {

    private const val KEY_KEY_GUIDE_SHOWN = "PANDORA_BOX_KEY_GUIDE_SHOWN"

    fun hasShownKeyGuide(): Boolean = AppPreferences.getInstance().getBoolean(KEY_KEY_GUIDE_SHOWN, false)

    fun setKeyGuideShown(shown: Boolean) {
        AppPreferences.getInstance().putBoolean(KEY_KEY_GUIDE_SHOWN, shown)
    }
}
