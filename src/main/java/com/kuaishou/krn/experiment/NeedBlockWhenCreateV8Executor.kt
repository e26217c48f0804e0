/*
 * Reads the krn_needBlockWhenCreateV8Executor flag from config key-value storage unless PatchProxy
 * returns a value.
 */
package com.kuaishou.krn.experiment

import com.kuaishou.krn.KrnInternalManager
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

internal object NeedBlockWhenCreateV8Executor : Function0<Boolean> {
    override fun invoke(): Boolean {
        val result = PatchProxy.apply(null, this, NeedBlockWhenCreateV8Executor::class.java, "1")
        if (result != PatchProxyResult::class.java) {
            return result as Boolean
        }
        // Yields true only when storage explicitly holds true; a null kvStorage also gives false.
        return KrnInternalManager.instance.configHolder.kvStorage?.getBoolean("krn_needBlockWhenCreateV8Executor", false) ?: false
    }
}
