package com.kwai.hisense.live.module.room.usercard.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.module.room.usercard.viewmodel.UserCardViewModel

internal class ViewModelInitializer(private val factory: ViewModelProvider.Factory?, private val fragment: Fragment) :
        Function0<UserCardViewModel>{
    override fun invoke(): UserCardViewModel {
        // The factory is used only when the player has no instance to give.
        return IxreNixManager.getInstance().getPlayer()?.findViewModel(UserCardViewModel::class.java) as UserCardViewModel?
                ?: if(factory == null) {
                    ViewModelProvider(fragment).get(UserCardViewModel::class.java)
                } else {
                    ViewModelProvider(fragment, factory).get(UserCardViewModel::class.java)
                }
    }
}
