package com.zalmevik.features.social.drabefen.module.drabefen.detail.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import drabefen.DrabeFenDetailViewModel

// Resolves the view model scoped to the host activity
class DetailViewModelLazy(
    private val factory: ViewModelProvider.Factory?,
    private val fragment: Fragment
) : () -> DrabeFenDetailViewModel {
    /**
     * The model is scoped to the activity, so every fragment in it shares the same instance. A
     * null factory uses the default factory. requireActivity throws if the fragment is not
     * attached.
     */
    override fun invoke(): DrabeFenDetailViewModel {
        return if (factory == null) {
            ViewModelProvider(fragment.requireActivity())
                .get(DrabeFenDetailViewModel::class.java)
        } else {
            ViewModelProvider(fragment.requireActivity(), factory)
                .get(DrabeFenDetailViewModel::class.java)
        }
    }
}
