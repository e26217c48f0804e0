/*
 * Function object that stores a reported enabled flag and level into the given DeviceManager,
 * setting the level first.
 */
package com.zalmevik.feed.main.barrage.module.device

class DeviceManagerInitCallback(private val manager: DeviceManager) :
    (Boolean, DeviceLevelChecker.DeviceLevel) -> Unit {
    override fun invoke(enabled: Boolean, level: DeviceLevelChecker.DeviceLevel) {
        manager.applyLevel(manager,level)
        manager.applyEnabled(manager,enabled)
    }
}
