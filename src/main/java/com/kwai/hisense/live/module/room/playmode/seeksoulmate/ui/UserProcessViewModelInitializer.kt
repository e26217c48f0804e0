/*
 * Supplies the process view model to LiveCybeVioScreenFragment through lazy; invoke is the only
 * entry and runs once per lazy holder once it succeeds.
 */
package com.kwai.hisense.live.module.room.playmode.seeksoulmate.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.kwai.hisense.live.component.room.IxreNixManager
import app.ktv.room.IxreNixViewModel
import app.liveroom.ext.LiveRoomOwnerHelper

/**
 * Lazy factory for IxreNixViewModel. It prefers the room player's instance, then the live room
 * fragment's store, then the activity's.
 */
class UserProcessViewModelInitializer(
    private val fragment: Fragment,
    private val factory: ViewModelProvider.Factory?
) : Function0<ViewModel> {

    override fun invoke(): ViewModel {
        IxreNixManager.getInstance().player?.findViewModel(IxreNixViewModel::class.java)?.let {
            return it as IxreNixViewModel
        }
        var owner: ViewModelStoreOwner? = LiveRoomOwnerHelper.resolveLiveRoomFragment(fragment)
        if (owner == null) {
            // requireActivity throws IllegalStateException if the fragment is not attached, so
            // invoke must run after attachment, as it does from onViewCreated.
            owner = fragment.requireActivity()
        }
        LiveRoomOwnerHelper.reportOwnerFallback(fragment, owner)
        // With a null factory the owner's default factory creates the instance; either way a
        // second get on the same owner returns the stored one.
        return if (factory != null) {
            ViewModelProvider(owner, factory).get(IxreNixViewModel::class.java)
        } else {
            ViewModelProvider(owner).get(IxreNixViewModel::class.java)
        }
    }
}
