/*
 * Supplies the TrendingFeedViewModel scoped to the host activity as a callable, so fragments of
 * that activity share one instance. requireActivity throws when the fragment is not attached, and
 * a null factory uses the provider default.
 */
package com.zalmevik.features.feed.main.trending.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.zalmevik.features.feed.main.trending.viewmodel.TrendingFeedViewModel

class MomentViewModelLocator(
    private val factory: ViewModelProvider.Factory?,
    private val fragment: Fragment
) : () -> TrendingFeedViewModel {
    override fun invoke(): TrendingFeedViewModel {
        if (factory == null) {
            return ViewModelProvider(fragment.requireActivity()).get(TrendingFeedViewModel::class.java)
        } else {
            return ViewModelProvider(
                fragment.requireActivity(),
                factory
            ).get(TrendingFeedViewModel::class.java)
        }
    }
}
