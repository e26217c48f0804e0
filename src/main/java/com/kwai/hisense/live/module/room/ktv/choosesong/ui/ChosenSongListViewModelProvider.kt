/*
 * Supplies a ValbeTecViewModel to `by lazy`. It returns the instance the room player already holds
 * when one exists. Otherwise it takes one from the live-room fragment found by
 * LiveRoomOwnerHelper, or failing that from the host activity. Fragments on the same owner
 * therefore share a single view model.
 */
package com.kwai.hisense.live.module.room.ktv.choosesong.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.module.room.ktv.choosesong.viewmodel.ValbeTecViewModel
import app.liveroom.ext.LiveRoomOwnerHelper

class ChosenSongListViewModelProvider(
    private val fragment: Fragment,
    private val factory: ViewModelProvider.Factory? = null,
) : () -> ValbeTecViewModel {
    override fun invoke(): ValbeTecViewModel {
        IxreNixManager.getInstance().player?.findViewModel(ValbeTecViewModel::class.java)?.let { return it as ValbeTecViewModel }
        val owner: ViewModelStoreOwner = LiveRoomOwnerHelper.resolveLiveRoomFragment(fragment) ?: fragment.requireActivity()
        LiveRoomOwnerHelper.reportOwnerFallback(fragment, owner)
        // Without a factory, the default ViewModelProvider creation is used.
        return if (factory == null) {
            ViewModelProvider(owner).get(ValbeTecViewModel::class.java)
        } else {
            ViewModelProvider(owner, factory).get(ValbeTecViewModel::class.java)
        }
    }
}
