package com.kwai.performance.monitor.base

/**
 * 监控基类
 */
abstract class BaseMonitor<M> {

}
