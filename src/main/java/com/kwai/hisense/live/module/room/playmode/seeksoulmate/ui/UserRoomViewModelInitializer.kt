/*
 * Supplies the app.live.krn IxreNixViewModel whose room id LiveCybeVioScreenFragment forwards to
 * the CybeVio view model, resolved once through lazy.
 */
package com.kwai.hisense.live.module.room.playmode.seeksoulmate.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.kwai.hisense.live.component.room.IxreNixManager
import app.liveroom.ext.LiveRoomOwnerHelper
import app.live.krn.IxreNixViewModel

/**
 * Lazy factory for IxreNixViewModel. It reuses the room player's instance when present, otherwise
 * scopes to the live room fragment or the activity.
 */
class UserRoomViewModelInitializer(
    private val fragment: Fragment,
    private val factory: ViewModelProvider.Factory?
) : Function0<ViewModel> {

    override fun invoke(): ViewModel {
        IxreNixManager.getInstance().player?.findViewModel(IxreNixViewModel::class.java)?.let {
            // Returning the player's instance skips the owner lookup and reportOwnerFallback
            // entirely; the cast throws ClassCastException on any other type.
            return it as IxreNixViewModel
        }
        var owner: ViewModelStoreOwner? = LiveRoomOwnerHelper.resolveLiveRoomFragment(fragment)
        if (owner == null) {
            owner = fragment.requireActivity()
        }
        LiveRoomOwnerHelper.reportOwnerFallback(fragment, owner)
        // Both branches key the instance by class, so the room and process initializers never
        // share one despite the same simple name.
        return if (factory != null) {
            ViewModelProvider(owner, factory).get(IxreNixViewModel::class.java)
        } else {
            ViewModelProvider(owner).get(IxreNixViewModel::class.java)
        }
    }
}
