package com.kwai.barrage.module.device

import java.io.Serializable

/**
 * Plain holder of device parameters; every field stays zero until it is set.
 */
class DeviceInfo: Serializable {

  /**
   * 设备内存参数
   */
  var memory: Long = 0

  /**
   * cpu 核数
   */
  var cpuCount: Int = 0

  /**
   * cpu 频率，单位时 MHZ
   */
  var cpuMHz: Int = 0

}
