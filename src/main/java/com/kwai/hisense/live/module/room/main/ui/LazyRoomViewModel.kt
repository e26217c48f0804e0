/*
 * Produces a RoomViewModel on invoke. It reuses the IxreNixManager player's registered instance,
 * or else asks ViewModelProvider, optionally with the given factory, scoped to the live-room
 * fragment or the activity.
 */
package com.kwai.hisense.live.module.room.main.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.kwai.hisense.live.component.room.IxreNixManager
import ir0.RoomViewModel
import app.liveroom.ext.LiveRoomOwnerHelper

class LazyRoomViewModel(private val fragment: Fragment, private val factory: ViewModelProvider.Factory?) : Function0<ViewModel> {
    override fun invoke(): ViewModel {
        return IxreNixManager.getInstance().player?.findViewModel(RoomViewModel::class.java)?.let {
            return@invoke it as RoomViewModel
        } ?: run {
            var owner: ViewModelStoreOwner = LiveRoomOwnerHelper.resolveLiveRoomFragment(fragment) ?: run {
                fragment.requireActivity()
            }
            // Runs before the provider lookup on every fallback call, receiving the chosen owner
            // whether it is the live-room fragment or the activity.
            LiveRoomOwnerHelper.reportOwnerFallback(fragment, owner)
            return@run factory?.let {
                ViewModelProvider(owner, it)[RoomViewModel::class.java]
            } ?: kotlin.run {
                ViewModelProvider(owner)[RoomViewModel::class.java]
            }
        }
    }
}
