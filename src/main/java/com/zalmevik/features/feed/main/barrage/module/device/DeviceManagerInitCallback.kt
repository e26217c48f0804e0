/*
 * Stores a reported availability flag and device level into the DeviceManager it was built with,
 * after first letting PatchProxy take over the call.
 */
package com.zalmevik.features.feed.main.barrage.module.device

import com.kwai.robust.PatchProxy

class DeviceManagerInitCallback(private val barrageDeviceManager: DeviceManager) : (Boolean, DeviceLevelChecker.DeviceLevel) -> Unit {

    override fun invoke(enable: Boolean, deviceLevelChecker: DeviceLevelChecker.DeviceLevel) {
        if (PatchProxy.isSupport(DeviceManagerInitCallback::class.java) && PatchProxy.applyVoidTwoRefs(enable, deviceLevelChecker, this, DeviceManagerInitCallback::class.java, "1")) {
            return
        }
        barrageDeviceManager.deviceLevel = deviceLevelChecker
        barrageDeviceManager.enabled = enable
    }
}
