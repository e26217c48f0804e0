/*
 * Returns the krnColdLaunchOptimize230414 boolean from kvStorage, defaulting to true, including
 * when kvStorage is null.
 */
package com.kuaishou.krn.experiment

import com.kuaishou.krn.KrnInternalManager

object KrnColdLaunchOptimize : () -> Boolean {
    override fun invoke(): Boolean {
        return KrnInternalManager.instance.configHolder.kvStorage?.getBoolean("krnColdLaunchOptimize230414", true) ?: true
    }
}
