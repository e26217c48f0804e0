/*
 * Supplies KtvBgmViewModel from the host activity's ViewModel store as a Function0, so a fragment
 * can declare it with by lazy and share it with the activity.
 */
package com.kwai.hisense.features.record.module.duet.prepare.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.music.download.KtvBgmViewModel

class BuilderSecondViewModelInitializer(
    private val factory: ViewModelProvider.Factory?,
    private val fragment: Fragment
) : Function0<KtvBgmViewModel> {
    override fun invoke(): KtvBgmViewModel {
        // The activity is looked up on each invoke, which lazy limits to a single call.
        val viewModelStoreOwner = fragment.requireActivity()
        return if (factory == null) {
            ViewModelProvider(viewModelStoreOwner).get(KtvBgmViewModel::class.java)
        } else {
            ViewModelProvider(viewModelStoreOwner, factory).get(KtvBgmViewModel::class.java)
        }
    }
}
