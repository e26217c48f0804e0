/*
 * Returns the DuetWorkListViewModel kept in the host activity's ViewModel store, creating it on
 * first request; as a Function0 it plugs into Kotlin's lazy delegate.
 */
package com.kwai.hisense.features.record.module.duet.prepare.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.music.download.DuetWorkListViewModel

class BuilderJoinViewModelInitializer(
    private val factory: ViewModelProvider.Factory?,
    private val fragment: Fragment
) : Function0<DuetWorkListViewModel> {
    override fun invoke(): DuetWorkListViewModel {
        // Must be called while the fragment is attached, or requireActivity throws.
        val viewModelStoreOwner = fragment.requireActivity()
        return if (factory == null) {
            ViewModelProvider(viewModelStoreOwner).get(DuetWorkListViewModel::class.java)
        } else {
            ViewModelProvider(viewModelStoreOwner, factory).get(DuetWorkListViewModel::class.java)
        }
    }
}
