package com.zalmevik.features.ktv.duet.module.room.comment.send.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import ktv.duet.viewmodel.DuetCommentViewModel

/**
 * Lazy provider of a DuetCommentViewModel scoped to the fragment. A null factory uses the default
 * one.
 */
internal class FragmentViewModelLazy(
    private val factory: ViewModelProvider.Factory?,
    private val fragment: Fragment
) : () -> DuetCommentViewModel {

    override fun invoke(): DuetCommentViewModel {
        factory?.let {
            return ViewModelProvider(fragment, it).get(DuetCommentViewModel::class.java)
        } ?: return ViewModelProvider(fragment).get(DuetCommentViewModel::class.java)
    }
}
