/*
 * Reads KdsEnableFmpUIOperationBegin from kvStorage, so it is on (true) by default and when
 * storage is null.
 */
package com.kuaishou.krn.experiment

import com.kuaishou.krn.KrnInternalManager
import kotlin.jvm.functions.Function0

object KdsEnableFmpUIOperationBegin : Function0<Boolean> {
    override fun invoke(): Boolean = KrnInternalManager.instance.configHolder.kvStorage?.getBoolean("KdsEnableFmpUIOperationBegin", true) ?: true
}
