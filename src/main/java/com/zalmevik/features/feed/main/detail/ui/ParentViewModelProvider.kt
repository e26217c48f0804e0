package com.zalmevik.features.feed.main.detail.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.comment.CommentViewModel

// Resolves the comment view model scoped to the parent fragment; null when there is no parent.
class ParentViewModelProvider<T : ViewModel>(
    val fragment: Fragment,
    val factory: ViewModelProvider.Factory?
): () -> T? {
    override fun invoke(): T? {
        // Without a parent fragment there is no scope, so null is returned.
        if (fragment.parentFragment == null) return null
        return if (factory == null) {
            // CommentViewModel is always requested, whatever T is. The cast to T is unchecked.
            ViewModelProvider(fragment.parentFragment!!).get(CommentViewModel::class.java) as T
        } else {
            ViewModelProvider(fragment.parentFragment!!, factory).get(CommentViewModel::class.java)as T
        }
    }
}
