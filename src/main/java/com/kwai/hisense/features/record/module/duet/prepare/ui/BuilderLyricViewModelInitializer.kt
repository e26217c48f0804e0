/*
 * Resolves KtvDuetPrepareViewModel from the host activity rather than the fragment, so every
 * fragment in that activity that uses this initializer gets the same instance.
 */
package com.kwai.hisense.features.record.module.duet.prepare.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.kwai.hisense.features.record.module.duet.prepare.viewmodel.KtvDuetPrepareViewModel

class BuilderLyricViewModelInitializer(
    private val factory: ViewModelProvider.Factory?,
    private val fragment: Fragment
) : Function0<KtvDuetPrepareViewModel> {
    override fun invoke(): KtvDuetPrepareViewModel {
        val viewModelStoreOwner = fragment.requireActivity()
        // Without a factory, the activity's default factory creates the instance on first request,
        // and later calls return the stored one.
        return if (factory == null) {
            ViewModelProvider(viewModelStoreOwner).get(KtvDuetPrepareViewModel::class.java)
        } else {
            ViewModelProvider(viewModelStoreOwner, factory).get(KtvDuetPrepareViewModel::class.java)
        }
    }
}
