/*
 * Reads the reusePreloadInstance flag from config key-value storage, with PatchProxy able to
 * supply the value instead.
 */
package com.kuaishou.krn.experiment

import com.kuaishou.krn.KrnInternalManager
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

internal object ReusePreloadInstance : Function0<Boolean> {
    override fun invoke(): Boolean {
        val result = PatchProxy.apply(null, this, ReusePreloadInstance::class.java, "1")
        if (result != PatchProxyResult::class.java) {
            return result as Boolean
        }
        // Defaults to true, including when kvStorage is null.
        return KrnInternalManager.instance.configHolder.kvStorage?.getBoolean("reusePreloadInstance", true) ?: true
    }
}
