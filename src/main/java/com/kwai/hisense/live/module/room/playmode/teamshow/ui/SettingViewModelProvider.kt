/*
 * Resolves TeamShowSettingViewModel on demand: the player held by IxreNixManager is asked first,
 * and only when it returns null is the view model taken from the fragment's own ViewModelProvider,
 * using the factory only if one was given.
 */
package com.kwai.hisense.live.module.room.playmode.teamshow.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.kwai.hisense.live.component.room.IxreNixManager

import teamshow.TeamShowSettingViewModel

class SettingViewModelProvider(private val factory: ViewModelProvider.Factory?, private val fragment: Fragment) : () -> TeamShowSettingViewModel {

    override fun invoke(): TeamShowSettingViewModel {
        return IxreNixManager.getInstance().player?.findViewModel(TeamShowSettingViewModel::class.java) ?:
        if (factory == null) ViewModelProvider(fragment).get(TeamShowSettingViewModel::class.java)
        else ViewModelProvider(fragment, factory).get(TeamShowSettingViewModel::class.java)
    }
}
