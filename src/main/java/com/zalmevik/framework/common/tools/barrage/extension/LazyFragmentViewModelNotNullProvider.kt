/*
 * Supplies a ViewModel scoped to the fragment itself, with no lifecycle checks. It goes through
 * the given factory, or through the fragment's default provider.
 */
package com.zalmevik.framework.common.tools.barrage.extension

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

internal class LazyFragmentViewModelNotNullProvider(
    private val factory: ViewModelProvider.Factory?, private val fragment: Fragment
) : () -> ViewModel {
    override fun invoke(): ViewModel {
        // Robust hot-patch redirect
        val patchResult = PatchProxy.apply(null, this, LazyFragmentViewModelNotNullProvider::class.java, "1")
        if (patchResult !== PatchProxyResult::class.java) {
            return patchResult as ViewModel
        }
        // With a null factory the elvis falls through to the default provider; the indexed get
        // result is itself non-null.
        return factory?.run {
            ViewModelProvider(fragment, this)[ViewModel::class.java]
        } ?: ViewModelProvider(fragment)[ViewModel::class.java]
    }
}
