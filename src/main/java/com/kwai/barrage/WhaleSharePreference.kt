package com.kwai.barrage

import com.kwai.module.component.common.utils.PreferenceUtils
import appinfo.AppInfo
import kotlin.LazyThreadSafetyMode

/**
 * Holds no state of its own; every read and write goes through PreferenceUtils with the context
 * fetched from AppInfo on each call.
 */
class WhaleSharePreference {

    companion object {
        /**
         * One shared instance; SYNCHRONIZED lazy means concurrent first accesses still construct
         * it only once.
         */
        @JvmStatic
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            WhaleSharePreference()
        }
    }

    fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return PreferenceUtils.getDefaultBoolean(AppInfo.getContext(), key, defaultValue)
    }

    fun getFloat(key: String, defaultValue: Float): Float {
        return PreferenceUtils.getDefaultFloat(AppInfo.getContext(), key, defaultValue)
    }

    fun getInt(key: String, defaultValue: Int): Int {
        return PreferenceUtils.getDefaultInt(AppInfo.getContext(), key, defaultValue)
    }

    fun getLong(key: String, defaultValue: Long): Long {
        return PreferenceUtils.getDefaultLong(AppInfo.getContext(), key, defaultValue)
    }

    fun getString(key: String, defValue: String): String {
        return PreferenceUtils.getDefaultString(AppInfo.getContext(), key, defValue)
    }

    fun setBoolean(key: String, value: Boolean) {
        PreferenceUtils.setDefaultBoolean(AppInfo.getContext(), key, value)
    }

    fun setFloat(key: String, value: Float) {
        PreferenceUtils.setDefaultFloat(AppInfo.getContext(), key, value)
    }

    fun setInt(key: String, value: Int) {
        PreferenceUtils.setDefaultInt(AppInfo.getContext(), key, value)
    }

    fun setLong(key: String, value: Long) {
        PreferenceUtils.setDefaultLong(AppInfo.getContext(), key, value)
    }

    fun setString(key: String, value: String) {
        PreferenceUtils.setDefaultString(AppInfo.getContext(), key, value)
    }

    fun removePreference(key: String) {
        PreferenceUtils.removeDefaultPreference(AppInfo.getContext(), key)
    }
}
