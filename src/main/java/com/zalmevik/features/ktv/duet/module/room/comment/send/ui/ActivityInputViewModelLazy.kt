package com.zalmevik.features.ktv.duet.module.room.comment.send.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import ktv.duet.viewmodel.SharedTextViewModel

/**
 * Scoped to the host activity, so every fragment there shares one SharedTextViewModel.
 * requireActivity throws before attach.
 */
internal class ActivityInputViewModelLazy(
    private val factory: ViewModelProvider.Factory?,
    private val fragment: Fragment
) : () -> SharedTextViewModel {

    override fun invoke(): SharedTextViewModel {
        factory?.let {
            return ViewModelProvider(fragment.requireActivity(), it).get(SharedTextViewModel::class.java)
        } ?: return ViewModelProvider(fragment.requireActivity()).get(SharedTextViewModel::class.java)
    }
}
