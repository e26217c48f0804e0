/*
 * Lazily supplies the EditorViewModel scoped to the fragment's activity, so every fragment of that
 * activity shares one instance.
 */
package com.kwai.sun.hisense.ui.editor_mv.music_effect

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.kwai.sun.hisense.ui.new_editor.EditorViewModel

class ActivityViewModelInitializer(
    private val fragment: Fragment,
    private val factory: ViewModelProvider.Factory?
) : () -> EditorViewModel? {

    override fun invoke(): EditorViewModel? {
        val activity: FragmentActivity? = fragment.activity
        // Returns null rather than touching a fragment that is detached or has no context, or an
        // activity that is finishing or destroyed.
        if (!fragment.isDetached && fragment.context != null && activity != null && !activity.isFinishing && !activity.isDestroyed) {
            return if (factory == null) {
                ViewModelProvider(activity).get(EditorViewModel::class.java)
            } else {
                ViewModelProvider(activity, factory).get(EditorViewModel::class.java)
            }
        } else {
            return null
        }
    }
}
