/*
 * Returns the GuestListViewModel from invoke. A patched result wins, then the room player's
 * instance. Otherwise the model is scoped to the live room fragment, falling back to the activity,
 * and that choice is reported to LiveRoomOwnerHelper.
 */
package com.kwai.hisense.live.module.room.playmode.evvanix.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import guestlist.GuestListViewModel
import app.liveroom.ext.LiveRoomOwnerHelper

class GuestListViewModelSupplier(private val fragment: Fragment, private val factory: ViewModelProvider.Factory?) : kotlin.Function0<ViewModel> {    override fun invoke(): ViewModel {
        // Any value other than the PatchProxyResult class object is cast to ViewModel and returned
        // unchanged.
        val applyResult =
            PatchProxy.apply(null, this@GuestListViewModelSupplier, GuestListViewModelSupplier::class.java, "1")
        if (applyResult != PatchProxyResult::class.java) {
            return applyResult as ViewModel
        }

        val roomViewModel = IxreNixManager.getInstance().player?.findViewModel(GuestListViewModel::class.java)
        if (roomViewModel != null) return roomViewModel

        // requireActivity throws when the fragment is detached, so only the live room fragment
        // path works without an activity.
        val owner = LiveRoomOwnerHelper.resolveLiveRoomFragment(fragment) ?: fragment.requireActivity()
        LiveRoomOwnerHelper.reportOwnerFallback(fragment, owner)

        return if (factory == null) {
            ViewModelProvider(owner).get(GuestListViewModel::class.java)
        } else {
            ViewModelProvider(owner, factory).get(GuestListViewModel::class.java)
        }
    }
}
