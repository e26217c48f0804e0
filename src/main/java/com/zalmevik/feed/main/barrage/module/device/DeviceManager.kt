/*
 * Process-wide singleton holding an enabled flag and a device level, which default to true and
 * HIGH.
 */
package com.zalmevik.feed.main.barrage.module.device

class DeviceManager private constructor() {
    var enabled = true
        private set
    var level: DeviceLevelChecker.DeviceLevel = DeviceLevelChecker.DeviceLevel.HIGH
        private set


    companion object {
        private val sharedInstance by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            DeviceManager()
        }
        fun getInstance(): DeviceManager {
            return sharedInstance
        }

    }
    /**
     * These write to the manager passed in, which may not be this instance; outside code changes
     * state only through them.
     */
    fun applyEnabled(manager: DeviceManager, enabled: Boolean) { manager.enabled = enabled }
    fun applyLevel(manager: DeviceManager, level: DeviceLevelChecker.DeviceLevel) { manager.level = level }

}
