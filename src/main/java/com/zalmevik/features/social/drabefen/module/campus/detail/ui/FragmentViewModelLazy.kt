/*
 * Supplies a CampusFeedViewModel scoped to the fragment itself, so each fragment instance gets its
 * own. Unlike the activity-scoped helpers, the factory argument comes second here.
 */
package com.zalmevik.features.social.drabefen.module.campus.detail.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import app.campus.CampusFeedViewModel

class FragmentViewModelLazy(
    private val fragment: Fragment,
    private val factory: ViewModelProvider.Factory?
) : () -> CampusFeedViewModel? {
    // Yields null while the fragment is detached or its activity is finishing or destroyed
    override fun invoke(): CampusFeedViewModel? {
        val status = fragment.activity
        // All five conditions must hold; a finishing or destroyed activity, or a missing context,
        // skips provider creation entirely.
        if (!fragment.isDetached && fragment.context != null && status != null && !status.isFinishing && !status.isDestroyed) {
            return if (factory == null) ViewModelProvider(fragment).get(CampusFeedViewModel::class.java) else ViewModelProvider(
                fragment,
                factory
            ).get(CampusFeedViewModel::class.java)
        }
        return null

    }
}
