package com.kwai.kds.services

import android.content.SharedPreferences
import app.util6.AppContextHolder

/**
 * KDS preferences are the app context's SharedPreferences files.
 */
class SharedPreferencesService : app.kds.SharedPreferencesService {
    override fun getSharedPreferences(name: String, mode: Int): SharedPreferences =
        AppContextHolder.getContext().getSharedPreferences(name, mode)

    override fun getKeys(sharedPreferences: SharedPreferences): List<String> =
        sharedPreferences.all.keys.toList()
}
