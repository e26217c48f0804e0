/*
 * Reads the SDK launch report sampling ratio from kdsSdkLaunchReportSampleRatio as a Double,
 * PatchProxy value first.
 */
package com.kuaishou.krn.experiment

import com.kuaishou.krn.KrnInternalManager
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

/**
 * SDK启动耗时上报采样率 配置
 */
object SdkLaunchReportSampleRatio : Function0<Double> {
    override fun invoke(): Double {
        val result = PatchProxy.apply(null, this, SdkLaunchReportSampleRatio::class.java, "1")
        if (result != PatchProxyResult::class.java) {
            return (result as Number).toDouble()
        }
        // Default 0.020, two percent, applies when the key is unset or kvStorage is null.
        return KrnInternalManager.instance.configHolder.kvStorage?.getValue("kdsSdkLaunchReportSampleRatio", Double::class.java, 0.020) ?: 0.020
    }
}
