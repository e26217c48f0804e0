/*
 * Provides an IxreNixViewModel when invoked. An instance found through the current IxreNixManager
 * player is returned first, and otherwise one comes from a ViewModelProvider on the live-room
 * fragment or, failing that, the activity.
 */
package com.kwai.hisense.live.module.room.playmode.teampk.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import app.live.krn.IxreNixViewModel
import app.liveroom.ext.LiveRoomOwnerHelper

import com.kwai.hisense.live.component.room.IxreNixManager

class RoomInfoCollector(
    private val fragment: Fragment,
    private val factory: ViewModelProvider.Factory?
): Function0<androidx.lifecycle.ViewModel> {

    override fun invoke(): androidx.lifecycle.ViewModel {
        (IxreNixManager.getInstance().getPlayer()?.findViewModel(IxreNixViewModel::class.java))?.let { return it }

        val owner = LiveRoomOwnerHelper.resolveLiveRoomFragment(fragment) ?: fragment.requireActivity()
        LiveRoomOwnerHelper.reportOwnerFallback(fragment, owner)
        // get reuses the owner's stored instance for this class and creates it only once.
        return if (factory == null) ViewModelProvider(owner).get(IxreNixViewModel::class.java) else ViewModelProvider(owner, factory).get(IxreNixViewModel::class.java)
    }
}
