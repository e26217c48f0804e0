/*
 * Supplies the duet prepare view model as a lazy initializer, scoped to the fragment's host
 * activity so every fragment in that activity gets one shared instance. With a null factory, the
 * provider's default factory is used.
 */
package com.kwai.hisense.features.record.module.duet.prepare.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.kwai.hisense.features.record.module.duet.prepare.viewmodel.KtvDuetPrepareViewModel

public class ViewModelInitializer(
    private val factory: ViewModelProvider.Factory?,
    private val fragment: Fragment
) : Function0<KtvDuetPrepareViewModel> {

    /**
     * requireActivity throws if the fragment is detached; the lazy delegate defers this call until
     * first read.
     */
    override fun invoke(): KtvDuetPrepareViewModel {
        return if (factory == null)
            ViewModelProvider(fragment.requireActivity())[KtvDuetPrepareViewModel::class.java]
        else {
            ViewModelProvider(fragment.requireActivity(), factory)[KtvDuetPrepareViewModel::class.java]
        }
    }
}
