/*
 * Supplies a RoomStateViewModel scoped to the fragment itself rather than its activity, so each
 * fragment gets its own instance. It returns null while the fragment is detached or has no
 * context, or while its activity is missing, finishing or destroyed.
 */
package com.zalmevik.features.produce.workshop.module.editor_mv.music_effect.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import app.mv.edit.RoomStateViewModel

class FragmentViewModelProvider(
    private val fragment: Fragment,
    private val factory: ViewModelProvider.Factory?
) : () -> ViewModel? {

    override fun invoke(): ViewModel? {
        val result = PatchProxy.apply(null, this, FragmentViewModelProvider::class.java, "1")
        if (result != PatchProxyResult::class.java) return result as ViewModel?

        val activity = fragment.activity
        if (fragment.isDetached || fragment.context == null || activity == null || activity.isFinishing || activity.isDestroyed) return null

        // With no factory, ViewModelProvider uses the fragment's default factory to create the
        // model.
        return factory?.let {
            ViewModelProvider(fragment, it).get(RoomStateViewModel::class.java)
        } ?: run {
            ViewModelProvider(fragment).get(RoomStateViewModel::class.java)
        }
    }
}
