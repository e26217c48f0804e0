/*
 * Builds, on demand, the MusicResourceViewModel held by the fragment's host activity so it can
 * back a lazy delegate; the activity's store returns that same instance on every later request.
 */
package com.kwai.hisense.features.record.module.duet.prepare.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.music.download.MusicResourceViewModel

class ArrangeViewModelInitializer(
    private val factory: ViewModelProvider.Factory?,
    private val fragment: Fragment
) : Function0<MusicResourceViewModel> {
    override fun invoke(): MusicResourceViewModel {
        // Throws if the fragment is not yet attached to an activity.
        val viewModelStoreOwner = fragment.requireActivity()
        return if (factory == null) {
            ViewModelProvider(viewModelStoreOwner).get(MusicResourceViewModel::class.java)
        } else {
            ViewModelProvider(viewModelStoreOwner, factory).get(MusicResourceViewModel::class.java)
        }
    }
}
