/*
 * Hosts the background-change panel: a bar of three tabs whose clicks swap one of three child
 * panels (colour list, picture list, blur) into a bottom container instead of paging between them.
 * The child panels are registered with a FragmentSwitcher in onViewCreated. Before that the
 * switcher is null, and the safe calls in onTabClick and hidePanel do nothing. Tab icons, tab
 * titles and the positions handled in onTabClick share one order, so adding or reordering a tab
 * means changing all three together. Showing or hiding this fragment toggles the view model's
 * loading flag and reports panel analytics.
 */
package com.kwai.sun.hisense.ui.new_editor.bg_change

import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.analytics.KanasReporter
import app.fragmentnav.FragmentSwitcher
import com.kwai.module.component.common.utils.ResourceUtils
import app.util8.ThreadUtils2
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.new_editor.BaseFunctionsFragment
import com.kwai.sun.hisense.ui.new_editor.preview.ImportVideoEditorHelper

class EditorChangeBgFragment(editorHelper: ImportVideoEditorHelper) :
    BaseFunctionsFragment(editorHelper) {

    companion object {
        const val GUIDE_KEY = "key_change_bg_guide"
    }

    /**
     * Owns the three child panels. It is null until onViewCreated and is replaced with a new
     * switcher each time the view is recreated.
     */
    @JvmField
    var bottomFragmentManager: FragmentSwitcher? = null

    val isBottomPanelShowing: Boolean
        get() = bottomFragmentManager?.hasVisibleFragment() == false

    fun isKeepAliveEnabled(): Boolean {
        return true
    }

    /**
     * Each entry pairs a normal drawable with a pressed one. The list index is the tab position
     * that onTabClick receives, so index 0 must stay the colour tab, 1 the picture tab and 2 the
     * blur tab.
     */
    override fun createTabIcons(): MutableList<StateListDrawable> {
        val tabs = mutableListOf<StateListDrawable>()
        tabs.add(
            createStateDrawable(
                R.drawable.edit_canvas_tab_color, R.drawable.edit_canvas_tab_color_down
            )
        )
        tabs.add(
            createStateDrawable(
                R.drawable.edit_canvas_tab_style, R.drawable.edit_canvas_tab_style_down
            )
        )
        tabs.add(
            createStateDrawable(
                R.drawable.edit_canvas_tab_vague, R.drawable.edit_canvas_tab_vague_down
            )
        )
        return tabs
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_editor_main_function_bar, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Child panels go into bottom_root_container through childFragmentManager, so they are
        // tied to this fragment's lifetime. Each panel is registered under its class simple name,
        // and onTabClick reuses the same key to show it.
        bottomFragmentManager =
            FragmentSwitcher(
                R.id.bottom_root_container,
                childFragmentManager
            )
        bottomFragmentManager?.add(
            EditorChangeBgColorListFragment::class.java.simpleName,
            EditorChangeBgColorListFragment(editorHelper)
        )
        bottomFragmentManager?.add(
            EditorChangeBgPicListFragment::class.java.simpleName,
            EditorChangeBgPicListFragment(editorHelper)
        )
        bottomFragmentManager?.add(
            EditorChangeBgVirtualFragment::class.java.simpleName,
            EditorChangeBgVirtualFragment(editorHelper)
        )
    }

    override fun createTabTitles(): MutableList<String> {
        return mutableListOf(
            ResourceUtils.getString(R.string.editor_bg_color),
            ResourceUtils.getString(R.string.editor_bg_pic),
            ResourceUtils.getString(R.string.editor_bg_virtual),
        )
    }

    /**
     * Returns nothing because usesViewPager is false; the panels are driven through
     * bottomFragmentManager instead.
     */
    override fun createFragments(): MutableList<Fragment> {
        return mutableListOf()

    }

    override fun onBackClick() {
    }

    override fun shouldShowBackButton(): Boolean = true

    override fun usesViewPager(): Boolean = false

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

    }

    fun isTabScrollable(): Boolean {
        return false
    }

    /**
     * Revealing the panel sets loadingData to true and reports the exposure, while hiding it sets
     * loadingData to false. postValue delivers later rather than inline, so observers may see the
     * change only after this method returns.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            editorHelper?.getViewModelOrNull()?.loadingData?.postValue(false)
        } else {
            editorHelper?.getViewModelOrNull()?.loadingData?.postValue(true)
            KanasReporter.reportElementShow("PANEL_CANVAS")
        }
    }

    override fun hidePanel() {
        // The exit animation and the playback change apply only while a child panel is visible.
        // super.hidePanel runs in either case.
        if (bottomFragmentManager?.hasVisibleFragment() == true) {
            bottomFragmentManager?.let{
                it.setAnimations(0, R.anim.push_bottom_out)
            }
            editOpCallback?.setPlaybackState(false, true, -1)
        }
        super.hidePanel()
    }

    override fun onBackPressed(): Boolean {
        // While this fragment is visible, back is consumed by reopening this same page rather than
        // falling through to the base handling.
        return if (isFragmentVisible) {
            openPage(EditorChangeBgFragment::class.java)
            true
        } else {
            super.onBackPressed()
        }
    }

    override fun onTabClick(view: View, position: Int) {
        super.onTabClick(view, position)
        // Positions follow the order built in createTabIcons and createTabTitles. Any other
        // position shows no panel but still reaches the deferred playback call below.
        when (position) {
            0 -> {
                bottomFragmentManager?.show(
                    EditorChangeBgColorListFragment::class.java.simpleName,
                    true, R.anim.push_bottom_in, R.anim.push_bottom_out
                )
                KanasReporter.reportElementShow("CANVAS_COLOR_CLICK")
            }

            1 -> {
                bottomFragmentManager?.show(
                    EditorChangeBgPicListFragment::class.java.simpleName,
                    true, R.anim.push_bottom_in, R.anim.push_bottom_out
                )
                KanasReporter.reportElementShow("CANVAS_PIC_CLICK")

            }

            2 -> {
                bottomFragmentManager?.show(
                    EditorChangeBgVirtualFragment::class.java.simpleName,
                    true, R.anim.push_bottom_in, R.anim.push_bottom_out
                )
                KanasReporter.reportElementShow("CANVAS_BLUR_CLICK")
            }
        }
        // This call is deferred through ThreadUtils2.post instead of running inline, and it runs
        // for every tab click, even when no position matched.
        ThreadUtils2.post {
            editOpCallback?.setPlaybackState(true, true, 4)
        }
    }


}
