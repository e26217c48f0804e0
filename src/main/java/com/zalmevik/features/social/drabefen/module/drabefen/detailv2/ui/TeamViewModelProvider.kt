/*
 * Returns the DrabeFenMemberViewModel scoped to the fragment's host activity, creating it with the
 * given factory or the default one. Any fragment of that activity receives the same instance,
 * which runs kick, vice and transfer requests.
 */
package com.zalmevik.features.social.drabefen.module.drabefen.detailv2.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.drabefen.viewmodel.DrabeFenMemberViewModel

/**
 * Provides [DrabeFenMemberViewModel] instance scoped to the activity.
 */
class TeamViewModelProvider(
    private val viewModelFactory: ViewModelProvider.Factory?,
    private val fragment: Fragment
) : () -> DrabeFenMemberViewModel {
    override fun invoke(): DrabeFenMemberViewModel {
        return if (viewModelFactory == null) {
            ViewModelProvider(fragment.requireActivity()).get(DrabeFenMemberViewModel::class.java)
        } else {
            ViewModelProvider(fragment.requireActivity(), viewModelFactory)
                .get(DrabeFenMemberViewModel::class.java)
        }
    }
}
