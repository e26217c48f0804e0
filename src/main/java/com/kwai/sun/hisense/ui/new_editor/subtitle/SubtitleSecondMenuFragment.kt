/*
 * Shows the second-level subtitle menu for a single timeline clip. It has four tabs (keyboard,
 * font, animation, delete), no view pager and no child fragments. Tab clicks act on the held clip
 * through interactHelper, which comes from a host activity that implements SubtitleHost, and
 * through the inherited editOpCallback. Instances come from create, which stores the clip;
 * updateConfig swaps it later. Back restores the clip's segment before opening the page again.
 */
package com.kwai.sun.hisense.ui.new_editor.subtitle

import android.content.Context
import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import app.editor.history.SubtitleHost
import app.editor.segment.TimelineClip
import app.editor.transform.MultiTrackOpController
import com.kwai.module.component.common.utils.ResourceUtils
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.new_editor.BaseFunctionsFragment
import com.kwai.sun.hisense.ui.new_editor.preview.ImportVideoEditorHelper

class SubtitleSecondMenuFragment(editorHelper: ImportVideoEditorHelper) :
    BaseFunctionsFragment(editorHelper) {

    private var backIcon: ImageView? = null

    /**
     * The clip being edited. Every clip action is skipped while it is null.
     */
    private var config: TimelineClip? = null

    /**
     * Set only in onAttach when the host is a SubtitleHost; otherwise it stays null and restore
     * and remove do nothing.
     */
    private var interactHelper: MultiTrackOpController? = null

    companion object {
        /**
         * The constructor takes only the editor helper, so the factory sets the clip on the new
         * instance afterwards.
         */
        fun create(editorHelper: ImportVideoEditorHelper, config: TimelineClip): SubtitleSecondMenuFragment {
            val fragment = SubtitleSecondMenuFragment(editorHelper)
            fragment.config = config
            return fragment
        }
    }

    /**
     * Always stores the clip, but adds it as a segment only once editOpCallback exists and reports
     * isPrepared.
     */
    fun updateConfig(config: TimelineClip) {
        this.config = config
        editOpCallback?.let {
            if(it.isPrepared) {
                it.addSegment(config)
            }
        }
    }

    override fun onBackClick() {
        config?.let {
            interactHelper?.restoreSegment(it)
        }
    }

    override fun createFragments(): MutableList<Fragment> {
        return mutableListOf()
    }

    /**
     * Icons use the same order as createTabTitles; onTabClick reads position 0 to 3 as keyboard,
     * font, animation and delete.
     */
    override fun createTabIcons(): MutableList<StateListDrawable> {
        val stateListDrawables = mutableListOf<StateListDrawable>()
        stateListDrawables.add(createStateDrawable(R.drawable.edit_subtitle_new_tab_keyboard, R.drawable.edit_subtitle_new_tab_keyboard_down))
        stateListDrawables.add(createStateDrawable(R.drawable.edit_subtitle_new_tab_tt, R.drawable.edit_subtitle_new_tab_tt_down))
        stateListDrawables.add(createStateDrawable(R.drawable.edit_subtitle_new_tab_animation, R.drawable.edit_subtitle_new_tab_animation_down))
        stateListDrawables.add(createStateDrawable(R.drawable.edit_edit_tab_delete, R.drawable.edit_edit_tab_delete_down))
        return stateListDrawables
    }

    override fun createTabTitles(): MutableList<String> {
        val titles = mutableListOf<String>()
        titles.add(ResourceUtils.getString(R.string.editor_subtitle_keyboard))
        titles.add(ResourceUtils.getString(R.string.editor_subtitle_font))
        titles.add(ResourceUtils.getString(R.string.editor_subtitle_anim))
        titles.add(ResourceUtils.getString(R.string.edit_delete))
        return titles
    }

    override fun usesViewPager(): Boolean {
        return false
    }

    override fun shouldShowBackButton(): Boolean {
        return true
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is SubtitleHost) {
            interactHelper = context.subtitleInteractHelper
        }
    }

    /**
     * While visible, it restores the segment, opens this same page class and consumes the press;
     * otherwise the base class decides.
     */
    override fun onBackPressed(): Boolean {
        if(this.isFragmentVisible) {
            onBackClick()
            openPage(SubtitleSecondMenuFragment::class.java)
            return true
        }
        return super.onBackPressed()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_editor_main_function_bar,
            container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        backIcon = view.findViewById(R.id.back_icon)
        backIcon?.run {
            setImageDrawable(ResourceUtils.getDrawable(R.drawable.edit_three_tab_back_selector))
        }
    }

    /**
     * Positions 0 to 2 run the shared code after the when, using the position as the segment
     * update mode. Position 3 removes the subtitle and returns early, and any other position
     * returns without acting.
     */
    override fun onTabClick(tab: View, position: Int) {
        super.onTabClick(tab, position)
        when(position) {
            0 -> {

            }
            1 -> {

            }
            2 -> {

            }
            3 -> {
                config?.let {
                    interactHelper?.removeSubtitle(it, true)
                    editOpCallback?.setVideoPlay(false)
                }
                return
            }
            else -> return
        }
        // Example: a clip with start 1000 and end 4000 gives setPivot(1.05, 3.95).
        config?.let {
            editOpCallback?.updateSegment(it, position)
            editOpCallback?.setVideoPlay(false)
            // Narrow the clip's range by 50 on each side and pass it in seconds
            editOpCallback?.setPivot((it.targetRange.start + 50).toDouble() / 1000.0, (it.targetRange.getEnd() - 50).toDouble() / 1000.0)
        }
    }
}
