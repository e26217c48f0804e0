/*
 * Hands out the KtvDuetPrepareViewModel held by the fragment's host activity, so fragments in that
 * activity share one instance. A non-null factory is used to build it; otherwise the default
 * factory is used.
 */
package com.kwai.hisense.features.record.module.duet.prepare.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.hisense.features.record.module.duet.prepare.viewmodel.KtvDuetPrepareViewModel

class KtvSingAloneFirstViewModelLazy(
    val factory: ViewModelProvider.Factory?,
    val fragment: Fragment
): () -> ViewModel {
    override fun invoke(): ViewModel {
        // Any value from PatchProxy other than the PatchProxyResult class sentinel is returned
        // as-is, and the provider lookup is skipped.
        val result = PatchProxy.apply(null, this, KtvSingAloneFirstViewModelLazy::class.java, "1")
        if (result !== PatchProxyResult::class.java) {
            return result as ViewModel
        }
        return factory?.run {
            // requireActivity throws IllegalStateException if the fragment is not attached, so
            // call this only after attachment.
            ViewModelProvider(
                fragment.requireActivity(),
                this
            ).get(KtvDuetPrepareViewModel::class.java)
        } ?: run {
            ViewModelProvider(
                fragment.requireActivity()
            ).get(KtvDuetPrepareViewModel::class.java)
        }

    }

}
