/*
 * Reads the krnRemoveSucHandledFlag boolean from the config holder's key-value storage, unless
 * PatchProxy.apply supplies a value first.
 */
package com.kuaishou.krn.experiment

import com.kuaishou.krn.KrnInternalManager
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

internal object KrnRemoveSucHandledFlag : Function0<Boolean> {
    override fun invoke(): Boolean {
        val result = PatchProxy.apply(null, this, KrnRemoveSucHandledFlag::class.java, "1")
        if (result != PatchProxyResult::class.java) {
            return result as Boolean
        }
        // Returns false when the key is unset or kvStorage is null.
        return KrnInternalManager.instance.configHolder.kvStorage?.getBoolean("krnRemoveSucHandledFlag", false) ?: false
    }
}
