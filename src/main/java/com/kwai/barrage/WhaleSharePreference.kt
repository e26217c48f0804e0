/*
 * Wraps typed reads, writes and removal of key-value preferences behind one shared instance. Each
 * getter hands the caller's default straight to PreferenceUtils along with the key, and each
 * setter forwards key and value unchanged, so a value written with one typed setter is read back
 * with the getter of the same type and key. Callers reach it through the instance property rather
 * than constructing their own.
 */
package com.kwai.barrage

import com.kwai.module.component.common.utils.PreferenceUtils
import app.util6.AppContextHolder
import kotlin.LazyThreadSafetyMode

/**
 * Holds no state of its own; every read and write goes through PreferenceUtils with the context
 * fetched from AppContextHolder on each call.
 */
class WhaleSharePreference {

    companion object {
        @JvmStatic
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            WhaleSharePreference()
        }
    }

    fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return PreferenceUtils.getDefaultBoolean(AppContextHolder.getContext(), key, defaultValue)
    }

    fun getFloat(key: String, defaultValue: Float): Float {
        return PreferenceUtils.getDefaultFloat(AppContextHolder.getContext(), key, defaultValue)
    }

    fun getInt(key: String, defaultValue: Int): Int {
        return PreferenceUtils.getDefaultInt(AppContextHolder.getContext(), key, defaultValue)
    }

    fun getLong(key: String, defaultValue: Long): Long {
        return PreferenceUtils.getDefaultLong(AppContextHolder.getContext(), key, defaultValue)
    }

    /**
     * Both the default and the result are non-null Strings here, unlike the other typed getters,
     * which use primitive defaults.
     */
    fun getString(key: String, defValue: String): String {
        return PreferenceUtils.getDefaultString(AppContextHolder.getContext(), key, defValue)
    }

    fun setBoolean(key: String, value: Boolean) {
        PreferenceUtils.setDefaultBoolean(AppContextHolder.getContext(), key, value)
    }

    fun setFloat(key: String, value: Float) {
        PreferenceUtils.setDefaultFloat(AppContextHolder.getContext(), key, value)
    }

    fun setInt(key: String, value: Int) {
        PreferenceUtils.setDefaultInt(AppContextHolder.getContext(), key, value)
    }

    fun setLong(key: String, value: Long) {
        PreferenceUtils.setDefaultLong(AppContextHolder.getContext(), key, value)
    }

    fun setString(key: String, value: String) {
        PreferenceUtils.setDefaultString(AppContextHolder.getContext(), key, value)
    }

    /**
     * Deletes the entry for the key through the same context as the setters.
     */
    fun removePreference(key: String) {
        PreferenceUtils.removeDefaultPreference(AppContextHolder.getContext(), key)
    }
}
