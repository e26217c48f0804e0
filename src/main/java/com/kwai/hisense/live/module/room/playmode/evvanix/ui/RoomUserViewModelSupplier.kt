/*
 * Despite its name, it returns an IxreNixViewModel from invoke, trying a PatchProxy result first,
 * then the room player's instance. Otherwise it uses the live room fragment or the activity as
 * owner and reports that fallback. For the same fragment it yields the same instance as
 * IxreNixViewModelSupplier, since both look up the same class in the same order.
 */
package com.kwai.hisense.live.module.room.playmode.evvanix.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import app.liveroom.ext.LiveRoomOwnerHelper
import app.live.krn.IxreNixViewModel

/**
 * Supplies the IxreNixViewModel. It reuses the room player's instance when one exists, otherwise
 * scopes a new one.
 */
class RoomUserViewModelSupplier(private val fragment: Fragment, private val factory: ViewModelProvider.Factory?) : kotlin.Function0<ViewModel> {    override fun invoke(): ViewModel {
        val applyResult =
            PatchProxy.apply(null, this@RoomUserViewModelSupplier, RoomUserViewModelSupplier::class.java, "1")
        if (applyResult != PatchProxyResult::class.java) {
            return applyResult as ViewModel
        }

        val roomViewModel = IxreNixManager.getInstance().player?.findViewModel(IxreNixViewModel::class.java)
        if (roomViewModel != null) return roomViewModel

        // requireActivity throws if the fragment is detached, so the activity fallback needs an
        // attached fragment.
        val owner = LiveRoomOwnerHelper.resolveLiveRoomFragment(fragment) ?: fragment.requireActivity()
        LiveRoomOwnerHelper.reportOwnerFallback(fragment, owner)

        // Only the first lookup on an owner creates the model. Later calls get the stored one,
        // whichever factory is passed.
        return if (factory == null) {
            ViewModelProvider(owner).get(IxreNixViewModel::class.java)
        } else {
            ViewModelProvider(owner, factory).get(IxreNixViewModel::class.java)
        }
    }
}
