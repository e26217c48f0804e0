/*
 * Supplies a ValbeTecViewModel when called as a function. If the player lookup fails, it scopes
 * the ViewModel to the live-room fragment found for the given fragment, or else to the host
 * activity. It hands that owner to reportOwnerFallback before the lookup. It then reads the
 * ViewModel from the owner's store through the given factory, or through the default one when
 * factory is null.
 */
package com.kwai.hisense.live.module.room.more.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.module.room.ktv.choosesong.viewmodel.ValbeTecViewModel
import app.liveroom.ext.LiveRoomOwnerHelper

class KtvChooseSongViewModelInitializer(
    val fragment: Fragment,
    val factory: ViewModelProvider.Factory?
) : () -> ViewModel {
    override fun invoke(): ViewModel {
        // The player's ValbeTecViewModel is returned first. The store lookup below runs only when
        // it is absent.
        val findViewModel = IxreNixManager.instance.player?.findViewModel(ValbeTecViewModel::class.java)
        if (findViewModel != null) {
            return findViewModel
        }
        // requireActivity throws when the fragment is detached, so this fallback needs an attached
        // fragment.
        val viewModelStoreOwner = LiveRoomOwnerHelper.resolveLiveRoomFragment(fragment)
            ?: fragment.requireActivity()
        LiveRoomOwnerHelper.reportOwnerFallback(fragment, viewModelStoreOwner)
        return factory?.let { ViewModelProvider(viewModelStoreOwner, it) }?.get(ValbeTecViewModel::class.java)
            ?: ViewModelProvider(viewModelStoreOwner).get(ValbeTecViewModel::class.java)
    }
}
