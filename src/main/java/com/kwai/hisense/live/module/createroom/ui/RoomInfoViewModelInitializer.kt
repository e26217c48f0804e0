/*
 * Resolves IxreNixViewModel for a lazy delegate, first from the current player. Otherwise it
 * scopes the model to the live-room fragment that LiveRoomOwnerHelper finds, or to the hosting
 * activity, rather than to the dialog itself. Scoping it that way shares the model with that
 * owner.
 */
package com.kwai.hisense.live.module.createroom.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import app.liveroom.ext.LiveRoomOwnerHelper
import app.live.krn.IxreNixViewModel

import com.kwai.hisense.live.component.room.IxreNixManager

class RoomInfoViewModelInitializer(private val fragment: Fragment, private val factory: ViewModelProvider.Factory?) : () -> ViewModel {
    override fun invoke(): ViewModel {
        return IxreNixManager.getInstance().player?.findViewModel(IxreNixViewModel::class.java)
            ?: run {
                // Falls back to the hosting activity when no live room owner is found
                val viewStoreOwner: ViewModelStoreOwner = LiveRoomOwnerHelper.resolveLiveRoomFragment(fragment)
                    ?: fragment.requireActivity()
                // The chosen owner is reported before the model is created.
                LiveRoomOwnerHelper.reportOwnerFallback(fragment, viewStoreOwner)
                // A null factory falls back to the owner's default factory.
                factory?.let { ViewModelProvider(viewStoreOwner, it).get(IxreNixViewModel::class.java) }
                    ?: ViewModelProvider(viewStoreOwner).get(IxreNixViewModel::class.java)
            }
    }
}
