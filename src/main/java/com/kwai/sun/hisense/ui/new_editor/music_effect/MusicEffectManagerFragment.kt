/*
 * Hosts five sound-editing pages in a tabbed pager, and gives the first page this::selectPage so
 * it can switch pages itself. Tab views are inflated per index from createTabTitles. The listener
 * set up in onViewCreated bolds the selected tab's text when it is a TextView and reports a
 * panel-shown event per index. For the second index it first checks the project for a BGM asset.
 * onTabClick keeps selectedPosition in step with clicks, and back presses are consumed while the
 * fragment is visible.
 */
package com.kwai.sun.hisense.ui.new_editor.music_effect

import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.analytics.KanasReporter
import app.audio.effect.AudioEffectHelper
import com.elraria.ui.tablayout.TabLayoutExt
import com.zalmevik.framework.common.ui.ui.view.viewpager.RViewPager
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.new_editor.BaseFunctionsFragment
import com.kwai.sun.hisense.ui.new_editor.preview.ImportVideoEditorHelper

/**
 * 音效管理容器
 */
class MusicEffectManagerFragment(editorHelper: ImportVideoEditorHelper) :
        BaseFunctionsFragment(editorHelper) {

    /**
     * Updated only by onTabClick; selections made in other ways leave it unchanged.
     */
    private var selectedPosition: Int = 0
    /**
     * Recomputed on each selection of the second index; false when there is no project.
     */
    private var hasAcmp: Boolean = false

    fun getPageCount() = 4

    fun isSwipeEnabled() = false

    fun onPagerReady() {}

    fun isTabLayoutVisible() = true

    override fun createTabIcons(): MutableList<StateListDrawable> {
        return mutableListOf<StateListDrawable>()
    }

    override fun createTabView(index: Int): View {
        // With a null root, the layout's own root layout params are not applied to the returned
        // view.
        val view = LayoutInflater.from(context)
                .inflate(R.layout.layout_music_effect_tab, null)
        val textView: TextView = view.findViewById(R.id.tv_text)
        // index must fall inside the five titles, otherwise this throws.
        textView.text = tabTitles[index]
        textView.setOnClickListener(this)
        // The tag records the tab's index on its view, and the text view sends its clicks to this
        // fragment.
        view.tag = index
        return view
    }

    override fun createTabTitles(): MutableList<String> {
        // One title per page, listed in the same order as createFragments.
        return mutableListOf(
            "\u97f3\u6548", "\u97f3\u91cf", "\u6df7\u54cd", "\u538b\u7f29\u5668", "\u5747\u8861\u5668"
        )
    }

    override fun onTabClick(v: View, position: Int) {
        super.onTabClick(v, position)
        // The base handling runs first; the position is recorded afterwards.
        selectedPosition = position
    }

    override fun onBackClick() {
    }

    override fun shouldShowBackButton(): Boolean = false

    override fun onBackPressed(): Boolean {
        // While visible, the press is consumed and this same page class is opened instead of
        // reaching super; otherwise the base class decides.
        if (isFragmentVisible) {
            openPage(MusicEffectManagerFragment::class.java)
            return true
        }
        return super.onBackPressed()
    }

    override fun createFragments(): List<Fragment> {
        // List order is the page index, so selectPage(2) from the first page lands on
        // MusicReverberationFunctionFragment.
        return arrayListOf(
            MusicEffectFunctionFragment.newInstance(editorHelper, this::selectPage),
            MusicModifyFunctionFragment(editorHelper),
            MusicReverberationFunctionFragment(editorHelper),
            MusicCompressorFragment(editorHelper),
            MusicEqualizerFragment(editorHelper))
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, arguments: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_effect_manager, group, false)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        viewPager.addOnPageChangeListener(PageChangeListener())
        tabLayout.h(object : TabLayoutExt.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayoutExt.c_2?) {
                val tabView = tab?.c()
                if (tabView is TextView) {
                    tabView.paint.isFakeBoldText = true
                }

                // Values 0 to 4 each report one panel event; a null tab or any other value reports
                // nothing.
                when (tab?.e()) {
                    0 -> KanasReporter.reportElementShow("PANEL_SOUND_EFFECT")
                    1 -> {
                        val project = editorHelper.getEditorServiceOrNull()?.project
                        // Without a project the report carries have_ACMP "0".
                        hasAcmp = if (project != null) AudioEffectHelper.hasBgmAsset(project) else false
                        val bundle = Bundle()
                        // The flag is sent as the string "1" or "0", not as a boolean.
                        bundle.putString("have_ACMP", if (hasAcmp) "1" else "0")
                        KanasReporter.reportElementShowWithBundle("PANEL_SOUND_REVISE_ACMP", bundle)
                    }
                    2 -> KanasReporter.reportElementShow("PANEL_SOUND_REVERB")
                    3 -> KanasReporter.reportElementShow("PANEL_SOUND_COMPRESSOR")
                    4 -> KanasReporter.reportElementShow("PANEL_SOUND_EQ")
                }
            }

            override fun onTabUnselected(tab: TabLayoutExt.c_2?) {
                val tabView = tab?.c()
                if (tabView is TextView) {
                    // Resets the text weight, so only the currently selected tab stays bold.
                    tabView.paint.isFakeBoldText = false
                }
            }

            override fun onTabReselected(tab: TabLayoutExt.c_2?) {
            }
        })
    }

    /**
     * Every callback is empty, so registering it in onViewCreated does not change paging.
     */
    class PageChangeListener : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

        }

        override fun onPageSelected(position: Int) {
        }
    }
}
