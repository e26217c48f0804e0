/*
 * Reads the enableKrnReloadOnBundleUpdate switch from the configHolder's kvStorage, defaulting to
 * false, and logs the value before returning it.
 */
package com.kuaishou.krn.experiment

import com.kuaishou.krn.KrnInternalManager
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import app.krn2.KrnLogger

public object EnableReloadOnBundleUpdate : Function0<Boolean> {
    public override fun invoke(): Boolean {
        // a hot patch may supply the result instead
        val patchProxyResult: Any? = PatchProxy.apply(null, this, EnableReloadOnBundleUpdate::class.java, "1");
        if (patchProxyResult != PatchProxyResult::class.java) {
            return patchProxyResult as Boolean;
        }
        val enabled: Boolean = KrnInternalManager.instance.configHolder.kvStorage?.getBoolean("enableKrnReloadOnBundleUpdate", false) ?: false;
        // Goes through KrnLogger.e on every call that gets past the patch check; a patched result
        // returns earlier and is not logged.
        KrnLogger.e("enableKrnReloadOnBundleUpdate: ${enabled}");
        return enabled;

    }
}
