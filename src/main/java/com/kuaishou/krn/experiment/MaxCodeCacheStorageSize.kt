/*
 * Computes the JS code cache size limit in bytes from the KdsMaxCodeCacheStorageSize setting.
 */
package com.kuaishou.krn.experiment

import com.kuaishou.krn.KrnInternalManager
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

/**
 * JS代码缓存大小
 */
internal object MaxCodeCacheStorageSize : Function0<Int> {

    override fun invoke(): Int {
        val result = PatchProxy.apply(null, this, MaxCodeCacheStorageSize::class.java, "1")
        if (result != PatchProxyResult::class.java) {
            return (result as Number).toInt()
        }
        // The stored Int counts megabytes: default 100 gives 100 * 1024 * 1024 = 104857600, and
        // stored values must stay below 2048 for the product to fit in Int.
        return (KrnInternalManager.instance.configHolder.kvStorage?.getInt("KdsMaxCodeCacheStorageSize", 100) ?: 100) * 1024 * 1024
    }
}
