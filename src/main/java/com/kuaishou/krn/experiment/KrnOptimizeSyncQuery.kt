/*
 * Invoking this object reads the boolean stored under KRNOptimizeSyncQuery, whose key casing
 * differs from the object name, defaulting to true.
 */
package com.kuaishou.krn.experiment

import com.kuaishou.krn.KrnInternalManager

object KrnOptimizeSyncQuery : () -> Boolean {
    override fun invoke(): Boolean {
        // The elvis fallback also yields true when kvStorage is null.
        return KrnInternalManager.instance.configHolder.kvStorage?.getBoolean(
            "KRNOptimizeSyncQuery",
            true
        ) ?: true
    }
}
