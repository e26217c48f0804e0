/*
 * Resolves the activity-scoped SingScorePanelViewModel for a fragment on first use through lazy.
 * It returns null rather than throwing when the fragment or its activity cannot supply one.
 */
package com.zalmevik.features.ktv.duet.module.room.sing.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import download.callback.SingScorePanelViewModel

class ActivityViewModelLoader(
    private val fragment: Fragment,
    private val factory: ViewModelProvider.Factory?,
) : () -> SingScorePanelViewModel? {
    override fun invoke(): SingScorePanelViewModel? {
        if (fragment.context == null || fragment.isDetached) {
            return null
        }
        val activity = fragment.activity ?: return null
        if (activity.isFinishing || activity.isDestroyed)
            return null
        // A supplied factory is used; otherwise the provider's default factory builds the model.
        return (factory?.let {
            ViewModelProvider(activity, it)
        } ?: ViewModelProvider(activity))
            .get(SingScorePanelViewModel::class.java)
    }
}
