/*
 * Returns the KdsEnablePreloadOpt switch from the configHolder's kvStorage, defaulting to true.
 */
package com.kuaishou.krn.experiment

import com.kuaishou.krn.KrnInternalManager
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

public object EnablePreloadOpt : Function0<Boolean> {
    public override fun invoke(): Boolean {
        // a hot patch may supply the result instead
        val patchProxyResult: Any? = PatchProxy.apply(null, this, EnablePreloadOpt::class.java, "1");
        if (patchProxyResult != PatchProxyResult::class.java) {
            return patchProxyResult as Boolean;
        }
        // Unlike the other preload switches here, this one is true for both a missing key and a
        // null kvStorage.
        return KrnInternalManager.instance.configHolder.kvStorage?.getBoolean("KdsEnablePreloadOpt", true) ?: true

    }
}
