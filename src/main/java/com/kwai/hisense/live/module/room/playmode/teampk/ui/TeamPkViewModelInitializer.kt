package com.kwai.hisense.live.module.room.playmode.teampk.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.liveroom.ext.LiveRoomOwnerHelper
import app.pk.viewmodel.TeamPkViewModel
import com.kwai.hisense.live.component.room.IxreNixManager

/**
 * Unlike the vote ViewModel, the fallback is scoped to the live room fragment or the activity, so
 * other screens under that owner share this state.
 */
class TeamPkViewModelInitializer(
    private val fragment: Fragment,
    private val factory: ViewModelProvider.Factory?
) : () -> TeamPkViewModel {
    override fun invoke(): TeamPkViewModel {
        // Reuse the instance held by the room player when there is one
        val vm = IxreNixManager.getInstance().player?.findViewModel(TeamPkViewModel::class.java)
        if (vm != null) {
            return vm
        }
        // Scope to the live room owner, falling back to the hosting activity
        val owner: ViewModelStoreOwner =
            LiveRoomOwnerHelper.resolveLiveRoomFragment(fragment) ?: fragment.requireActivity()
        // Called whenever the player holds no instance, whichever owner was resolved.
        LiveRoomOwnerHelper.reportOwnerFallback(fragment, owner)
        return when {
            factory == null -> ViewModelProvider(owner).get(TeamPkViewModel::class.java)
            else -> ViewModelProvider(owner, factory).get(TeamPkViewModel::class.java)
        }
    }
}
