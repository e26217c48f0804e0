/*
 * Supplies a ViewModel from the fragment's host activity with no liveness checks. It uses the
 * given factory when present and the default provider otherwise.
 */
package com.zalmevik.framework.common.tools.barrage.extension

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

internal class LazyFragmentViewModelNotNullActivityProvider(
    private val factory: ViewModelProvider.Factory?, private val fragment: Fragment
) : () -> ViewModel {
    override fun invoke(): ViewModel {
        // Robust hot-patch redirect
        val patchResult = PatchProxy.apply(null, this, LazyFragmentViewModelNotNullActivityProvider::class.java, "1")
        // A result other than the sentinel is cast straight to ViewModel.
        if (patchResult !== PatchProxyResult::class.java) {
            return patchResult as ViewModel
        }
        return factory?.run {
            // requireActivity throws when the fragment has no host activity, so this path never
            // yields null.
            ViewModelProvider(fragment.requireActivity(), this)[ViewModel::class.java]
        } ?: ViewModelProvider(fragment.requireActivity())[ViewModel::class.java]
    }
}
