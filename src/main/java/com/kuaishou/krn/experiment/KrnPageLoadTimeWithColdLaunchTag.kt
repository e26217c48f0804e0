/*
 * Invoking this object reads the KrnPageLoadTimeWithColdLaunchTag boolean from kvStorage, using
 * false as the default and when kvStorage is null.
 */
package com.kuaishou.krn.experiment

import com.kuaishou.krn.KrnInternalManager

object KrnPageLoadTimeWithColdLaunchTag : () -> Boolean {
    override fun invoke(): Boolean {
        return KrnInternalManager.instance.configHolder.kvStorage?.getBoolean("KrnPageLoadTimeWithColdLaunchTag", false)
            ?: false
    }
}
