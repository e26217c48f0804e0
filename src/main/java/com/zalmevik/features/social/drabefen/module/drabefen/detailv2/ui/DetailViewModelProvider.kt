/*
 * Returns the DrabeFenDetailViewModel scoped to the fragment's host activity, so the activity and
 * its fragments share one instance. Without a factory the default one creates it.
 * requireActivity() throws if the fragment is not attached.
 */
package com.zalmevik.features.social.drabefen.module.drabefen.detailv2.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.zalmevik.features.social.drabefen.module.drabefen.detail.viewmodel.DrabeFenDetailViewModel

/**
 * Provides [DrabeFenDetailViewModel] instance shared by Activity and current fragment.
 */
class DetailViewModelProvider(
    private val viewModelFactory: ViewModelProvider.Factory?,
    private val fragment: Fragment
) : () -> DrabeFenDetailViewModel {
    override fun invoke(): DrabeFenDetailViewModel {
        return if (viewModelFactory == null) {
            ViewModelProvider(fragment.requireActivity()).get(DrabeFenDetailViewModel::class.java)
        } else {
            ViewModelProvider(fragment.requireActivity(), viewModelFactory)
                .get(DrabeFenDetailViewModel::class.java)
        }
    }
}
