/*
 * Reads the replacePreRequestConfig flag from config key-value storage, with PatchProxy able to
 * supply the value instead.
 */
package com.kuaishou.krn.experiment

import com.kuaishou.krn.KrnInternalManager
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

object ReplacePreRequestConfig : Function0<Boolean> {
    override fun invoke(): Boolean {
        val result = PatchProxy.apply(null, this, ReplacePreRequestConfig::class.java, "1")
        if (result != PatchProxyResult::class.java) {
            return result as Boolean
        }
        // Defaults to true, so only a stored false turns it off.
        return KrnInternalManager.instance.configHolder.kvStorage?.getBoolean("replacePreRequestConfig", true) ?: true
    }
}
