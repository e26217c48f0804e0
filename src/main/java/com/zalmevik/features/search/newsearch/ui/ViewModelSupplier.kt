package com.zalmevik.features.search.newsearch.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import search.ui.SearchViewModel

/**
 * Supplier for ViewModel instance.
 *
 */
class ViewModelSupplier(
    /**
     * Optional factory passed to the ViewModelProvider
     */
    private val factory: ViewModelProvider.Factory?,
    /**
     * Fragment whose activity scopes the view model
     */
    private val fragment: Fragment
) : () -> ViewModel {
    /**
     * @return the [SearchViewModel] scoped to the fragment's activity
     */
    override fun invoke(): ViewModel {
        // Scoped to the activity, so every fragment there shares one SearchViewModel.
        // requireActivity throws if the fragment is detached.
        return if (factory == null) ViewModelProvider(fragment.requireActivity())[SearchViewModel::class.java] else ViewModelProvider(
            fragment.requireActivity(),
            factory
        )[SearchViewModel::class.java]
    }
}
