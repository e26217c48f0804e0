/*
 * Returns the kdsEnableRenderMonitor switch from the configHolder's kvStorage, off by default.
 */
package com.kuaishou.krn.experiment

import com.kuaishou.krn.KrnInternalManager
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

public object EnableRenderMonitor : Function0<Boolean> {
    public override fun invoke(): Boolean {
        // a hot patch may supply the result instead
        val patchProxyResult: Any? = PatchProxy.apply(null, this, EnableRenderMonitor::class.java, "1");
        if (patchProxyResult != PatchProxyResult::class.java) {
            return patchProxyResult as Boolean;
        }
        // Nothing here caches the result, so each invoke repeats the storage lookup and sees the
        // current stored value.
        return KrnInternalManager.instance.configHolder.kvStorage?.getBoolean("kdsEnableRenderMonitor", false) ?: false

    }
}
