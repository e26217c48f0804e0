/*
 * Reads krnLimitJsExecutor as an Int from kvStorage, returning 0 as the default and when kvStorage
 * is null.
 */
package com.kuaishou.krn.experiment

import com.kuaishou.krn.KrnInternalManager

object KrnLimitJsExecutorFromKSwitch : () -> Int {
    override fun invoke(): Int {
        return KrnInternalManager.instance.configHolder.kvStorage?.getInt("krnLimitJsExecutor", 0) ?: 0
    }
}
