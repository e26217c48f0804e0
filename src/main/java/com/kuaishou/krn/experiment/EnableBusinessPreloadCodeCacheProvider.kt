/*
 * Exposes the krnEnableBusinessPreloadCodeCache storage flag as a no-argument function object,
 * false by default.
 */
package com.kuaishou.krn.experiment

import com.kuaishou.krn.KrnInternalManager

internal object EnableBusinessPreloadCodeCacheProvider: (() -> Boolean) {


    override fun invoke(): Boolean {
        return KrnInternalManager.instance.configHolder.kvStorage?.run {
            getBoolean("krnEnableBusinessPreloadCodeCache", false)
        } ?: false
    }
}
