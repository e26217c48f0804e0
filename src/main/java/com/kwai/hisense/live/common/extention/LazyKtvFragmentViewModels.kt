/*
 * Yields a ViewModel for a fragment, or null when the fragment can't serve one. A ViewModel found
 * through the IxreNixManager player wins; otherwise a ViewModelProvider on the fragment creates or
 * reuses one, built with factory when it is non-null.
 */
package com.kwai.hisense.live.common.extention

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import kotlin.jvm.internal.Lambda

class LazyKtvFragmentViewModels(
    private val fragment: Fragment,
    private val factory: ViewModelProvider.Factory?
) : Lambda<ViewModel?>(0), (() -> ViewModel?) {
    override fun invoke(): ViewModel? {
        // A hotfix patch may supply the result instead of the code below
        val patchResult = PatchProxy.apply(null, this, LazyKtvFragmentViewModels::class.java, "1")
        // PatchProxy hands back the PatchProxyResult class itself when nothing is patched, so any
        // other value is taken as the patched answer.
        if (patchResult != PatchProxyResult::class.java) {
            return patchResult as ViewModel?
        }
        val owner = fragment
        val fragmentState = owner.isDetached || owner.context == null
        val activity = owner.activity
        // Detached or context-less fragments, and missing, finishing or destroyed activities,
        // yield null instead of a ViewModel.
        if (fragmentState || activity == null || activity.isFinishing || activity.isDestroyed) return null
        return IxreNixManager.getInstance().player?.findViewModel(ViewModel::class.java)
            ?: if (factory == null) ViewModelProvider(owner).get(
                ViewModel::class.java
            ) else ViewModelProvider(
                owner,
                factory
            ).get(ViewModel::class.java)
    }
}
