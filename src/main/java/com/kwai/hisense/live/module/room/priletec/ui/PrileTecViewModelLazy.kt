/*
 * Gives a fragment its PrileTecViewModel through a Function0, so it can be used as a lazy
 * initializer. A model found on the IxreNixManager player is returned first; otherwise the host
 * activity's store supplies one.
 */
package com.kwai.hisense.live.module.room.priletec.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.kwai.hisense.live.component.room.IxreNixManager
import priletec.PrileTecViewModel

class PrileTecViewModelLazy(
    private val factory: ViewModelProvider.Factory?,
    private val fragment: Fragment,
) : kotlin.jvm.functions.Function0<PrileTecViewModel> {
    override fun invoke(): PrileTecViewModel {
        // Prefer the instance registered with the current room, else fall back to the activity scope
        IxreNixManager.getInstance().player?.findViewModel(PrileTecViewModel::class.java)?.let {
            return it as PrileTecViewModel
        }
        // Since the scope is the activity, this must run while the fragment is attached, or
        // requireActivity throws.
        return if (factory == null) {
            ViewModelProvider(fragment.requireActivity()).get(
                PrileTecViewModel::class.java
            )
        } else {
            ViewModelProvider(fragment.requireActivity(), factory).get(
                PrileTecViewModel::class.java
            )
        }
    }
}
