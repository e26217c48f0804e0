/*
 * Stores the launch failure count in one SharedPreferences file from a host-supplied provider.
 * setSharedPreferencesInvoker must run before the first read or write, because the lazy
 * mPreferences calls the provider once and keeps the result.
 */
package com.kwai.performance.fluency.startup.monitor

import android.annotation.SuppressLint
import android.content.SharedPreferences

/**
 * Persists the launch failure counter used by safe mode.
 */
object StartupPreferenceManager {

  const val PREFERENCE_NAME = "startup_monitor_preference"

  const val KEY_LAUNCH_FAILED_COUNT = "launchFailedCount"

  private lateinit var mSharedPreferencesInvoker: (name: String) -> SharedPreferences

  internal val mPreferences: SharedPreferences by lazy { mSharedPreferencesInvoker.invoke(PREFERENCE_NAME) }

  /**
   * Returns 0 when nothing has been stored yet.
   */
  fun launchFailedCount(): Int {
    return mPreferences.getInt(KEY_LAUNCH_FAILED_COUNT, 0)
  }

  fun setSharedPreferencesInvoker(sharedPreferencesInvoker: (name: String) -> SharedPreferences) {
    mSharedPreferencesInvoker = sharedPreferencesInvoker
  }

  @SuppressLint("ApplySharedPref")
  fun saveLaunchFailedCount(count: Int) {
    // commit writes synchronously, so the new count is stored before this returns.
    mPreferences.edit().putInt(KEY_LAUNCH_FAILED_COUNT, count).commit()
  }
}
