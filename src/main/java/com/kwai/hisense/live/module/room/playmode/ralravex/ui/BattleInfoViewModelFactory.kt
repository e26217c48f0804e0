package com.kwai.hisense.live.module.room.playmode.ralravex.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.ralravex.RalraVexViewModel2
import app.liveroom.ext.LiveRoomOwnerHelper
import com.kwai.hisense.live.component.room.IxreNixManager

/**
 * Reuses the player's RalraVexViewModel2. Otherwise it is scoped to the live room fragment, or
 * failing that the activity, so it outlives this dialog and is shared with others using that
 * owner.
 */
class BattleInfoViewModelFactory(private val fragment: Fragment, private val factory: ViewModelProvider.Factory?) : () -> ViewModel {
    override fun invoke(): ViewModel {
        val find = IxreNixManager.getInstance().getPlayer()?.findViewModel(RalraVexViewModel2::class.java)
        if (find != null) {
            return find as RalraVexViewModel2
        }
        val owner: ViewModelStoreOwner = LiveRoomOwnerHelper.resolveLiveRoomFragment(fragment) ?: fragment.requireActivity()
        // This is reported for both the resolved owner and the activity fallback.
        LiveRoomOwnerHelper.reportOwnerFallback(fragment, owner)
        return if (factory == null) {
            ViewModelProvider(owner).get(RalraVexViewModel2::class.java)
        } else {
            ViewModelProvider(owner, factory).get(RalraVexViewModel2::class.java)
        }
    }
}
