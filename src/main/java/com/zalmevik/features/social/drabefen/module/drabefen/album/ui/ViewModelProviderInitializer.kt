/*
 * Supplies the activity's wall view model to a Kotlin lazy delegate. invoke builds it through
 * ViewModelProvider, using the given factory or else the default one, and returns null when the
 * activity is finishing or destroyed.
 */
package com.zalmevik.features.social.drabefen.module.drabefen.album.ui

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import drabefen.wall.DrabeFenWallViewModel

class ViewModelProviderInitializer(
    private val activity: FragmentActivity,
    private val factory: ViewModelProvider.Factory?
) : Function0<DrabeFenWallViewModel?> {

    // null once the activity is finishing or destroyed
    override fun invoke(): DrabeFenWallViewModel? {
        return if (activity.isFinishing || activity.isDestroyed) null
        else factory?.let {
            ViewModelProvider(activity, factory)[DrabeFenWallViewModel::class.java]
        } ?: ViewModelProvider(activity)[DrabeFenWallViewModel::class.java]
    }
}
