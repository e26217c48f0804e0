/*
 * Returns the layout cache count limit from krnLayoutCacheMaxCount, letting a PatchProxy result
 * override it.
 */
package com.kuaishou.krn.experiment

import com.kuaishou.krn.KrnInternalManager
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

/**
 * Krn布局缓存最大个数
 */
object MaxKrnLayoutCacheCount : Function0<Int> {
    override fun invoke(): Int {
        val result = PatchProxy.apply(null, this, MaxKrnLayoutCacheCount::class.java, "1")
        if (result != PatchProxyResult::class.java) {
            return (result as Number).toInt()
        }
        // Falls back to 3 when the key is unset or kvStorage is null.
        return KrnInternalManager.instance.configHolder.kvStorage?.getInt("krnLayoutCacheMaxCount", 3) ?: 3
    }
}
