/*
 * Reads the KRNEnableSubBundleMonitor flag deciding sub-bundle event reporting, with a PatchProxy
 * value taking precedence.
 */
package com.kuaishou.krn.experiment

import com.kuaishou.krn.KrnInternalManager
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

/**
 * 是否上报子包监控事件
 */
object ShouldReportSubBundleEvent : Function0<Boolean> {
    override fun invoke(): Boolean {
        val result = PatchProxy.apply(null, this, ShouldReportSubBundleEvent::class.java, "1")
        if (result != PatchProxyResult::class.java) {
            return result as Boolean
        }
        // False when unset or when kvStorage is null, so reporting stays off by default.
        return KrnInternalManager.instance.configHolder.kvStorage?.getBoolean("KRNEnableSubBundleMonitor", false) ?: false
    }
}
