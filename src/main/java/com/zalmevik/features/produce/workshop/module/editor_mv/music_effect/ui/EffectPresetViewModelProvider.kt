/*
 * Supplies the BrileDexViewModel kept by the hosting activity as a non-null ViewModel function.
 * The model is built through the caller's factory when one is given, and through
 * ViewModelProvider's default otherwise.
 */
package com.zalmevik.features.produce.workshop.module.editor_mv.music_effect.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.ui.editor_mv.viewmodel.BrileDexViewModel

class EffectPresetViewModelProvider(
    private val factory: ViewModelProvider.Factory?,
    private val fragment: Fragment
) : () -> ViewModel {

    /**
     * Shares the activity's BrileDexViewModel across its fragments; requireActivity throws if the
     * fragment is not attached.
     */
    override fun invoke(): ViewModel {
        val result = PatchProxy.apply(null, this, EffectPresetViewModelProvider::class.java, "1")
        // When PatchProxy hands back anything other than the PatchProxyResult class object, that
        // value is returned as the model.
        if (result != PatchProxyResult::class.java) return result as ViewModel

        return factory?.let {
            ViewModelProvider(
                fragment.requireActivity(), it
            ).get(BrileDexViewModel::class.java)
        } ?: run {
            // Repeated calls on the same activity return the stored instance rather than a new
            // one.
            ViewModelProvider(
                fragment.requireActivity()
            ).get(BrileDexViewModel::class.java)
        }
    }
}
