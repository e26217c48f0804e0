/*
 * Returns the krnKlinkUrlUseNewRule boolean from kvStorage, defaulting to true, including when
 * kvStorage is null.
 */
package com.kuaishou.krn.experiment

import com.kuaishou.krn.KrnInternalManager

object KrnKlinkUrlUseNewRule : () -> Boolean {
    override fun invoke(): Boolean {
        return KrnInternalManager.instance.configHolder.kvStorage?.getBoolean("krnKlinkUrlUseNewRule", true) ?: true
    }
}
