/*
 * Yields a ViewModel scoped to the fragment's parent fragment, or null when there is no parent.
 * After the hotfix check, a ViewModel found through the IxreNixManager player is preferred;
 * otherwise a ViewModelProvider on the parent creates or reuses one, using factory if given.
 */
package com.kwai.hisense.live.common.extention

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import kotlin.jvm.internal.Lambda

class LazyKtvParentFragmentViewModels(
    private val fragment: Fragment,
    private val factory: ViewModelProvider.Factory?
) : Lambda<ViewModel?>(0), (() -> ViewModel?) {
    override fun invoke(): ViewModel? {
        // A hotfix patch may supply the result instead of the code below
        val patchResult = PatchProxy.apply(null, this, LazyKtvParentFragmentViewModels::class.java, "1")
        if (patchResult != PatchProxyResult::class.java) {
            return patchResult as ViewModel?
        }
        // Checking parentFragment first keeps the later requireParentFragment calls from throwing
        // when the fragment has no parent.
        fragment.parentFragment ?: return null
        return IxreNixManager.getInstance().player?.findViewModel(ViewModel::class.java)
            ?: if (factory == null) ViewModelProvider(fragment.requireParentFragment()).get(
                ViewModel::class.java
            ) else ViewModelProvider(fragment.requireParentFragment(), factory).get(ViewModel::class.java)
    }
}
