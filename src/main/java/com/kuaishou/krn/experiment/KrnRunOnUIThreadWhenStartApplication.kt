/*
 * Reads the krnRunOnUIThreadWhenStartApplication flag from config key-value storage; callers get
 * it by invoking the object.
 */
package com.kuaishou.krn.experiment

import com.kuaishou.krn.KrnInternalManager
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

/**
 * 是否在ui线程启动krn runContext
 */
object KrnRunOnUIThreadWhenStartApplication : Function0<Boolean> {
    override fun invoke(): Boolean {
        val result = PatchProxy.apply(null, this, KrnRunOnUIThreadWhenStartApplication::class.java, "1")
        if (result != PatchProxyResult::class.java) {
            // A PatchProxy value other than the PatchProxyResult class object replaces the stored
            // flag.
            return result as Boolean
        }
        return KrnInternalManager.instance.configHolder.kvStorage?.getBoolean("krnRunOnUIThreadWhenStartApplication", false) ?: false
    }
}
