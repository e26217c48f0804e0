/*
 * Yields a non-null ViewModel of viewModelClass for a fragment, with no lifecycle checks. A
 * ViewModel the IxreNixManager player finds takes precedence; otherwise a ViewModelProvider scoped
 * to the fragment supplies one, built with factory when it is non-null.
 */
package com.kwai.hisense.live.common.extention

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import kotlin.jvm.internal.Lambda

class LazyKtvFragmentViewModelsNotNull(
    private val factory: ViewModelProvider.Factory?,
    private val fragment: Fragment,
    private val viewModelClass: Class<out ViewModel> = ViewModel::class.java
) : Lambda<ViewModel>(0), (() -> ViewModel) {
    override fun invoke(): ViewModel {
        // A hotfix patch may supply the result instead of the code below
        val patchResult = PatchProxy.apply(null, this, LazyKtvFragmentViewModelsNotNull::class.java, "1")
        if (patchResult != PatchProxyResult::class.java) {
            return patchResult as ViewModel
        }
        // Unlike the nullable fragment variant, nothing filters out a detached fragment here, so
        // the provider fallback runs whatever the fragment's state is.
        return IxreNixManager.getInstance().player?.findViewModel(viewModelClass)
            ?: if (factory == null) ViewModelProvider(fragment).get(
                viewModelClass
            ) else ViewModelProvider(
                fragment,
                factory
            ).get(viewModelClass)
    }
}
