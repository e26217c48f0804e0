/*
 * Reads the launch-time sample ratio stored under krn_sdk_launch_time_for_sample_gather_report as
 * a Double, PatchProxy value first.
 */
package com.kuaishou.krn.experiment

import com.kuaishou.krn.KrnInternalManager
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

/**
 * KRN_SDK_Launch耗时采样率
 */
object KrnSdkLaunchTimeSampleRatio : Function0<Double> {
    override fun invoke(): Double {
        val result = PatchProxy.apply(null, this, KrnSdkLaunchTimeSampleRatio::class.java, "1")
        if (result != PatchProxyResult::class.java) {
            // Accepts any Number, so a Float 0.5f returns 0.5.
            return (result as Number).toDouble()
        }
        // Gives 0.0 when the key is unset or kvStorage is null.
        return KrnInternalManager.instance.configHolder.kvStorage?.getValue(
            "krn_sdk_launch_time_for_sample_gather_report",
            Double::class.java, 0.0
        ) ?: 0.0
    }
}
