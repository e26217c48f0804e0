/*
 * Wraps a private SharedPreferences file as string get and put, turning missing or null values
 * into empty strings.
 */
package app.launcher

import android.content.Context

class PrivacyPrefs(context: Context) {
    private val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    fun getString(key: String) = prefs.getString(key, "") ?: ""

    fun putString(key: String, value: String?) {
        // apply writes in the background.
        prefs.edit().putString(key, value ?: "").apply()
    }

    companion object {
        private const val PREFS_NAME = "privacy"
    }
}
