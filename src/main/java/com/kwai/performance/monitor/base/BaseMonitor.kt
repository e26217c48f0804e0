/*
 * Base for monitors: init stores a shared CommonConfig and a config of type M and marks the
 * monitor initialized, after which subclasses can read both. Four empty hooks around Application
 * attach and create let subclasses act at those points.
 */
package com.kwai.performance.monitor.base

/**
 * 监控基类
 */
abstract class BaseMonitor<M> {

  /**
   * Reading this before init throws UninitializedPropertyAccessException, as with any lateinit
   * property.
   */
  lateinit var commonConfig: CommonConfig
    private set

  private var config: M? = null

  /** Throws when read before init. */
  val monitorConfig: M
    get() = checkNotNull(config) { "Monitor is not initialized" }

  private var initialized = false

  fun isInitialized(): Boolean = initialized

  open fun init(commonConfig: CommonConfig, monitorConfig: M) {
    this.commonConfig = commonConfig
    this.config = monitorConfig
    initialized = true
  }

  open fun onApplicationPreAttachContext() {}

  open fun onApplicationPostAttachContext() {}

  open fun onApplicationPreCreate() {}

  open fun onApplicationPostCreate() {}
}
