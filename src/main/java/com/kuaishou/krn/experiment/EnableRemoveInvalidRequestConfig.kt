/*
 * Returns the krn_enableRemoveInvalidRequestConfig switch from the configHolder's kvStorage, on by
 * default.
 */
package com.kuaishou.krn.experiment

import com.kuaishou.krn.KrnInternalManager
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

public object EnableRemoveInvalidRequestConfig : Function0<Boolean> {
    public override fun invoke(): Boolean {
        // a hot patch may supply the result instead
        val patchProxyResult: Any? = PatchProxy.apply(null, this, EnableRemoveInvalidRequestConfig::class.java, "1");
        if (patchProxyResult != PatchProxyResult::class.java) {
            return patchProxyResult as Boolean;
        }
        // Both fallbacks are true, so the switch stays on until storage holds false under this
        // exact key.
        return KrnInternalManager.instance.configHolder.kvStorage?.getBoolean("krn_enableRemoveInvalidRequestConfig", true) ?: true

    }
}
