/*
 * Resolves TeamShowViewModel on demand: the player held by IxreNixManager is asked first. When it
 * returns null, the owner is the live-room fragment found by LiveRoomOwnerHelper, or the hosting
 * activity when none is found, so callers resolving to the same owner get the same instance.
 */
package com.kwai.hisense.live.module.room.playmode.teamshow.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.kwai.hisense.live.component.room.IxreNixManager

import teamshow.TeamShowViewModel

import app.liveroom.ext.LiveRoomOwnerHelper

class TeamShowViewModelProvider(private val fragment: Fragment, private val factory: ViewModelProvider.Factory?) : () -> TeamShowViewModel {

    override fun invoke(): TeamShowViewModel {
        return IxreNixManager.getInstance().player?.findViewModel(TeamShowViewModel::class.java) ?: (LiveRoomOwnerHelper.resolveLiveRoomFragment(fragment) ?: fragment.requireActivity()).also {
            // The report runs with whichever owner was picked, including a found live-room
            // fragment, not only the activity fallback.
            LiveRoomOwnerHelper.reportOwnerFallback(fragment, it)
        }.let {
            if (factory == null) ViewModelProvider(it).get(TeamShowViewModel::class.java)
            else ViewModelProvider(it, factory).get(TeamShowViewModel::class.java)
        }
    }
}
