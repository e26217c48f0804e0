/*
 * A lazy initializer that returns the WallpaperListViewModel scoped to the given fragment, so
 * repeated calls for one fragment get the same instance.
 */
package com.zalmevik.features.produce.workshop.module.wallpaper.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.wallpaper.viewmodel.WallpaperListViewModel

class ViewModelInitializer(
        private val factory: ViewModelProvider.Factory?,
        private val fragment: Fragment
) : () -> WallpaperListViewModel {
    override fun invoke(): WallpaperListViewModel {
        // A non-null factory builds the instance; with null the provider's default factory is
        // used.
        return factory?.let {
            ViewModelProvider(fragment, it).get(WallpaperListViewModel::class.java)
        } ?: ViewModelProvider(fragment).get(WallpaperListViewModel::class.java)
    }
}
