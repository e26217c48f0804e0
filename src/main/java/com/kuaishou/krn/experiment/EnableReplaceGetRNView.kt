/*
 * Returns the krnEnableReplaceGetRNView switch from the configHolder's kvStorage, off by default.
 */
package com.kuaishou.krn.experiment

import com.kuaishou.krn.KrnInternalManager
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

public object EnableReplaceGetRNView : Function0<Boolean> {
    public override fun invoke(): Boolean {
        // a hot patch may supply the result instead
        val patchProxyResult: Any? = PatchProxy.apply(null, this, EnableReplaceGetRNView::class.java, "1");
        if (patchProxyResult != PatchProxyResult::class.java) {
            return patchProxyResult as Boolean;
        }
        // With no kvStorage, the ?. call yields null and the elvis turns that into false.
        return KrnInternalManager.instance.configHolder.kvStorage?.getBoolean("krnEnableReplaceGetRNView", false) ?: false

    }
}
