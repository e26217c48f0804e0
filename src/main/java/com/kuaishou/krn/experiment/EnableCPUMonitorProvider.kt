/*
 * Reads enableCPUMonitor from key-value storage on each invocation, returning false when storage
 * is missing or the key is unset.
 */
package com.kuaishou.krn.experiment

import com.kuaishou.krn.KrnInternalManager

/**
 * 写成对象实现单例
 * 是否开启瞬时Cpu的监控与采样
 */
internal object EnableCPUMonitorProvider: (() -> Boolean) {

    override fun invoke(): Boolean {
        return KrnInternalManager.instance.configHolder.kvStorage?.run {
            getBoolean("enableCPUMonitor", false)
        } ?: false
    }
}
