/*
 * Hosts the subtitle animation list as a child fragment and shows a hint below it whose text
 * depends on the current clip's subtitle type. onViewCreated first adds a
 * LyricFontAnimListFragment that shares this fragment's editor helper and listener. It then
 * observes playingData, so every playback state change refreshes the hint.
 */
package com.kwai.sun.hisense.ui.new_editor.subtitle.font

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.fragments.FragmentTransactions
import app.process2.ResourcesHelper
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.new_editor.BaseEditorFragment
import com.kwai.sun.hisense.ui.new_editor.preview.ImportVideoEditorHelper
import com.kwai.sun.hisense.ui.new_editor.subtitle.ISubtitleConfigPropertyChangedListener

class LyricFontAnimAdjustFragment(editorHelper: ImportVideoEditorHelper) : BaseEditorFragment(editorHelper) {

    companion object {
        const val TAG = "LyricFontAnimAdjustFragment"

        fun newInstance(editorHelper: ImportVideoEditorHelper, listener: ISubtitleConfigPropertyChangedListener?): LyricFontAnimAdjustFragment {
            return LyricFontAnimAdjustFragment(editorHelper).apply {
                this.listener = listener
            }
        }
    }

    /**
     * requireView throws if this is first read while no view exists. It is read only from the
     * playingData observer, which is bound to viewLifecycleOwner.
     */
    private val applyDescView: TextView by lazy { findApplyDescView() }

    private var listener: ISubtitleConfigPropertyChangedListener? = null
    private var animListFragment: LyricFontAnimListFragment? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_edit_font_anim_adjust_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initAnimListFragment()

        editorHelper?.getViewModelOrNull()?.playingData?.observe(viewLifecycleOwner) {
            updateApplyDesc(it)
        }
    }

    private fun initAnimListFragment() {
        // The listener must already be set through newInstance, because it is handed to the child
        // only at this point.
        animListFragment = LyricFontAnimListFragment.newInstance(editorHelper, listener)
        FragmentTransactions.addFragment(childFragmentManager, animListFragment!!, R.id.anim_list_fragment_container)
    }

    private fun findApplyDescView() = requireView().findViewById<TextView>(R.id.apply_desc)

    private fun updateApplyDesc(isPlaying: Boolean?) {
        // If the view model, clip or subtitle config is missing, lyricType is null and the hint
        // keeps its current visibility and text.
        val clip = editorHelper?.getViewModelOrNull()?.musicEffectData?.value
        val lyricType = clip?.subtitleConfig?.subtitleType
        if (lyricType != null) {
            // type 0 hides the hint, any other type shows it
            when (lyricType) {
                0 -> {
                    applyDescView.visibility = View.GONE
                }
                1 -> {
                    applyDescView.visibility = View.VISIBLE
                    applyDescView.text = ResourcesHelper.getString(R.string.editor_anim_apply_all_for_recog)
                }
                2 -> {
                    applyDescView.visibility = View.VISIBLE
                    applyDescView.text = ResourcesHelper.getString(R.string.editor_anim_apply_all_for_lyric)
                }
                else -> {
                    applyDescView.visibility = View.VISIBLE
                }
            }
        }
    }
}
