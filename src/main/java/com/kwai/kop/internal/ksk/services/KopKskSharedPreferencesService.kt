/*
 * Backs PreferenceService with a SharedPreferences file named "kop_ksk", which the PrefsProvider
 * opens on first access. Each typed getter and setter maps onto the matching SharedPreferences
 * call. Missing keys read as 0, false or an empty string, so a stored default looks the same as an
 * absent key. Writes use apply, which returns before the value is saved to disk.
 */
package com.kwai.kop.internal.ksk.services

import android.content.Context
import android.content.SharedPreferences
import kskservice.PreferenceService
import app.kop.service.PrefsProvider

class KopKskSharedPreferencesService(
    private val mKopSharedPreferencesService: PrefsProvider
) : PreferenceService {

    private val mSharedPreferencesLazy = lazy {
        mKopSharedPreferencesService.getSharedPreferences("kop_ksk", Context.MODE_PRIVATE)
    }

    private val mSharedPreferences: SharedPreferences
        get() = mSharedPreferencesLazy.value

    override fun getLong(key: String): Long {
        return mSharedPreferences.getLong(key, 0)
    }

    override fun setLong(key: String, value: Long) {
        mSharedPreferences.edit().putLong(key, value).apply()
    }

    override fun getBool(key: String): Boolean {
        return mSharedPreferences.getBoolean(key, false)
    }

    override fun setBool(key: String, value: Boolean) {
        mSharedPreferences.edit().putBoolean(key, value).apply()
    }

    override fun getString(key: String): String {
        // The elvis operator keeps the return type non-null even if the platform call returns
        // null.
        return mSharedPreferences.getString(key, "") ?: ""
    }

    override fun setString(key: String, value: String) {
        mSharedPreferences.edit().putString(key, value).apply()
    }

    override fun allKeys(): List<String> {
        return mKopSharedPreferencesService.getPrefKeys(mSharedPreferences)
    }
}
