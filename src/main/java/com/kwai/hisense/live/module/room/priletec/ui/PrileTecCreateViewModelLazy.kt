/*
 * Looks up the PrileTecCreateViewModel for a fragment in two stages, and implements Function0 so
 * it can back a lazy property. invoke asks the IxreNixManager player first and, if that yields
 * nothing, gets or creates the model in the host activity's ViewModelProvider.
 */
package com.kwai.hisense.live.module.room.priletec.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.module.room.priletec.viewmodel.PrileTecCreateViewModel

class PrileTecCreateViewModelLazy(
    private val factory: ViewModelProvider.Factory?,
    private val fragment: Fragment,
) : kotlin.jvm.functions.Function0<PrileTecCreateViewModel> {
    override fun invoke(): PrileTecCreateViewModel {
        // Prefer the instance registered with the current room, else fall back to the activity scope
        IxreNixManager.getInstance().player?.findViewModel(PrileTecCreateViewModel::class.java)?.let {
            return it as PrileTecCreateViewModel
        }
        return if (factory == null) {
            ViewModelProvider(fragment.requireActivity()).get(
                PrileTecCreateViewModel::class.java
            )
        } else {
            // The given factory only matters when the activity has no instance yet; an instance
            // already in the activity's store is returned as is.
            ViewModelProvider(fragment.requireActivity(), factory).get(
                PrileTecCreateViewModel::class.java
            )
        }
    }
}
