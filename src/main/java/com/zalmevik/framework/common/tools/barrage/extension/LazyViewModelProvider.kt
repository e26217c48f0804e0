/*
 * Supplies a ViewModel from an activity's store, or null when that activity is finishing or
 * destroyed. The given factory is used when present, otherwise the default.
 */
package com.zalmevik.framework.common.tools.barrage.extension

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

internal class LazyViewModelProvider(
    private val activity: FragmentActivity, private val factory: ViewModelProvider.Factory?
) : () -> ViewModel? {
    override fun invoke(): ViewModel? {
        // Robust hot-patch redirect
        val patchResult = PatchProxy.apply(null, this, LazyViewModelProvider::class.java, "1")
        if (patchResult !== PatchProxyResult::class.java) {
            return patchResult as ViewModel?
        }

        // Checked after the patch hook, so a patch can still answer for a finishing or destroyed
        // activity.
        if (activity.isFinishing || activity.isDestroyed) return null

        return factory?.run {
            ViewModelProvider(activity, this)[ViewModel::class.java]
        } ?: ViewModelProvider(activity)[ViewModel::class.java]

    }
}
