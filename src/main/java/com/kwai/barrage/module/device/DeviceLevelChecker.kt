/*
 * Grades a float score into four ordered device levels using the year boundaries of the shared
 * DeviceLevelConfig instance. Each contain reads the config when it is called, so field changes
 * made through getConfig() apply to later checks.
 */
package com.kwai.barrage.module.device

/**
 * 设备能力分级检测工具类
 */
object DeviceLevelChecker {

  private const val TAG = "DeviceLevelChecker"

  private var config = DeviceLevelConfig.instance

  fun getConfig(): DeviceLevelConfig {
    return config
  }

  enum class DeviceLevel(var level: Int) {
    /**
     * 低端机
     */
    LOW(0) {
      override fun contain(f: Float): Boolean {
        return f >= 0 && f <= config.lowYear
      }
    },
    /**
     * 中端机
     */
    MIDDLE(1) {
      // Ranges share their edges: a score of exactly lowYear (2015 by default) passes both LOW and
      // MIDDLE, so which level wins depends on the order in which a caller tests them; LOW also
      // rejects negative scores.
      override fun contain(f: Float): Boolean {
        return f >= config.lowYear && f <= config.midYear
      }
    },
    /**
     * 高端机
     */
    HIGH(2) {
      override fun contain(f: Float): Boolean {
        return f >= config.midYear && f <= config.highYear
      }
    },
    /**
     * 超级机
     */
    SUPER(3) {
      override fun contain(f: Float): Boolean {
        return f >= config.highYear
      }
    };

    abstract fun contain(f: Float): Boolean

  }
}
