/*
 * Turns a device level into an enabled flag, false only for LOW because it is the first constant,
 * and forwards both values to the wrapped callback.
 */
package com.zalmevik.feed.main.barrage.module.device

class HighPhoneLevelCallback(private val callback: (Boolean, DeviceLevelChecker.DeviceLevel) -> Unit) :
    (DeviceLevelChecker.DeviceLevel) -> Unit {
    override fun invoke(level: DeviceLevelChecker.DeviceLevel) {
        // 等级不高于 LOW 的为低端机
        val isLowDevice = level <= DeviceLevelChecker.DeviceLevel.LOW
        callback.invoke(!isLowDevice,level)
    }
}
