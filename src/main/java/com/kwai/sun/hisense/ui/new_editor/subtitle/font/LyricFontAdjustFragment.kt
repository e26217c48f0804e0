/*
 * Builds the font adjust panel by placing three child fragments in their containers: the font
 * family list, the stroke list and the bottom functions. All three get the same editor helper and
 * property listener. Whenever the view model's playingData changes, it reads the current subtitle
 * type and updates the sync style note. newInstance sets the listener before the fragment is
 * attached, so it is already set when onViewCreated passes it to the children.
 */
package com.kwai.sun.hisense.ui.new_editor.subtitle.font

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.new_editor.BaseEditorFragment
import com.kwai.sun.hisense.ui.new_editor.preview.ImportVideoEditorHelper
import com.kwai.sun.hisense.ui.new_editor.subtitle.ISubtitleConfigPropertyChangedListener
import app.fragments.FragmentTransactions
import app.process2.ResourcesHelper

class LyricFontAdjustFragment(editorHelper: ImportVideoEditorHelper) : BaseEditorFragment(editorHelper) {
    /**
     * Lazy and tied to requireView, so it is only read inside the observer, after the view exists.
     */
    val syncStyleDesc: TextView by lazy {
        requireView().findViewById<TextView>(R.id.sync_style_desc)
    }
    /**
     * Set only by newInstance; it stays null if the fragment is built directly.
     */
    private var listener: ISubtitleConfigPropertyChangedListener? = null

    private fun addChildFragments() {
        FragmentTransactions.addFragment(
            childFragmentManager,
            LyricFontFamilyListFragment.newInstance(editorHelper, listener),
            R.id.font_family_container
        )
        FragmentTransactions.addFragment(
            childFragmentManager,
            LyricFontStrokeListFragment.create(editorHelper, listener),
            R.id.font_stroke_container
        )
        FragmentTransactions.addFragment(
            childFragmentManager,
            LyricFontBottomFunctionsFragment.newInstance(editorHelper, listener),
            R.id.bottom_functions_container
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_edit_font_adjust_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        addChildFragments()
        // The Boolean value is not used; each change only triggers a fresh read of subtitleType.
        // Because the owner is viewLifecycleOwner, the observer stops when the view is destroyed.
        editorHelper?.getViewModelOrNull()?.playingData?.observe(viewLifecycleOwner, Observer<Boolean> {
            var type: Int? = null
            editorHelper?.let {
                type = it.getViewModelOrNull()?.musicEffectData?.value?.subtitleConfig?.subtitleType
            }
            // A null type, from a missing view model, effect data or config, leaves the note as it
            // is.
            if (type != null) {
                syncStyleDesc.run {
                    // 0 hides the note, 1 and 2 show their own text, and any other value shows the
                    // note with whatever text it already has.
                    when (type) {
                        0 -> this.visibility = View.GONE
                        1 -> {
                            this.visibility = View.VISIBLE
                            this.text =
                                    ResourcesHelper.getString(R.string.editor_anim_apply_all_for_recog)
                        }
                        2 -> {
                            this.visibility = View.VISIBLE
                            this.text =
                                    ResourcesHelper.getString(R.string.editor_anim_apply_all_for_lyric)
                        }
                        else -> this.visibility = View.VISIBLE
                    }
                }
            }
        })
    }

    companion object {
        fun newInstance(
            helper: ImportVideoEditorHelper,
            listener: ISubtitleConfigPropertyChangedListener?
        ): LyricFontAdjustFragment {
            return LyricFontAdjustFragment(helper).apply {
                this.listener = listener
            }
        }
    }
}
