/*
 * Returns the krnEnableForceUsedV8_JIT boolean from kvStorage, defaulting to true, including when
 * kvStorage is null.
 */
package com.kuaishou.krn.experiment

import com.kuaishou.krn.KrnInternalManager

object KrnEnableForceUsedV8_JIT : () -> Boolean {
    override fun invoke(): Boolean {
        return KrnInternalManager.instance.configHolder.kvStorage?.getBoolean("krnEnableForceUsedV8_JIT", true) ?: true
    }
}
