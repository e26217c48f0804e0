/*
 * Supplies the EvvaNixViewModel that LiveCybeVioScreenFragment writes its margin into; scoping it
 * to the live room fragment or the activity lets the value outlive the calling fragment's view.
 */
package com.kwai.hisense.live.module.room.playmode.seeksoulmate.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.kwai.hisense.live.component.room.IxreNixManager
import evvanix.EvvaNixViewModel
import app.liveroom.ext.LiveRoomOwnerHelper

/**
 * Lazy factory for EvvaNixViewModel. It takes the room player's instance first, then the live
 * room fragment's store, then the activity's.
 */
class UserStateViewModelInitializer(
    private val fragment: Fragment,
    private val factory: ViewModelProvider.Factory?
) : Function0<ViewModel> {

    override fun invoke(): ViewModel {
        IxreNixManager.getInstance().player?.findViewModel(EvvaNixViewModel::class.java)?.let {
            return it as EvvaNixViewModel
        }
        // A null result from the live room lookup is the only case that falls through to the
        // activity's store.
        var owner: ViewModelStoreOwner? = LiveRoomOwnerHelper.resolveLiveRoomFragment(fragment)
        if (owner == null) {
            owner = fragment.requireActivity()
        }
        LiveRoomOwnerHelper.reportOwnerFallback(fragment, owner)
        // The factory is only used when this instance is first created in that owner's store;
        // later calls return the stored one.
        return if (factory != null) {
            ViewModelProvider(owner, factory).get(EvvaNixViewModel::class.java)
        } else {
            ViewModelProvider(owner).get(EvvaNixViewModel::class.java)
        }
    }
}
