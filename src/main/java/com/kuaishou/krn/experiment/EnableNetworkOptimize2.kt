/*
 * Reports whether the krnNetworkOptimize2 switch is on, reading it from the configHolder's
 * kvStorage with true as its default.
 */
package com.kuaishou.krn.experiment

import com.kuaishou.krn.KrnInternalManager
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

public object EnableNetworkOptimize2 : Function0<Boolean> {
    public override fun invoke(): Boolean {
        // a hot patch may supply the result instead
        val patchProxyResult: Any? = PatchProxy.apply(null, this, EnableNetworkOptimize2::class.java, "1");
        // Any value other than the PatchProxyResult class object counts as a patched answer and is
        // cast straight to Boolean.
        if (patchProxyResult != PatchProxyResult::class.java) {
            return patchProxyResult as Boolean;
        }
        return KrnInternalManager.instance.configHolder.kvStorage?.getBoolean("krnNetworkOptimize2", true) ?: true

    }
}
