/*
 * Wraps a callback so each reported device level also arrives with a flag saying whether it ranks
 * above LOW.
 */
package com.kwai.barrage.module.device

 internal class HighPhoneLevelCallback(private val callback: (high:Boolean, deviceLevel: DeviceLevelChecker.DeviceLevel) -> Unit) : (DeviceLevelChecker.DeviceLevel) -> Unit {
    override fun invoke(level: DeviceLevelChecker.DeviceLevel) {
        val delta = level.compareTo(DeviceLevelChecker.DeviceLevel.LOW)
        delta.let {
            // Zero or negative means LOW or a level ordered before it, so only levels after LOW
            // report true.
            if (it <= 0) {
                callback(false, level)
            } else {
                callback(true, level)
            }
        }
    }

}
