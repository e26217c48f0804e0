/*
 * Produces a RoomInfoViewModel on invoke. It prefers the instance the IxreNixManager player
 * already holds, then falls back to ViewModelProvider on the live-room fragment, or on the
 * activity when that fragment cannot be resolved.
 */
package com.kwai.hisense.live.module.room.main.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.kwai.hisense.live.component.room.IxreNixManager
import app.room.viewmodel.RoomInfoViewModel
import app.liveroom.ext.LiveRoomOwnerHelper

class LazyRoomInfoViewModel(private val fragment: Fragment, private val factory: ViewModelProvider.Factory?) : Function0<ViewModel> {
    override fun invoke(): ViewModel {
        return IxreNixManager.getInstance().player?.findViewModel(RoomInfoViewModel::class.java)?.let {
            return@invoke it as RoomInfoViewModel
        } ?: run {
            var owner: ViewModelStoreOwner = LiveRoomOwnerHelper.resolveLiveRoomFragment(fragment) ?: run {
                fragment.requireActivity()
            }
            LiveRoomOwnerHelper.reportOwnerFallback(fragment, owner)
            // With a null factory, the owner's default factory is used; the owner's ViewModelStore
            // caches by class, so repeat calls on one owner return the same instance.
            return@run factory?.let {
                ViewModelProvider(owner, it)[RoomInfoViewModel::class.java]
            } ?: kotlin.run {
                ViewModelProvider(owner)[RoomInfoViewModel::class.java]
            }
        }
    }
}
