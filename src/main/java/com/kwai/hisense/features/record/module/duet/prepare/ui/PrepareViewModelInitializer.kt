/*
 * Builds the KtvDuetPrepareViewModel for a fragment's lazy delegate, scoped to its hosting
 * activity so that fragments share one instance. A null factory means the provider's default
 * factory is used, and requireActivity throws if the fragment is detached.
 */
package com.kwai.hisense.features.record.module.duet.prepare.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.kwai.hisense.features.record.module.duet.prepare.viewmodel.KtvDuetPrepareViewModel

class PrepareViewModelInitializer constructor(
    private val factory: ViewModelProvider.Factory?,
    private val fragment: Fragment,
) : () -> KtvDuetPrepareViewModel {
    override fun invoke(): KtvDuetPrepareViewModel = if (factory == null) {
        ViewModelProvider(fragment.requireActivity()).get(KtvDuetPrepareViewModel::class.java)
    } else {
        ViewModelProvider(
            fragment.requireActivity(),
            factory
        ).get(KtvDuetPrepareViewModel::class.java)
    }
}
