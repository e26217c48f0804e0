/*
 * Declares SharedPreferences lookup by name and mode, plus key listing.
 */
package app.kds

import android.content.SharedPreferences

interface SharedPreferencesService {
    fun getSharedPreferences(name: String, mode: Int): SharedPreferences

    fun getKeys(sharedPreferences: SharedPreferences): List<String>
}
