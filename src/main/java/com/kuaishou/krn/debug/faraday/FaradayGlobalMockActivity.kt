/*
 * An activity that sends three lookups to the context held in KrnManager's config instead of its
 * own. Each override first asks PatchProxy, and when the answer is anything other than the
 * PatchProxyResult class object, it casts that answer and returns it instead.
 */
package com.kuaishou.krn.debug.faraday

import android.content.SharedPreferences
import android.content.res.Resources
import androidx.fragment.app.FragmentActivity
import com.kuaishou.krn.KrnManager
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

/**
 * 包名、资源与 SharedPreferences 均取自 KrnManager 配置的 context
 */
class FaradayGlobalMockActivity: FragmentActivity() {

    override fun getPackageName(): String {
        val result = PatchProxy.apply(null, this, FaradayGlobalMockActivity::class.java, "1")
        return if (result != PatchProxyResult::class.java) {
            (result as String)
        } else {
            KrnManager.get().krnConfig.context.packageName
        }
    }

    override fun getSharedPreferences(name: String?, mode: Int): SharedPreferences {
        // Only this override checks isSupport before applying; otherwise it goes straight to the
        // config context with name and mode unchanged.
        if (PatchProxy.isSupport(FaradayGlobalMockActivity::class.java)) {
            val result = PatchProxy.applyTwoRefs(name, mode, this, FaradayGlobalMockActivity::class.java, "2")
            if (result != PatchProxyResult::class.java) {
                return (result as SharedPreferences)
            }
        }
        return KrnManager.get().krnConfig.context.getSharedPreferences(name, mode)
    }

    override fun getResources(): Resources {
        val result = PatchProxy.apply(null, this, FaradayGlobalMockActivity::class.java, "3")
        return if (result != PatchProxyResult::class.java) {
            (result as Resources)
        } else {
            KrnManager.get().krnConfig.context.resources
        }
    }
}
