package com.zalmevik.features.ktv.duet.module.room.comment.send.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.comment.send.TextViewModel

/**
 * Scoped to the host activity, so every fragment there shares one TextViewModel.
 * requireActivity throws before attach.
 */
internal class ActivityInputViewModelLazy(
    private val factory: ViewModelProvider.Factory?,
    private val fragment: Fragment
) : () -> TextViewModel {

    override fun invoke(): TextViewModel {
        factory?.let {
            return ViewModelProvider(fragment.requireActivity(), it).get(TextViewModel::class.java)
        } ?: return ViewModelProvider(fragment.requireActivity()).get(TextViewModel::class.java)
    }
}
