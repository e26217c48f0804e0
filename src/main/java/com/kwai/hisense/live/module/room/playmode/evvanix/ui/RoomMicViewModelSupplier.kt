/*
 * Returns the RoomMicViewModel from invoke. It checks a PatchProxy result, then the room player's
 * instance. Otherwise it scopes the model to the live room fragment or the activity and reports
 * that fallback through LiveRoomOwnerHelper.
 */
package com.kwai.hisense.live.module.room.playmode.evvanix.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import roommic.RoomMicViewModel
import app.liveroom.ext.LiveRoomOwnerHelper

class RoomMicViewModelSupplier(private val fragment: Fragment, private val factory: ViewModelProvider.Factory?) : kotlin.Function0<ViewModel> {    override fun invoke(): ViewModel {
        val applyResult =
            PatchProxy.apply(null, this@RoomMicViewModelSupplier, RoomMicViewModelSupplier::class.java, "1")
        if (applyResult != PatchProxyResult::class.java) {
            return applyResult as ViewModel
        }

        // A model found on the player is returned as is, without touching the fragment or the
        // factory.
        val roomViewModel = IxreNixManager.getInstance().player?.findViewModel(RoomMicViewModel::class.java)
        if (roomViewModel != null) return roomViewModel

        val owner = LiveRoomOwnerHelper.resolveLiveRoomFragment(fragment) ?: fragment.requireActivity()
        LiveRoomOwnerHelper.reportOwnerFallback(fragment, owner)

        // ViewModelProvider.get keeps one instance per owner and class, so repeated calls on one
        // owner return the same model.
        return if (factory == null) {
            ViewModelProvider(owner).get(RoomMicViewModel::class.java)
        } else {
            ViewModelProvider(owner, factory).get(RoomMicViewModel::class.java)
        }
    }
}
