/*
 * Lazily supplies a ViewModel from the fragment's host activity, or null when the fragment or its
 * activity is no longer usable. A given factory is used when present, otherwise the default
 * provider.
 */
package com.zalmevik.framework.common.tools.barrage.extension

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

internal class LazyFragmentActivityViewModelProvider(
    private val fragment: Fragment, private val factory: ViewModelProvider.Factory?
) : () -> ViewModel? {
    override fun invoke(): ViewModel? {
        // Robust hot-patch redirect
        val patchResult = PatchProxy.apply(null, this, LazyFragmentActivityViewModelProvider::class.java, "1")
        // The sentinel class means no patch took the call; any other object is returned as the
        // result.
        if (patchResult !== PatchProxyResult::class.java) {
            return patchResult as ViewModel?
        }
        val activity = fragment.activity
        // Checked before the activity's store is touched, so a detached fragment or a finishing or
        // destroyed host yields null.
        if (fragment.isDetached || fragment.context == null || activity == null || activity.isFinishing || activity.isDestroyed) {
            return null
        }
        return factory?.run {
            ViewModelProvider(
                activity,
                this
            )[ViewModel::class.java]
        } ?: ViewModelProvider(activity)[ViewModel::class.java]
    }
}
