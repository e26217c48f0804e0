/*
 * Builds the DuetWorkListViewModel for a fragment's lazy delegate, scoped to the hosting activity
 * so its LiveData is shared. A null factory selects the default factory, and requireActivity
 * throws while the fragment is detached.
 */
package com.kwai.hisense.features.record.module.duet.prepare.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.music.download.DuetWorkListViewModel

class UiViewModelInitializer constructor(
    private val factory: ViewModelProvider.Factory?,
    private val fragment: Fragment,
) : () -> DuetWorkListViewModel {
    override fun invoke(): DuetWorkListViewModel = if (factory == null) {
        ViewModelProvider(fragment.requireActivity()).get(DuetWorkListViewModel::class.java)
    } else {
        ViewModelProvider(
            fragment.requireActivity(),
            factory
        ).get(DuetWorkListViewModel::class.java)
    }
}
