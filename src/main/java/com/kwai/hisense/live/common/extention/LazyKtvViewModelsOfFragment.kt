/*
 * Yields a ViewModel scoped to the fragment's host activity, or null when that fragment or
 * activity is no longer usable. The hotfix check comes first, then the state check, then the
 * IxreNixManager player lookup, and finally a ViewModelProvider on the activity with factory if
 * given.
 */
package com.kwai.hisense.live.common.extention

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import kotlin.jvm.internal.Lambda

class LazyKtvViewModelsOfFragment(
    private val fragment: Fragment,
    private val factory: ViewModelProvider.Factory?
) : Lambda<ViewModel?>(0), (() -> ViewModel?) {

    override fun invoke(): ViewModel? {
        // A hotfix patch may supply the result instead of the code below
        val patchResult = PatchProxy.apply(null, this, LazyKtvViewModelsOfFragment::class.java, "1")
        if (patchResult != PatchProxyResult::class.java) {
            return patchResult as ViewModel?
        }
        val owner = fragment
        // A fragment that is detached or has no context is treated as gone, just like a missing,
        // finishing or destroyed activity.
        val fragmentState = owner.isDetached || owner.context == null
        val activity = owner.activity
        if (fragmentState || activity == null || activity.isFinishing || activity.isDestroyed) return null
        // Scoping the provider to the activity rather than the fragment lets fragments of the same
        // activity share one instance.
        return IxreNixManager.getInstance().player?.findViewModel(ViewModel::class.java)
            ?: if (factory == null) ViewModelProvider(activity).get(
                ViewModel::class.java
            ) else ViewModelProvider(
                activity,
                factory
            ).get(ViewModel::class.java)
    }

}
