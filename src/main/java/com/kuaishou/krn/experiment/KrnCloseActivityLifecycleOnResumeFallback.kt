/*
 * Invoking this object reads the krnActivityLifecycleOnResumeFallback boolean, using true as the
 * default and also when kvStorage is null.
 */
package com.kuaishou.krn.experiment

import com.kuaishou.krn.KrnInternalManager

object KrnCloseActivityLifecycleOnResumeFallback : () -> Boolean {
    override fun invoke(): Boolean {
        return KrnInternalManager.instance.configHolder.kvStorage?.getBoolean("krnActivityLifecycleOnResumeFallback", true) ?: true
    }
}
