/*
 * Acts as a lazy initializer that returns the MusicResourceViewModel from the host activity's
 * ViewModel store, so fragments of that activity share one instance.
 */
package com.kwai.hisense.features.record.module.duet.prepare.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.music.download.MusicResourceViewModel

class BuilderArrangeViewModelInitializer(
    private val factory: ViewModelProvider.Factory?,
    private val fragment: Fragment
) : Function0<MusicResourceViewModel> {
    override fun invoke(): MusicResourceViewModel {
        val viewModelStoreOwner = fragment.requireActivity()
        // A null factory uses the activity's default one; a given factory only matters when no
        // instance exists yet.
        return if (factory == null) {
            ViewModelProvider(viewModelStoreOwner).get(MusicResourceViewModel::class.java)
        } else {
            ViewModelProvider(viewModelStoreOwner, factory).get(MusicResourceViewModel::class.java)
        }
    }
}
