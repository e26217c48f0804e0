/*
 * Supplies a ViewModel from the activity's store unconditionally. It uses the given factory when
 * non-null and the activity's default factory otherwise.
 */
package com.zalmevik.framework.common.tools.barrage.extension

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

internal class LazyViewModelNotNullProvider(
    private val factory: ViewModelProvider.Factory?, private val activity: FragmentActivity
) : () -> ViewModel {
    override fun invoke(): ViewModel {
        // Robust hot-patch redirect
        val patchResult = PatchProxy.apply(null, this, LazyViewModelNotNullProvider::class.java, "1")
        // A patched result replaces the store lookup entirely and is cast to ViewModel without
        // checks.
        if (patchResult !== PatchProxyResult::class.java) {
            return patchResult as ViewModel
        }
        return factory?.run {
            ViewModelProvider(activity, this)[ViewModel::class.java]
        } ?: ViewModelProvider(activity)[ViewModel::class.java]
    }
}
