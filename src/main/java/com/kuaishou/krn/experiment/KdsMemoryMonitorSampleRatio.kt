/*
 * Reads kdsMemoryMonitorSampleRatio as a Double; 0.5 is both the passed default and the fallback
 * when kvStorage is null.
 */
package com.kuaishou.krn.experiment

import com.kuaishou.krn.KrnInternalManager
import kotlin.jvm.functions.Function0

object KdsMemoryMonitorSampleRatio : Function0<Double> {
    override fun invoke(): Double = KrnInternalManager.instance.configHolder.kvStorage?.getValue("kdsMemoryMonitorSampleRatio", Double::class.java, 0.5) ?: 0.5
}
