/*
 * A function object handed to lazy that returns the activity-scoped DuetSongListViewModel for a
 * fragment. It returns null when the fragment is detached, has no context, or its activity is
 * missing, finishing or destroyed. Without a factory, ViewModelProvider's default factory is used.
 */
package com.zalmevik.features.ktv.duet.module.room.song.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.duet.songlist.DuetSongListViewModel

//获取房间页内使用的DuetSongListViewModel

class LazyViewModelInitializer(
    private val fragment: Fragment,
    private val factory: ViewModelProvider.Factory? = null
) : () -> DuetSongListViewModel? {

    override fun invoke() = safeGetOrCreateViewModel()

    private fun safeGetOrCreateViewModel(): DuetSongListViewModel? {
        val activity = fragment.activity
        return if (fragment.isDetached || (fragment.context == null) ||
            activity == null || activity.isFinishing || activity.isDestroyed
        ) {
            null
        } else {
            if (factory == null) {
                ViewModelProvider(activity)[DuetSongListViewModel::class.java]
            } else ViewModelProvider(activity, factory)[DuetSongListViewModel::class.java]
        }
    }
}
