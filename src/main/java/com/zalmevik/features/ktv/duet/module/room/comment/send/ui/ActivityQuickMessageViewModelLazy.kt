/*
 * Supplies the DuetRoomMainViewModel from the host activity's ViewModelProvider, with the given
 * factory when it is non-null and the default one otherwise, so repeated calls and sibling
 * fragments get the same instance.
 */
package com.zalmevik.features.ktv.duet.module.room.comment.send.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.zalmevik.features.ktv.duet.module.room.main.viewmodel.DuetRoomMainViewModel

/**
 * Activity-scoped DuetRoomMainViewModel shared with the room. requireActivity throws if invoked before
 * attach.
 */
internal class ActivityQuickMessageViewModelLazy(
    private val factory: ViewModelProvider.Factory?,
    private val fragment: Fragment
) : () -> DuetRoomMainViewModel {

    override fun invoke(): DuetRoomMainViewModel {
        factory?.let {
            return ViewModelProvider(fragment.requireActivity(), it).get(DuetRoomMainViewModel::class.java)
        } ?: return ViewModelProvider(fragment.requireActivity()).get(DuetRoomMainViewModel::class.java)
    }
}
