/*
 * Stores a device id and a last wakeup time in a named MMKV file opened in multi-process mode, so
 * the app's processes share the same values.
 */
package com.zalmevik.framework.common.tools.component.common.utils

import com.tencent.mmkv.MMKV

object CrossProcessDataUtil {


    /**
     * Opened on first access; the getters fall back to an empty string and 0 when nothing was
     * stored.
     */
    private val dataSet by lazy {
        MMKV.mmkvWithID(
            "cross_process_common_data",
            MMKV.MULTI_PROCESS_MODE
        )
    }

    private fun prefs(): MMKV {
        return dataSet
    }

    fun setDeviceId(deviceId: String) {
        prefs().putString("azerothDeviceId", deviceId)
    }

    fun getDeviceId(): String {
        return prefs().getString("azerothDeviceId", "") ?: ""
    }

    fun setLastWakeupTime(time: Long) {
        prefs().putLong("lastWakeupTime", time)
    }

    fun getLastWakeupTime(): Long {
        return prefs().getLong("lastWakeupTime", 0L)
    }
}
