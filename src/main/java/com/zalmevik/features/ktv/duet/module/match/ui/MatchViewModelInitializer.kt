/*
 * Lazily resolves a DuetMusicViewModel scoped to the fragment itself, so it lives in the
 * fragment's own ViewModelStore instead of being shared with the activity. It returns null when
 * the fragment is detached, has no context, or its activity is missing, finishing or destroyed.
 */
package com.zalmevik.features.ktv.duet.module.match.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.duet.songlist.DuetMusicViewModel

internal class MatchViewModelInitializer(
    private val fragment: Fragment,
    private val factory: ViewModelProvider.Factory?
) : Function0<DuetMusicViewModel?> {

    override fun invoke(): DuetMusicViewModel? {
        val activity = fragment.activity
        if (fragment.isDetached || fragment.context == null || activity == null
            || activity.isFinishing || activity.isDestroyed
        ) return null
        return if (factory == null) {
            ViewModelProvider(fragment).get(DuetMusicViewModel::class.java)
        } else {
            ViewModelProvider(fragment, factory).get(DuetMusicViewModel::class.java)
        }
    }
}
