/*
 * Supplies BandMembersViewModel lazily from the host activity, passing the factory to
 * ViewModelProvider only when one is given.
 */
package com.zalmevik.features.social.drabefen.module.drabefen.detail.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import calrozo.BandMembersViewModel

// Resolves the view model scoped to the host activity
class FeedViewModelLazy(
    private val factory: ViewModelProvider.Factory?,
    private val fragment: Fragment
) : () -> BandMembersViewModel {
    override fun invoke(): BandMembersViewModel {
        // requireActivity throws if the fragment is not attached, so the first read must happen
        // while it is attached.
        return if (factory == null) {
            ViewModelProvider(fragment.requireActivity())
                .get(BandMembersViewModel::class.java)
        } else {
            ViewModelProvider(fragment.requireActivity(), factory)
                .get(BandMembersViewModel::class.java)
        }
    }
}
