/*
 * Invoking this object reads the krnMoveResumedFlagPosition boolean, giving false as the default
 * and when kvStorage is null.
 */
package com.kuaishou.krn.experiment

import com.kuaishou.krn.KrnInternalManager

object KrnMoveResumedFlagPosition : () -> Boolean {
    override fun invoke(): Boolean {
        return KrnInternalManager.instance.configHolder.kvStorage?.getBoolean("krnMoveResumedFlagPosition", false) ?: false
    }
}
