/*
 * Holds one process-wide instance, created once under a lock. enabled and deviceLevel keep their
 * defaults (true, HIGH) until module code such as DeviceManagerInitCallback overwrites them.
 */
package com.zalmevik.features.feed.main.barrage.module.device

class DeviceManager private constructor() {
    var enabled = true
        internal set
    var deviceLevel = DeviceLevelChecker.DeviceLevel.HIGH
        internal set
    @Volatile
    var initialized = false
        internal set

    companion object {
        val instance: DeviceManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { DeviceManager() }
        const val BARRAGE_SWITCH_KEY = "whale_guide_barrage_switch"
    }
}
