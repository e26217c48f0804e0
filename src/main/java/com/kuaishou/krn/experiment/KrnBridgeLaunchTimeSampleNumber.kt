/*
 * Reads krnBridgeLaunchTimeSampleNumber as a Double; 1e6 (1,000,000) is the default and the
 * fallback when kvStorage is null.
 */
package com.kuaishou.krn.experiment

import com.kuaishou.krn.KrnInternalManager
import kotlin.jvm.functions.Function0

object KrnBridgeLaunchTimeSampleNumber : Function0<Double> {
    override fun invoke(): Double = KrnInternalManager.instance.configHolder.kvStorage?.getValue("krnBridgeLaunchTimeSampleNumber", Double::class.java, 1e6) ?: 1e6
}
