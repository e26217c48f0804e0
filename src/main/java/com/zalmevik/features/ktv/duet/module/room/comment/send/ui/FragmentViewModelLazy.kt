package com.zalmevik.features.ktv.duet.module.room.comment.send.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.zalmevik.features.ktv.duet.module.room.comment.send.viewmodel.DuetSendCommentViewModel

/**
 * Lazy provider of a DuetSendCommentViewModel scoped to the fragment. A null factory uses the default
 * one.
 */
internal class FragmentViewModelLazy(
    private val factory: ViewModelProvider.Factory?,
    private val fragment: Fragment
) : () -> DuetSendCommentViewModel {

    override fun invoke(): DuetSendCommentViewModel {
        factory?.let {
            return ViewModelProvider(fragment, it).get(DuetSendCommentViewModel::class.java)
        } ?: return ViewModelProvider(fragment).get(DuetSendCommentViewModel::class.java)
    }
}
