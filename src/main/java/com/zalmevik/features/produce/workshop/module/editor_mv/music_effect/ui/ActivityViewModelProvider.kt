/*
 * Supplies the KaraokeScoreViewModel stored in the fragment's activity and shared by that
 * activity's fragments. It yields null while the fragment is detached or has no context, or while
 * its activity is absent, finishing or destroyed.
 */
package com.zalmevik.features.produce.workshop.module.editor_mv.music_effect.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import editor.karaoke.score.KaraokeScoreViewModel

class ActivityViewModelProvider(
    private val fragment: Fragment,
    private val factory: ViewModelProvider.Factory?
) : () -> ViewModel? {

    override fun invoke(): ViewModel? {
        val result = PatchProxy.apply(null, this, ActivityViewModelProvider::class.java, "1")
        if (result != PatchProxyResult::class.java) return result as ViewModel?

        val activity = fragment.activity
        if (fragment.isDetached || fragment.context == null || activity == null || activity.isFinishing || activity.isDestroyed) return null

        // A non-null factory creates the model on its first request; with a null factory,
        // ViewModelProvider falls back to the owner's default factory.
        return factory?.let {
            ViewModelProvider(activity, it).get(KaraokeScoreViewModel::class.java)
        } ?: run {
            ViewModelProvider(activity).get(KaraokeScoreViewModel::class.java)
        }
    }
}
