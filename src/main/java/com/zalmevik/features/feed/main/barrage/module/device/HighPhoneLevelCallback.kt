/*
 * Reduces a device level to an availability flag before forwarding both to callback: LOW gives
 * false and any later-declared level gives true. Because the types match, a
 * DeviceManagerInitCallback can serve as callback.
 */
package com.zalmevik.features.feed.main.barrage.module.device

import com.kwai.robust.PatchProxy

class HighPhoneLevelCallback(val callback: (isLevelAvailable: Boolean, deviceLevel: DeviceLevelChecker.DeviceLevel) -> Unit) : (DeviceLevelChecker.DeviceLevel) -> Unit {
    override fun invoke(deviceLevel: DeviceLevelChecker.DeviceLevel) {
        if (PatchProxy.applyVoidOneRefs(deviceLevel, this, HighPhoneLevelCallback::class.java, "1")) {
            return
        }
        if (deviceLevel <= DeviceLevelChecker.DeviceLevel.LOW) {
            callback(false, deviceLevel)
        } else {
            callback(true, deviceLevel)
        }
    }

}
