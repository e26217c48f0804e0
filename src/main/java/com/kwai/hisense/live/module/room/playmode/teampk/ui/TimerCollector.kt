/*
 * Provides a TeamPkViewModel when invoked. It reuses the current IxreNixManager player's instance
 * if one is found, and only otherwise asks a ViewModelProvider on the live-room fragment or the
 * activity.
 */
package com.kwai.hisense.live.module.room.playmode.teampk.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import app.pk.viewmodel.TeamPkViewModel
import app.liveroom.ext.LiveRoomOwnerHelper

import com.kwai.hisense.live.component.room.IxreNixManager

class TimerCollector(
    private val fragment: Fragment,
    private val factory: ViewModelProvider.Factory?
): Function0<ViewModel> {
    override fun invoke(): ViewModel {
        (IxreNixManager.getInstance().getPlayer()?.findViewModel(TeamPkViewModel::class.java))?.let { return it }

        // The activity is used only when no live-room fragment resolves, and the two owners keep
        // separate instances.
        val owner = LiveRoomOwnerHelper.resolveLiveRoomFragment(fragment) ?: fragment.requireActivity()
        LiveRoomOwnerHelper.reportOwnerFallback(fragment, owner)
        return if (factory == null) ViewModelProvider(owner).get(TeamPkViewModel::class.java) else ViewModelProvider(owner, factory).get(TeamPkViewModel::class.java)
    }
}
