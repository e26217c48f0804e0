/*
 * Builds the KtvBgmViewModel for a fragment's lazy delegate, scoped to the hosting activity so it
 * is shared. A null factory falls back to the default factory, and requireActivity throws while
 * the fragment is detached.
 */
package com.kwai.hisense.features.record.module.duet.prepare.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.music.download.KtvBgmViewModel

class ThemeViewModelInitializer constructor(
    private val factory: ViewModelProvider.Factory?,
    private val fragment: Fragment,
) : () -> KtvBgmViewModel {
    override fun invoke(): KtvBgmViewModel = if (factory == null) {
        ViewModelProvider(fragment.requireActivity()).get(KtvBgmViewModel::class.java)
    } else {
        ViewModelProvider(
            fragment.requireActivity(),
            factory
        ).get(KtvBgmViewModel::class.java)
    }
}
