/*
 * Combines a key-value storage flag with a debug panel setting.
 */
package com.kuaishou.krn.experiment

import com.kuaishou.krn.KrnInternalManager
import settings.DebugSettings

/**
 * 写成对象实现单例
 * kv开关或调试面板任一开启即生效
 */
internal object EnableAdvancedMemoryMonitorProvider: (() -> Boolean) {


    override fun invoke(): Boolean {
        // Missing storage counts as false, which leaves the debug panel setting to decide alone.
        val kvEnabled = KrnInternalManager.instance.configHolder.kvStorage?.run {
            getBoolean("KdsEnableAdvancedMemoryMonitor", false)
        } ?: false
        // Because || short-circuits, DebugSettings.getInstance() is consulted only when the
        // storage flag is false.
        return kvEnabled || DebugSettings.getInstance().isKrnMemoryProfilePanelEnabled
    }
}
