/*
 * Returns the krnLaunchLogNeedAsync boolean from kvStorage, defaulting to true, including when
 * kvStorage is null.
 */
package com.kuaishou.krn.experiment

import com.kuaishou.krn.KrnInternalManager

object KrnLaunchLogNeedAsync : () -> Boolean {
    override fun invoke(): Boolean {
        return KrnInternalManager.instance.configHolder.kvStorage?.getBoolean("krnLaunchLogNeedAsync", true) ?: true
    }
}
