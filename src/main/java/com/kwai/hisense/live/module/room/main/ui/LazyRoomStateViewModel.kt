/*
 * Produces a RoomStateViewModel on invoke. It takes the one registered with the IxreNixManager
 * player if present, and otherwise obtains it from ViewModelProvider on the live-room fragment or
 * the activity.
 */
package com.kwai.hisense.live.module.room.main.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.kwai.hisense.live.component.room.IxreNixManager
import app.mv.edit.RoomStateViewModel
import app.liveroom.ext.LiveRoomOwnerHelper

class LazyRoomStateViewModel(private val fragment: Fragment, private val factory: ViewModelProvider.Factory?) : Function0<ViewModel> {
    override fun invoke(): ViewModel {
        return IxreNixManager.getInstance().player?.findViewModel(RoomStateViewModel::class.java)?.let {
            return@invoke it as RoomStateViewModel
        } ?: run {
            // Reached only when resolveLiveRoomFragment returns null; it throws
            // IllegalStateException if the fragment is not attached to an activity.
            var owner: ViewModelStoreOwner = LiveRoomOwnerHelper.resolveLiveRoomFragment(fragment) ?: run {
                fragment.requireActivity()
            }
            LiveRoomOwnerHelper.reportOwnerFallback(fragment, owner)
            return@run factory?.let {
                ViewModelProvider(owner, it)[RoomStateViewModel::class.java]
            } ?: kotlin.run {
                ViewModelProvider(owner)[RoomStateViewModel::class.java]
            }
        }
    }
}
