/*
 * Yields a non-null ViewModel of viewModelClass at the host activity's scope, so fragments of one
 * activity reach the same ViewModelStore. After the hotfix check, a ViewModel found via the
 * IxreNixManager player is used first, and the activity-scoped provider is the fallback.
 */
package com.kwai.hisense.live.common.extention

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import kotlin.jvm.internal.Lambda

class LazyKtvViewModelsNotNullOfFragment(
    private val factory: ViewModelProvider.Factory?,
    private val fragment: Fragment,
    private val viewModelClass: Class<out ViewModel> = ViewModel::class.java
) : Lambda<ViewModel>(0), (() -> ViewModel) {
    override fun invoke(): ViewModel {
        // A hotfix patch may supply the result instead of the code below
        val patchResult = PatchProxy.apply(null, this, LazyKtvViewModelsNotNullOfFragment::class.java, "1")
        if (patchResult != PatchProxyResult::class.java) {
            return patchResult as ViewModel
        }
        // requireActivity throws when the fragment has no activity, so this should only be invoked
        // while the fragment is attached.
        return IxreNixManager.getInstance().player?.findViewModel(viewModelClass)
            ?: if (factory == null) ViewModelProvider(fragment.requireActivity()).get(
                viewModelClass
            ) else ViewModelProvider(
                fragment.requireActivity(),
                factory
            ).get(viewModelClass)
    }

}
