/*
 * Supplies an Android context, plus optional shared preferences and settings info.
 */
package settings

import android.content.Context
import android.content.SharedPreferences

import privacy.data.SettingsInfo

interface SettingsProvider {
    fun getContext(): Context

    fun getPreferences(): SharedPreferences?

    fun getSettings(): SettingsInfo?
}
