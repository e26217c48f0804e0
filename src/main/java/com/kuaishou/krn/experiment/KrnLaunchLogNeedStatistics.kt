/*
 * Invoking this object reads the krnLaunchLogNeedStatistics boolean, giving false as the default
 * and when kvStorage is null.
 */
package com.kuaishou.krn.experiment

import com.kuaishou.krn.KrnInternalManager

object KrnLaunchLogNeedStatistics : () -> Boolean {
    override fun invoke(): Boolean {
        return KrnInternalManager.instance.configHolder.kvStorage?.getBoolean("krnLaunchLogNeedStatistics", false)
            ?: false
    }
}
