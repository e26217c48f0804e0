/*
 * Reads KrnEngineLaunchReporterRatio as a Double through getValue, using 0.0 as the default and
 * when kvStorage is null.
 */
package com.kuaishou.krn.experiment

import com.kuaishou.krn.KrnInternalManager

object KrnEngineLaunchReporterRatio : () -> Double {
    override fun invoke(): Double {
        return KrnInternalManager.instance.configHolder.kvStorage?.getValue("KrnEngineLaunchReporterRatio", Double::class.java, 0.0)
            ?: 0.0
    }
}
