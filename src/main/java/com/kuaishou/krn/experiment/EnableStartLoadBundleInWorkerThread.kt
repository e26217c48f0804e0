/*
 * Returns the krnStartLoadBundleInWorkerThread switch from the configHolder's kvStorage, off by
 * default.
 */
package com.kuaishou.krn.experiment

import com.kuaishou.krn.KrnInternalManager
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

public object EnableStartLoadBundleInWorkerThread : Function0<Boolean> {
    public override fun invoke(): Boolean {
        // a hot patch may supply the result instead
        val patchProxyResult: Any? = PatchProxy.apply(null, this, EnableStartLoadBundleInWorkerThread::class.java, "1");
        if (patchProxyResult != PatchProxyResult::class.java) {
            return patchProxyResult as Boolean;
        }
        // KrnInternalManager.instance and configHolder are read without null checks; only
        // kvStorage is allowed to be null here.
        return KrnInternalManager.instance.configHolder.kvStorage?.getBoolean("krnStartLoadBundleInWorkerThread", false) ?: false

    }
}
