package com.kwai.hisense.live.module.room.playmode.seeksoulmate.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.kwai.hisense.live.component.room.IxreNixManager
import app.liveroom.ext.LiveRoomOwnerHelper
import cybevio.viewmodel.CybeVioViewModel

/**
 * Lazy factory for CybeVioViewModel. It reuses the instance held by the room player, else scopes
 * one to the live room fragment, else to the activity.
 */
class UserCybeVioViewModelInitializer(
    private val fragment: Fragment,
    private val factory: ViewModelProvider.Factory?
) : Function0<ViewModel> {

    override fun invoke(): ViewModel {
        IxreNixManager.getInstance().player?.findViewModel(CybeVioViewModel::class.java)?.let {
            return it as CybeVioViewModel
        }
        // requireActivity throws if the fragment is detached, so the lazy value must not be read
        // before attachment.
        var owner: ViewModelStoreOwner? = LiveRoomOwnerHelper.resolveLiveRoomFragment(fragment)
        if (owner == null) {
            owner = fragment.requireActivity()
        }
        LiveRoomOwnerHelper.reportOwnerFallback(fragment, owner)
        // A null factory means ViewModelProvider's default factory is used.
        return if (factory != null) {
            ViewModelProvider(owner, factory).get(CybeVioViewModel::class.java)
        } else {
            ViewModelProvider(owner).get(CybeVioViewModel::class.java)
        }
    }
}
