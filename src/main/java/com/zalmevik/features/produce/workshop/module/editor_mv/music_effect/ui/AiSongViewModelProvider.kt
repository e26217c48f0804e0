/*
 * Supplies the AiSongViewModel scoped to the fragment's activity, creating it through the given
 * factory when one is set. Unlike the null-returning providers, its return type is non-null, and
 * requireActivity throws IllegalStateException when the fragment has no activity.
 */
package com.zalmevik.features.produce.workshop.module.editor_mv.music_effect.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zalmevik.features.produce.workshop.module.ai_song.viewmodel.AiSongViewModel
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

class AiSongViewModelProvider(
    private val factory: ViewModelProvider.Factory?,
    private val fragment: Fragment
) : () -> ViewModel {

    override fun invoke(): ViewModel {
        val result = PatchProxy.apply(null, this, AiSongViewModelProvider::class.java, "1")
        // A PatchProxy result other than the PatchProxyResult class object is returned instead of
        // running the body.
        if (result != PatchProxyResult::class.java) return result as ViewModel

        return factory?.let {
            ViewModelProvider(
                fragment.requireActivity(), it
            ).get(AiSongViewModel::class.java)
        } ?: run {
            ViewModelProvider(
                fragment.requireActivity()
            ).get(AiSongViewModel::class.java)
        }
    }
}
