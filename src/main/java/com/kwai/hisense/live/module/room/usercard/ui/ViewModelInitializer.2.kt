package com.kwai.hisense.live.module.room.usercard.ui

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.kwai.hisense.live.module.room.usercard.viewmodel.GiftRoomViewModel

/**
 * Used as a lazy initializer; yields no ViewModel for an activity that is finishing or destroyed.
 */
class ViewModelInitializer(private val activity: FragmentActivity,
                           private val factory: ViewModelProvider.Factory?) : (() -> GiftRoomViewModel?) {

    override operator fun invoke(): GiftRoomViewModel? {
        val viewModel = if (!activity.isFinishing && !activity.isDestroyed) {
            // Without a factory the default provider creates the ViewModel.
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
