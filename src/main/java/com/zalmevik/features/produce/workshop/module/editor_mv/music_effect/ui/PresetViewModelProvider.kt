/*
 * Supplies the SuperDenoiseViewModel held by the fragment's activity, so fragments of one activity
 * share it. If the fragment is not attached, requireActivity throws IllegalStateException instead
 * of the method returning null.
 */
package com.zalmevik.features.produce.workshop.module.editor_mv.music_effect.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import app.briledex.SuperDenoiseViewModel

class PresetViewModelProvider(
    private val factory: ViewModelProvider.Factory?,
    private val fragment: Fragment
) : () -> ViewModel {

    override fun invoke(): ViewModel {
        val result = PatchProxy.apply(null, this, PresetViewModelProvider::class.java, "1")
        if (result != PatchProxyResult::class.java) return result as ViewModel

        // The factory, when present, is used only if the activity has no SuperDenoiseViewModel
        // yet.
        return factory?.let {
            ViewModelProvider(
                fragment.requireActivity(), it
            ).get(SuperDenoiseViewModel::class.java)
        } ?: run {
            ViewModelProvider(
                fragment.requireActivity()
            ).get(SuperDenoiseViewModel::class.java)
        }
    }
}
