/*
 * Reads and writes int, float and boolean preferences through PreferenceUtils behind one lazily
 * built, synchronized singleton. Each call fetches the context from AppContextHolder again, so no
 * value is cached here, and floats can only be read.
 */
package com.kwai.barrage

import com.kwai.module.component.common.utils.PreferenceUtils
import app.util6.AppContextHolder

class BarragePreferences {

    companion object {
        /**
         * 懒加载的单例
         */
        private val lazyInstance = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { BarragePreferences() }

        @JvmStatic
        val instance: BarragePreferences
            get() = lazyInstance.value
    }

    fun setInt(key: String, value: Int) {
        PreferenceUtils.setDefaultInt(AppContextHolder.getContext(), key, value)
    }

    fun getInt(key: String, defaultValue: Int): Int =
        PreferenceUtils.getDefaultInt(AppContextHolder.getContext(), key, defaultValue)

    fun getFloat(key: String, defaultValue: Float): Float =
        PreferenceUtils.getDefaultFloat(AppContextHolder.getContext(), key, defaultValue)

    fun setBoolean(key: String, value: Boolean) {
        PreferenceUtils.setDefaultBoolean(AppContextHolder.getContext(), key, value)
    }

    fun getBoolean(key: String, defaultValue: Boolean): Boolean =
        PreferenceUtils.getDefaultBoolean(AppContextHolder.getContext(), key, defaultValue)
}
