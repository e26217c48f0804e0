/*
 * Supplies the AudioMixViewModel scoped to the fragment's activity, so fragments of that activity
 * share one instance. Unlike the editor initializer it has no lifecycle guard, and requireActivity
 * throws when the fragment is not attached.
 */
package com.kwai.sun.hisense.ui.editor_mv.music_effect

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import me0.AudioMixViewModel

class AudioMixViewModelInitializer(
    private val factory: ViewModelProvider.Factory?,
    private val fragment: Fragment
) : () -> AudioMixViewModel {

    override fun invoke(): AudioMixViewModel {
        if (factory == null) {
            return ViewModelProvider(fragment.requireActivity()).get(AudioMixViewModel::class.java)
        } else {
            return ViewModelProvider(
                fragment.requireActivity(),
                factory
            ).get(AudioMixViewModel::class.java)
        }
    }
}
