/*
 * Supplies the activity-scoped CommentViewModel as a callable, or null when the fragment is
 * detached, has no context, or its activity is missing, finishing or destroyed. A null factory
 * falls back to the provider's default factory.
 */
package com.zalmevik.features.feed.main.trending.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.zalmevik.features.feed.main.trending.viewmodel.CommentViewModel

class CommentViewModelLocator(
    private val fragment: Fragment,
    private val factory: ViewModelProvider.Factory?
) : () -> CommentViewModel? {
    override fun invoke(): CommentViewModel? {
        val activity = fragment.activity
        if (!fragment.isDetached && fragment.getContext() != null
            && activity != null && !activity.isFinishing && !activity.isDestroyed
        ) {
            if (factory == null) {
                return ViewModelProvider(activity).get(CommentViewModel::class.java)
            } else {
                return ViewModelProvider(
                    activity,
                    factory
                ).get(CommentViewModel::class.java)
            }
        }
        // Callers must handle null, which is why the input fragment reaches this model only
        // through safe calls.
        return null
    }
}
