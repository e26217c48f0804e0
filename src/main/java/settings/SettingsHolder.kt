/*
 * Forwards context, preferences and settings lookups to a provider set through setConfig.
 * setConfig must run before any getter, or the lateinit access throws.
 */
package settings

import android.content.Context
import android.content.SharedPreferences

import privacy.data.SettingsInfo

object SettingsHolder : SettingsProvider {
    @Volatile
    private lateinit var mConfig : SettingsProvider

    fun setConfig(config: SettingsProvider) {
        this.mConfig = config
    }

    override fun getContext(): Context {
        // Always returns the application context rather than whatever context the provider holds.
        return mConfig.getContext().applicationContext
    }

    override fun getPreferences(): SharedPreferences? {
        return mConfig.getPreferences()
    }

    override fun getSettings(): SettingsInfo? {
        return mConfig.getSettings()
    }

}
