/*
 * Returns the krnColdLaunchOptimizeV8Lite boolean from kvStorage, defaulting to true, including
 * when kvStorage is null.
 */
package com.kuaishou.krn.experiment

import com.kuaishou.krn.KrnInternalManager

object KrnColdLaunchOptimize2 : () -> Boolean {
    override fun invoke(): Boolean {
        return KrnInternalManager.instance.configHolder.kvStorage?.getBoolean("krnColdLaunchOptimizeV8Lite", true) ?: true
    }
}
