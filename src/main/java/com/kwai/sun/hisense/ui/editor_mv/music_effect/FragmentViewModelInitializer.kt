/*
 * Lazily supplies an EffectViewModel scoped to the fragment itself, so it is not shared with
 * sibling fragments. It returns null when the fragment is detached or has no context, or when its
 * activity is finishing or destroyed.
 */
package com.kwai.sun.hisense.ui.editor_mv.music_effect

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import effect.EffectViewModel

class FragmentViewModelInitializer(
    private val fragment: Fragment,
    private val factory: ViewModelProvider.Factory?
) : () -> EffectViewModel? {

    override fun invoke(): EffectViewModel? {
        val activity = fragment.activity
        if (!fragment.isDetached && fragment.context != null && activity != null && !activity.isFinishing && !activity.isDestroyed) {
            if (factory == null) {
                return ViewModelProvider(fragment).get(EffectViewModel::class.java)
            } else {
                return ViewModelProvider(fragment, factory).get(EffectViewModel::class.java)
            }
        } else {
            return null
        }
    }
}
