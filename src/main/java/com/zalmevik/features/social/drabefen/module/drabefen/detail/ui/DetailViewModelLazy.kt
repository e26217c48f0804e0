/*
 * Supplies the detail screen's view model on demand: each call goes through PatchProxy first, then
 * asks a ViewModelProvider built on the fragment's activity, with or without the given factory.
 */
package com.zalmevik.features.social.drabefen.module.drabefen.detail.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.zalmevik.features.social.drabefen.module.drabefen.detail.viewmodel.DrabeFenDetailViewModel

// Resolves the view model scoped to the host activity
class DetailViewModelLazy(
    @JvmField val factory: ViewModelProvider.Factory?,
    @JvmField val fragment: Fragment
) : () -> DrabeFenDetailViewModel {
    /**
     * Because the provider is keyed on the activity's store, repeated calls and other fragments of
     * that activity get the same instance; requireActivity throws if the fragment is not attached.
     */
    override operator fun invoke(): DrabeFenDetailViewModel {
        val result = PatchProxy.apply(
            null,
            this,
            DetailViewModelLazy::class.java,
            "1"
        )
        if (result != PatchProxyResult::class.java) {
            return result as DrabeFenDetailViewModel
        }
        return if (factory == null) {
            ViewModelProvider(fragment.requireActivity()).get(DrabeFenDetailViewModel::class.java)
        } else {
            ViewModelProvider(fragment.requireActivity(), factory).get(DrabeFenDetailViewModel::class.java)
        }
    }
}
