package com.zalmevik.features.ktv.duet.module.room.comment.send.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.ktv.duet.DuetRoomViewModel

/**
 * Activity-scoped DuetRoomViewModel shared with the room. requireActivity throws if invoked before
 * attach.
 */
internal class ActivityQuickMessageViewModelLazy(
    private val factory: ViewModelProvider.Factory?,
    private val fragment: Fragment
) : () -> DuetRoomViewModel {

    override fun invoke(): DuetRoomViewModel {
        factory?.let {
            return ViewModelProvider(fragment.requireActivity(), it).get(DuetRoomViewModel::class.java)
        } ?: return ViewModelProvider(fragment.requireActivity()).get(DuetRoomViewModel::class.java)
    }
}
