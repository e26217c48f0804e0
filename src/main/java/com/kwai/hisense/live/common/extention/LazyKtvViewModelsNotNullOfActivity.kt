/*
 * Yields a non-null ViewModel scoped to an activity, usable wherever a () -> ViewModel is
 * accepted. It skips lifecycle checks, so a finishing or destroyed activity still gets a result.
 */
package com.kwai.hisense.live.common.extention

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import kotlin.jvm.internal.Lambda

class LazyKtvViewModelsNotNullOfActivity(
    private val factory: ViewModelProvider.Factory?,
    private val activity: FragmentActivity
) : Lambda<ViewModel>(0), (() -> ViewModel) {
    override fun invoke(): ViewModel {
        // A hotfix patch may supply the result instead of the code below
        val patchResult = PatchProxy.apply(null, this, LazyKtvViewModelsNotNullOfActivity::class.java, "1")
        if (patchResult != PatchProxyResult::class.java) {
            return patchResult as ViewModel
        }
        // The player lookup wins when it finds a ViewModel; only when player or its result is null
        // does a ViewModelProvider on the activity run, with factory when non-null.
        return IxreNixManager.getInstance().player?.findViewModel(ViewModel::class.java)
            ?: if (factory == null) ViewModelProvider(activity).get(
                ViewModel::class.java
            ) else ViewModelProvider(
                activity,
                factory
            ).get(ViewModel::class.java)
    }
}
