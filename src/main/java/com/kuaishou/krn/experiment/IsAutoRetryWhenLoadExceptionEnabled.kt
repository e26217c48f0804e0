/*
 * Reads krn_auto_retry_when_load_exception from kvStorage, so it is off (false) by default and
 * when storage is null.
 */
package com.kuaishou.krn.experiment

import com.kuaishou.krn.KrnInternalManager
import kotlin.jvm.functions.Function0

object IsAutoRetryWhenLoadExceptionEnabled : Function0<Boolean> {
    override fun invoke(): Boolean = KrnInternalManager.instance.configHolder.kvStorage?.getBoolean("krn_auto_retry_when_load_exception", false) ?: false
}
