/*
 * Adapts a level-only callback to the (enabled, level) form: LOW gives false, while MIDDLE, HIGH
 * and SUPER give true (enum order), and the level is passed on unchanged.
 */
package com.kwai.barrage.module.device

internal class HighPhoneLevelListener constructor(private val callback: ((Boolean, DeviceLevelChecker.DeviceLevel) -> Unit)) : (DeviceLevelChecker.DeviceLevel) -> Unit {
  override fun invoke(it: DeviceLevelChecker.DeviceLevel) {
    if (it <= DeviceLevelChecker.DeviceLevel.LOW){
      callback.invoke(false, it)
    } else {
      callback.invoke(true, it)
    }
  }
}
