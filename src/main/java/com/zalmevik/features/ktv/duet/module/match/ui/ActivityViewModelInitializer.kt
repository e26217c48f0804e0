/*
 * Lazily resolves the DuetSongListViewModel from the fragment's host activity, so every fragment
 * using it on that activity gets the same instance. It returns null instead when the fragment is
 * detached, has no context, or its activity is missing, finishing or destroyed.
 */
package com.zalmevik.features.ktv.duet.module.match.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.duet.songlist.DuetSongListViewModel

internal class ActivityViewModelInitializer(
    private val fragment: Fragment,
    private val factory: ViewModelProvider.Factory?
) : Function0<DuetSongListViewModel?> {

    override fun invoke(): DuetSongListViewModel? {
        val activity = fragment.activity
        if (fragment.isDetached || fragment.context == null || activity == null
            || activity.isFinishing || activity.isDestroyed
        ) return null
        // A null factory falls back to the provider's default factory.
        return if (factory == null) {
            ViewModelProvider(activity).get(DuetSongListViewModel::class.java)
        } else {
            ViewModelProvider(activity, factory).get(DuetSongListViewModel::class.java)
        }
    }
}
