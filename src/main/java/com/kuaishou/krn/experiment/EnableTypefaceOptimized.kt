/*
 * Reads the KrnEnableTypefaceOptimized switch from the configHolder's kvStorage, defaulting to
 * false, and logs both the key and its value before returning.
 */
package com.kuaishou.krn.experiment

import com.kuaishou.krn.KrnInternalManager
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import app.krn2.KrnLogger

public object EnableTypefaceOptimized : Function0<Boolean> {
    public override fun invoke(): Boolean {
        // a hot patch may supply the result instead
        val patchProxyResult: Any? = PatchProxy.apply(null, this, EnableTypefaceOptimized::class.java, "1");
        if (patchProxyResult != PatchProxyResult::class.java) {
            return patchProxyResult as Boolean;
        }
        val enabled: Boolean = KrnInternalManager.instance.configHolder.kvStorage?.getBoolean("KrnEnableTypefaceOptimized", false) ?: false;
        // Goes through KrnLogger.i on each call past the patch check; a patched result returns
        // earlier and leaves no log line.
        KrnLogger.i("key=KrnEnableTypefaceOptimized value=${enabled}");
        return enabled;

    }
}
