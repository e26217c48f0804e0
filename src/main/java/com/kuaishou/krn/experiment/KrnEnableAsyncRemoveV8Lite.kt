/*
 * Invoking this object reads the krnEnableAsyncRemoveV8Lite boolean, giving true as the default
 * and when kvStorage is null.
 */
package com.kuaishou.krn.experiment

import com.kuaishou.krn.KrnInternalManager

object KrnEnableAsyncRemoveV8Lite : () -> Boolean {
    override fun invoke(): Boolean {
        return KrnInternalManager.instance.configHolder.kvStorage?.getBoolean("krnEnableAsyncRemoveV8Lite", true) ?: true
    }
}
