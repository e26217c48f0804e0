/*
 * Yields an activity-scoped ViewModel, or null once the activity is finishing or destroyed. After
 * a hotfix patch gets the first say, a ViewModel from the IxreNixManager player is preferred, and
 * a ViewModelProvider on the activity, built with factory when set, is the fallback.
 */
package com.kwai.hisense.live.common.extention

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import kotlin.jvm.internal.Lambda

class LazyKtvViewModelsOfActivity(
    private val activity: FragmentActivity,
    private val factory: ViewModelProvider.Factory?
) : Lambda<ViewModel?>(0), (() -> ViewModel?) {

    override fun invoke(): ViewModel? {
        // A hotfix patch may supply the result instead of the code below
        val patchResult = PatchProxy.apply(null, this, LazyKtvViewModelsOfActivity::class.java, "1")
        if (patchResult != PatchProxyResult::class.java) {
            return patchResult as ViewModel?
        }
        // Returning here keeps a closing activity from receiving a ViewModel from either source.
        if (activity.isFinishing || activity.isDestroyed) return null
        return IxreNixManager.getInstance().player?.findViewModel(ViewModel::class.java)
            ?: if (factory == null) ViewModelProvider(activity).get(
                ViewModel::class.java
            ) else ViewModelProvider(
                activity,
                factory
            ).get(ViewModel::class.java)
    }

}
