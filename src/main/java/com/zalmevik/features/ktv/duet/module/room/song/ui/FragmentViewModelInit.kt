package com.zalmevik.features.ktv.duet.module.room.song.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import duet2.DuetValbeTecViewModel

// Resolves the pick-music view model scoped to the fragment itself; null once the fragment or its activity is gone.
class FragmentViewModelInit(
    private val fragment: Fragment,
    private val factory: ViewModelProvider.Factory?
) : Function0<DuetValbeTecViewModel?> {
    override fun invoke(): DuetValbeTecViewModel? {
        val fragmentActivity = fragment.activity
        // Any of these means there is no live host, so no provider is built and callers must
        // handle null.
        return if (fragment.isDetached || fragment.context == null || fragmentActivity == null ||
            fragmentActivity.isFinishing || fragmentActivity.isDestroyed) {
            null
        } else if (factory == null) {
            // With no factory, the provider's default factory creates the model.
            ViewModelProvider(fragment).get(DuetValbeTecViewModel::class.java)
        } else {
            ViewModelProvider(fragment, factory).get(DuetValbeTecViewModel::class.java)
        }
    }
}
