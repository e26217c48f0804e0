package com.zalmevik.features.ktv.duet.module.room.song.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import duet2.DuetValbeTecViewModel

// Resolves the pick-music view model shared through the host activity; null once the fragment or its activity is gone.
class ActivityViewModelInit(private val fragment: Fragment,private val factory: ViewModelProvider.Factory?) : Function0<DuetValbeTecViewModel?> {
    override fun invoke(): DuetValbeTecViewModel? {
        val fragmentActivity = fragment.activity
        // Any of these means there is no live host, so this returns null rather than reaching for
        // a dying activity.
        return if (fragment.isDetached || fragment.context == null || fragmentActivity == null ||
            fragmentActivity.isFinishing || fragmentActivity.isDestroyed) {
            null
        } else if (factory == null) {
            // Keyed to the activity, so every fragment in it gets the same instance, unlike
            // FragmentViewModelInit.
            ViewModelProvider(fragmentActivity).get(DuetValbeTecViewModel::class.java)
        } else {
            ViewModelProvider(fragmentActivity, factory).get(DuetValbeTecViewModel::class.java)
        }
    }
}
