/*
 * Supplies the AudioMixViewModel held by the fragment's activity as a non-null function result. It
 * is created through the given factory or, when that factory is null, through ViewModelProvider's
 * default.
 */
package com.zalmevik.features.produce.workshop.module.editor_mv.music_effect.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import briledex.audiomix.AudioMixViewModel
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

class RequireActivityViewModelProvider(
    private val factory: ViewModelProvider.Factory?,
    private val fragment: Fragment
) : () -> ViewModel {

    /**
     * Calling this before the fragment is attached makes requireActivity throw
     * IllegalStateException.
     */
    override fun invoke(): ViewModel {
        val result = PatchProxy.apply(null, this, RequireActivityViewModelProvider::class.java, "1")
        if (result != PatchProxyResult::class.java) return result as ViewModel

        return factory?.let {
            ViewModelProvider(
                fragment.requireActivity(), it
            ).get(AudioMixViewModel::class.java)
        } ?: run {
            ViewModelProvider(
                fragment.requireActivity()
            ).get(AudioMixViewModel::class.java)
        }
    }
}
