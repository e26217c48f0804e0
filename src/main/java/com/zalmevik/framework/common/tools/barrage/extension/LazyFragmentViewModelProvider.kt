/*
 * Supplies a ViewModel scoped to the fragment itself, or null in these cases: the fragment is
 * detached, it has no context, or its activity is missing, finishing or destroyed. A given factory
 * is used, otherwise the default one.
 */
package com.zalmevik.framework.common.tools.barrage.extension

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

internal class LazyFragmentViewModelProvider(
    private val fragment: Fragment, private val factory: ViewModelProvider.Factory?
) : () -> ViewModel? {
    override fun invoke(): ViewModel? {
        // Robust hot-patch redirect
        val patchResult = PatchProxy.apply(null, this, LazyFragmentViewModelProvider::class.java, "1")
        if (patchResult !== PatchProxyResult::class.java) {
            return patchResult as ViewModel?
        }
        val activity = fragment.activity
        // The host activity is inspected even though the store used below belongs to the fragment.
        if (fragment.isDetached || fragment.context == null || activity == null || activity.isFinishing || activity.isDestroyed) {
            return null
        }
        return factory?.run {
            ViewModelProvider(
                fragment,
                this
            )[ViewModel::class.java]
        } ?: ViewModelProvider(fragment)[ViewModel::class.java]
    }
}
