/*
 * Opens SharedPreferences by name and mode, and lists the keys of a given instance.
 */
package app.kop.service

import android.content.SharedPreferences

interface PrefsProvider {
  fun getSharedPreferences(name: String, mode: Int): SharedPreferences
  fun getPrefKeys(sharedPreferences: SharedPreferences): List<String>
}
