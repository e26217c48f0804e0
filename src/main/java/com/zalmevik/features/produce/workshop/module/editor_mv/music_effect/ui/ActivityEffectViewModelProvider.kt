/*
 * Supplies the EffectViewModel held by the fragment's activity, so every fragment of that activity
 * gets the same instance. It returns null instead when the fragment is detached or has no context,
 * or when its activity is missing, finishing or destroyed.
 */
package com.zalmevik.features.produce.workshop.module.editor_mv.music_effect.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import effect.EffectViewModel

class ActivityEffectViewModelProvider(
    private val fragment: Fragment,
    private val factory: ViewModelProvider.Factory?
) : () -> ViewModel? {

    override fun invoke(): ViewModel? {
        val result = PatchProxy.apply(null, this, ActivityEffectViewModelProvider::class.java, "1")
        // Any PatchProxy result other than the PatchProxyResult class object is returned in place
        // of the normal body.
        if (result != PatchProxyResult::class.java) return result as ViewModel?

        val activity = fragment.activity
        if (fragment.isDetached || fragment.context == null || activity == null || activity.isFinishing || activity.isDestroyed) return null

        return factory?.let {
            ViewModelProvider(activity, it).get(EffectViewModel::class.java)
        } ?: run {
            ViewModelProvider(activity).get(EffectViewModel::class.java)
        }
    }
}
