/*
 * Produces a RoomFeatureViewModel on invoke. An instance registered with the IxreNixManager player
 * wins; otherwise ViewModelProvider creates or returns the one held by the live-room fragment, or
 * by the activity when no such fragment resolves.
 */
package com.kwai.hisense.live.module.room.main.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.kwai.hisense.live.component.room.IxreNixManager
import in0.RoomFeatureViewModel
import app.liveroom.ext.LiveRoomOwnerHelper

class LazyRoomFeatureViewModel(private val fragment: Fragment, private val factory: ViewModelProvider.Factory?) : Function0<ViewModel> {
    override fun invoke(): ViewModel {
        // Falls through to run when the player is null or the lookup returns null; a non-null
        // result of another type throws ClassCastException.
        return IxreNixManager.getInstance().player?.findViewModel(RoomFeatureViewModel::class.java)?.let {
            return@invoke it as RoomFeatureViewModel
        } ?: run {
            var owner: ViewModelStoreOwner = LiveRoomOwnerHelper.resolveLiveRoomFragment(fragment) ?: run {
                fragment.requireActivity()
            }
            LiveRoomOwnerHelper.reportOwnerFallback(fragment, owner)
            return@run factory?.let {
                ViewModelProvider(owner, it)[RoomFeatureViewModel::class.java]
            } ?: kotlin.run {
                ViewModelProvider(owner)[RoomFeatureViewModel::class.java]
            }
        }
    }
}
