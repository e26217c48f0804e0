/*
 * Reaches the activity through the fragment, so the fragment shares one CampusSchoolViewModel with
 * its activity and sibling fragments. requireActivity throws IllegalStateException if invoked
 * while the fragment is unattached.
 */
package com.zalmevik.features.social.drabefen.module.campus.detail.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import app.campus.CampusSchoolViewModel

class FragmentActivityViewModelLazy(
    private val factory: ViewModelProvider.Factory?,
    private val fragment: Fragment
) : () -> CampusSchoolViewModel {
    override fun invoke(): CampusSchoolViewModel {
        return if (factory == null) ViewModelProvider(fragment.requireActivity()).get(CampusSchoolViewModel::class.java) else ViewModelProvider(
            fragment.requireActivity(),
            factory
        ).get(CampusSchoolViewModel::class.java)
    }
}
