package guide

import app.prefs2.AppPreferences

/** Remembers, in the app's preferences, that the draw-and-guess drawer's guide animation has been shown. */
object DrawGuideState {

    private const val KEY_DRAW_GUIDE_SHOWN = "DRANENEX_DRAW_GUIDE_SHOWN"

    fun isShown(): Boolean = AppPreferences.getInstance().getBoolean(KEY_DRAW_GUIDE_SHOWN, false)

    fun markShown() {
        AppPreferences.getInstance().putBoolean(KEY_DRAW_GUIDE_SHOWN, true)
    }
}
