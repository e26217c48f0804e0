/*
 * Returns the KdsEnablePreloadByRemoveV8LiteOpt switch from the configHolder's kvStorage, off by
 * default.
 */
package com.kuaishou.krn.experiment

import com.kuaishou.krn.KrnInternalManager
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

public object EnablePreloadByRemoveV8LiteOpt : Function0<Boolean> {
    public override fun invoke(): Boolean {
        // a hot patch may supply the result instead
        val patchProxyResult: Any? = PatchProxy.apply(null, this, EnablePreloadByRemoveV8LiteOpt::class.java, "1");
        // The PatchProxyResult class object marks that no patched answer exists; only then does
        // the storage lookup below run.
        if (patchProxyResult != PatchProxyResult::class.java) {
            return patchProxyResult as Boolean;
        }
        return KrnInternalManager.instance.configHolder.kvStorage?.getBoolean("KdsEnablePreloadByRemoveV8LiteOpt", false) ?: false

    }
}
