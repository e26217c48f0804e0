/*
 * Returns the KtvDuetPrepareViewModel scoped to the host activity; DuetArrangeLyricFragment uses
 * it with a null factory for arrangeViewModel, so it shares state with the activity's other users
 * of that view model.
 */
package com.kwai.hisense.features.record.module.duet.prepare.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.kwai.hisense.features.record.module.duet.prepare.viewmodel.KtvDuetPrepareViewModel

class LyricViewModelInitializer(
    private val factory: ViewModelProvider.Factory?,
    private val fragment: Fragment
) : Function0<KtvDuetPrepareViewModel> {
    override fun invoke(): KtvDuetPrepareViewModel {
        val viewModelStoreOwner = fragment.requireActivity()
        // With a null factory, the activity's default factory is used.
        return if (factory == null) {
            ViewModelProvider(viewModelStoreOwner).get(KtvDuetPrepareViewModel::class.java)
        } else {
            ViewModelProvider(viewModelStoreOwner, factory).get(KtvDuetPrepareViewModel::class.java)
        }
    }
}
