/*
 * Returns the krnPreRequestEnable switch from the configHolder's kvStorage, treating it as on
 * unless it is stored as false.
 */
package com.kuaishou.krn.experiment

import com.kuaishou.krn.KrnInternalManager
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

public object EnablePreRequest : Function0<Boolean> {
    public override fun invoke(): Boolean {
        // a hot patch may supply the result instead
        val patchProxyResult: Any? = PatchProxy.apply(null, this, EnablePreRequest::class.java, "1");
        if (patchProxyResult != PatchProxyResult::class.java) {
            return patchProxyResult as Boolean;
        }
        // A null kvStorage skips the lookup, and the elvis then supplies true.
        return KrnInternalManager.instance.configHolder.kvStorage?.getBoolean("krnPreRequestEnable", true) ?: true

    }
}
