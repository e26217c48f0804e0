/*
 * Process-wide singleton that stores the latest device level and an enabled flag; both are
 * replaced together when a (enabled, level) callback delivers a grading result. Before any result
 * arrives, the manager reports enabled.
 */
package com.kwai.barrage.module.device

class DeviceManager private constructor() {


  companion object {
    val instance: DeviceManager by lazy (LazyThreadSafetyMode.SYNCHRONIZED){
      DeviceManager()
    }
  }

  var isEnabled: Boolean = true
    private set

  /**
   * HIGH until a result arrives; because isHighEnd tests equality rather than order, a later SUPER
   * rating makes isHighEnd false.
   */
  private var deviceLevel: DeviceLevelChecker.DeviceLevel = DeviceLevelChecker.DeviceLevel.HIGH


  /** True when the device level checker rated this device HIGH (the default until it answers). */
  val isHighEnd: Boolean
    get() = deviceLevel == DeviceLevelChecker.DeviceLevel.HIGH

  private fun setEnabledInternal(enable: Boolean) {
    isEnabled = enable
  }

  /**
   * 接收设备分级结果，更新等级和可用状态
   */
  private class DeviceLevelCallback constructor(private val manager: DeviceManager) : (Boolean, DeviceLevelChecker.DeviceLevel) -> Unit {
    /**
     * Writes the level first and then the flag through the private setter, which is the only code
     * that changes isEnabled.
     */
    override fun invoke(enable: Boolean, level: DeviceLevelChecker.DeviceLevel) {
      manager.deviceLevel = level
      manager.setEnabledInternal(enable)
    }

  }

}
