/*
 * Invoking this object reads the krnLazyViewManagerWhenIsFirstInstance boolean from kvStorage,
 * using true as the default and when kvStorage is null.
 */
package com.kuaishou.krn.experiment

import com.kuaishou.krn.KrnInternalManager

object KrnLazyViewManagerWhenIsFirstInstance : () -> Boolean {
    override fun invoke(): Boolean {
        return KrnInternalManager.instance.configHolder.kvStorage?.getBoolean("krnLazyViewManagerWhenIsFirstInstance", true) ?: true
    }
}
