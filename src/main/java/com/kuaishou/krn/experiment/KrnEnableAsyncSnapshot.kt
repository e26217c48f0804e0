/*
 * Returns the krnEnableAsyncSnapshot boolean from kvStorage, defaulting to false, including when
 * kvStorage is null.
 */
package com.kuaishou.krn.experiment

import com.kuaishou.krn.KrnInternalManager

object KrnEnableAsyncSnapshot : () -> Boolean {
    override fun invoke(): Boolean {
        return KrnInternalManager.instance.configHolder.kvStorage?.getBoolean("krnEnableAsyncSnapshot", false) ?: false
    }
}
