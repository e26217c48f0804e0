/*
 * Supplies view models lazily. ViewModelInitializer prefers the UserCardViewModel held by the
 * current room player and falls back to one scoped to the given fragment.
 * GiftRoomViewModelInitializer scopes a GiftRoomViewModel to the activity and returns null once
 * that activity is finishing or destroyed.
 */
package com.kwai.hisense.live.module.room.usercard.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.module.room.usercard.viewmodel.UserCardViewModel
import androidx.fragment.app.FragmentActivity
import com.kwai.hisense.live.module.room.usercard.viewmodel.GiftRoomViewModel

internal class ViewModelInitializer(private val factory: ViewModelProvider.Factory?, private val fragment: Fragment) :
        Function0<UserCardViewModel>{
    override fun invoke(): UserCardViewModel {
        // A missing player or a null lookup falls through the elvis to a fragment-scoped instance.
        return IxreNixManager.getInstance().getPlayer()?.findViewModel(UserCardViewModel::class.java) as UserCardViewModel?
                ?: if(factory == null) {
                    ViewModelProvider(fragment).get(UserCardViewModel::class.java)
                } else {
                    ViewModelProvider(fragment, factory).get(UserCardViewModel::class.java)
                }
    }
}

class GiftRoomViewModelInitializer(private val activity: FragmentActivity,
                           private val factory: ViewModelProvider.Factory?) : (() -> GiftRoomViewModel?) {

    override operator fun invoke(): GiftRoomViewModel? {
        // No view model is created for an activity that is closing, so callers must handle null.
        val viewModel = if (!activity.isFinishing && !activity.isDestroyed) {
            if(factory == null) {
                ViewModelProvider(activity).get(GiftRoomViewModel::class.java)
            }else {
                ViewModelProvider(activity, factory).get(GiftRoomViewModel::class.java)
            }
        }else {
            null
        }
        return viewModel
    }
}
