/*
 * Supplies the activity-scoped SingViewModel to lazy, using the given factory when one is passed.
 * requireActivity throws if the fragment is detached when the value is first read.
 */
package com.zalmevik.features.ktv.duet.module.room.sing.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.zalmevik.features.ktv.duet.module.room.sing.viewmodel.SingViewModel

class FragmentViewModelLoader(private val factory: ViewModelProvider.Factory?, private val fragment: Fragment) : () -> SingViewModel {
    override fun invoke(): SingViewModel =
        (factory?.let {
            ViewModelProvider(fragment.requireActivity(), it)
        } ?: ViewModelProvider(fragment.requireActivity()))
            .get(SingViewModel::class.java)
}
