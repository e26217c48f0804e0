/*
 * Supplies a KtvBattleViewModel as a lazy initializer. It returns the one the room player already
 * holds. Otherwise it gets one from the live room fragment's store, or the activity's if none
 * resolves, and reports which owner was used.
 */
package com.kwai.hisense.live.module.room.playmode.ralravex.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.ralravex.KtvBattleViewModel
import app.liveroom.ext.LiveRoomOwnerHelper
import com.kwai.hisense.live.component.room.IxreNixManager

class BattleRecoSettingViewModelFactory(private val fragment: Fragment, private val factory: ViewModelProvider.Factory?) : () -> ViewModel {
    override fun invoke(): ViewModel {
        val find = IxreNixManager.getInstance().getPlayer()?.findViewModel(KtvBattleViewModel::class.java)
        if (find != null) {
            return find as KtvBattleViewModel
        }
        val owner: ViewModelStoreOwner = LiveRoomOwnerHelper.resolveLiveRoomFragment(fragment) ?: fragment.requireActivity()
        LiveRoomOwnerHelper.reportOwnerFallback(fragment, owner)
        // No factory is passed here, so the provider creates the model its default way; the same
        // owner hands back the same instance on later calls.
        return if (factory == null) {
            ViewModelProvider(owner).get(KtvBattleViewModel::class.java)
        } else {
            ViewModelProvider(owner, factory).get(KtvBattleViewModel::class.java)
        }
    }
}
