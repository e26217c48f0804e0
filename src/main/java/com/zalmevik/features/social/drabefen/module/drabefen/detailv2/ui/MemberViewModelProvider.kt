package com.zalmevik.features.social.drabefen.module.drabefen.detailv2.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import calrozo.BandMembersViewModel

/**
 * Provides [BandMembersViewModel] instance shared by Activity and current fragment.
 *
 * Parameters:
 * - [viewModelFactory]: Factory for creating ViewModel, can be null
 * - [fragment]: Current fragment
 */
class MemberViewModelProvider(
    private val viewModelFactory: ViewModelProvider.Factory?,
    private val fragment: Fragment
) : () -> BandMembersViewModel {

    /**
     * The instance is activity-scoped, so it outlives this fragment's view and is shared with the
     * activity's other fragments. With a null factory, the class must be buildable by the default
     * factory.
     */
    override fun invoke(): BandMembersViewModel {
        return if (viewModelFactory == null) {
            // No factory case: use ViewModelProvider directly
            ViewModelProvider(fragment.requireActivity())
                .get(BandMembersViewModel::class.java)
        } else {
            // With factory case: use ViewModelProvider with factory
            ViewModelProvider(fragment.requireActivity(), viewModelFactory)
                .get(BandMembersViewModel::class.java)
        }
    }
}
