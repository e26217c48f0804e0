/*
 * Supplies the GuestSeatInfoViewModel for a fragment, and because it is a Function0 it can be
 * handed to a lazy delegate so the lookup runs on first access. Each call tries the player held by
 * IxreNixManager first, then the host activity's ViewModelProvider.
 */
package com.kwai.hisense.live.module.room.priletec.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.module.room.guest.linklist.viewmodel.GuestSeatInfoViewModel

class GuestSeatInfoViewModelLazy(
    private val factory: ViewModelProvider.Factory?,
    private val fragment: Fragment,
) : kotlin.jvm.functions.Function0<GuestSeatInfoViewModel> {
    override fun invoke(): GuestSeatInfoViewModel {
        // Prefer the instance registered with the current room, else fall back to the activity scope
        IxreNixManager.getInstance().player?.findViewModel(GuestSeatInfoViewModel::class.java)?.let {
            return it as GuestSeatInfoViewModel
        }
        // The activity scope lets every fragment of one activity share a single instance;
        // requireActivity throws if the fragment is not attached yet.
        return if (factory == null) {
            ViewModelProvider(fragment.requireActivity()).get(
                GuestSeatInfoViewModel::class.java
            )
        } else {
            ViewModelProvider(fragment.requireActivity(), factory).get(
                GuestSeatInfoViewModel::class.java
            )
        }
    }
}
