/*
 * Reads the krn_needBlockBeforePrepareV8 flag from config key-value storage unless PatchProxy
 * returns a value.
 */
package com.kuaishou.krn.experiment

import com.kuaishou.krn.KrnInternalManager
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

internal object NeedBlockBeforePrepareV8 : Function0<Boolean> {
    override fun invoke(): Boolean {
        val result = PatchProxy.apply(null, this, NeedBlockBeforePrepareV8::class.java, "1")
        if (result != PatchProxyResult::class.java) {
            return result as Boolean
        }
        // The key carries a krn_ prefix unlike the object name; false when unset or when storage
        // is null.
        return KrnInternalManager.instance.configHolder.kvStorage?.getBoolean("krn_needBlockBeforePrepareV8", false) ?: false
    }
}
