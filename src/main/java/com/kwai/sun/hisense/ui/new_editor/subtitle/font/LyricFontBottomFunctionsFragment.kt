/*
 * Runs the font styling panel for subtitles: a row of five tabs sits above two child lists, one
 * color list and one alignment list. Tapping a tab restyles the tab row and changes which child
 * list is visible. Tabs 0 to 3 share one color list instance, so the value of currentTab when a
 * color is picked decides which subtitle property the listener is told to change. Each child
 * fragment is created the first time it is shown and is then hidden or shown by its class simple
 * name. While the view lives, playback state updates push the current text direction and alignment
 * into the alignment list.
 */
package com.kwai.sun.hisense.ui.new_editor.subtitle.font

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import com.elraria.ui.tablayout.TabLayoutExt
import com.zalmevik.framework.common.tools.hisense.util.CommonUtil
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.new_editor.BaseEditorFragment
import com.kwai.sun.hisense.ui.new_editor.EditorColorListFragment
import com.kwai.sun.hisense.ui.new_editor.model.ResColorModel
import com.kwai.sun.hisense.ui.new_editor.preview.ImportVideoEditorHelper
import com.kwai.sun.hisense.ui.new_editor.subtitle.ISubtitleConfigPropertyChangedListener
import app.analytics.KanasReporter
import app.fragments.FragmentTransactions
import com.kwai.module.component.common.utils.ResourceUtils
import app.util6.ClickThrottle

class LyricFontBottomFunctionsFragment(
        editorHelper: ImportVideoEditorHelper
) : BaseEditorFragment(editorHelper), View.OnClickListener {

    /**
     * Index of the selected tab, 0 to 4 in getTabTitleIds order; it starts on the text color tab.
     */
    private var currentTab = 0

    /**
     * Created by showColorList the first time it runs and then kept, so one instance serves tabs 0
     * to 3.
     */
    private var colorListFragment: EditorColorListFragment? = null
    private var alignmentListFragment: LyricFontAlignmentListFragment? = null
    /**
     * Assigned only by newInstance; when null, color picks are still reported to analytics but no
     * property change is forwarded.
     */
    private var listener: ISubtitleConfigPropertyChangedListener? = null

    /**
     * Last color picked for each tab index, written on every selection.
     */
    private val colorMap = hashMapOf<Int, ResColorModel>()

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.edit_font_adjut_bottom_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tabs must exist before updateTabStyles walks them; showColorList adds the color list as
        // the first visible child because currentTab starts at 0.
        setupTabs()
        showColorList()
        updateTabStyles(currentTab)

        // Observed with viewLifecycleOwner so updates stop when the view is destroyed; if the
        // helper or its view model is missing, nothing is observed.
        editorHelper
                ?.getViewModelOrNull()
                ?.playingData
                ?.observe(
            viewLifecycleOwner,
            Observer { onAlignmentStateChanged(it) }
        )
    }

    private fun findTabLayout(): TabLayoutExt {
        // requireView throws when there is no view, so every tab helper here only works between
        // onCreateView and view destruction.
        return requireView().findViewById(R.id.font_functions_tab) as TabLayoutExt
    }

    private fun getTabLayout() = findTabLayout()

    private fun createTabItemView(position: Int, text: String): View {
        val view = LayoutInflater.from(context).inflate(
            R.layout.edit_layout_new_font_bottom_tab, null
        )
        val tabText: TextView = view.findViewById(R.id.bottom_tab_text)
        tabText.text = text
        // Taps on the tab text go to this fragment's onClick rather than through the tab layout's
        // own selection.
        tabText.setOnClickListener(this)
        // The tab position is stored as an Int tag; onClick reads it back to know which tab was
        // hit.
        view.tag = position
        return view
    }

    private fun getTabTitleIds(): List<Int> {
        val titleIds = arrayListOf<Int>()
        titleIds.add(R.string.edit_font_text)
        titleIds.add(R.string.edit_font_stroke)
        titleIds.add(R.string.edit_font_bg)
        titleIds.add(R.string.edit_font_shader)
        titleIds.add(R.string.edit_font_alignment)

        return titleIds
    }

    private fun setupTabs() {
        val tabs = getTabTitleIds()

        // Clearing first means a second setupTabs call rebuilds the row instead of appending
        // duplicate tabs.
        getTabLayout().removeAllTabs()

        // The loop position is also the index used by selectTab and the color callback, so the
        // title order fixes what each index means.
        for (pos in 0 until tabs.size) {
            val id = tabs[pos]
            val titleText = ResourceUtils.getString(id)
            val tabView = createTabItemView(pos, titleText)
            val tab = getTabLayout().newTab().setCustomView(tabView)
            getTabLayout().addTab(tab)
        }
    }

    // Tabs 0-3 pick a color (text, stroke, background, shadow); tab 4 picks the alignment.
    private fun selectTab(position: Int) {
        currentTab = position

        " ~~~setCurrentTabInfo  $position"

        when (position) {
            0 -> {
                showColorList()
                hideAlignmentList()
                // The text color tab hides the none option, while the stroke, background and
                // shadow tabs below show it.
                colorListFragment?.setNoneOptionShown(false)
            }
            1, 2, 3 -> {
                showColorList()
                hideAlignmentList()
                colorListFragment?.setNoneOptionShown(true)
            }
            4 -> {
                showAlignmentList()
                hideColorList()
            }
        }
    }

    private fun hideColorList() {
        // The fragment is looked up by its class simple name and hidden without animation.
        FragmentTransactions.hideFragmentAnimated(childFragmentManager, EditorColorListFragment::class.java.simpleName, false)
    }

    private fun hideAlignmentList() {
        FragmentTransactions.hideFragmentAnimated(childFragmentManager, LyricFontAlignmentListFragment::class.java.simpleName, false)
    }

    private fun showColorList() {
        val fragment = colorListFragment
        if (fragment == null) {
            val newFragment = EditorColorListFragment(editorHelper)
            colorListFragment = newFragment

            newFragment.setSelectedListener(object :
                    EditorColorListFragment.IEditorColorSelectedListener {
                override fun canSelected(color: ResColorModel): Boolean {
                    return true
                }

                override fun onSelectedColor(color: ResColorModel, model: ResColorModel?) {
                    // currentTab is read at pick time. For example, with currentTab 2 a pick calls
                    // onTextBgColorChanged and reports SUBTITLE_BACKGROUND, although it comes from
                    // the same list that serves tab 0.
                    colorMap[currentTab] = color
                    when (currentTab) {
                        0 -> {
                            // The listener gets the color after parseColorSafe, while the
                            // analytics event gets the raw colorInt.
                            listener?.onTextColorChanged(CommonUtil.parseColorSafe(color.colorInt))
                            KanasReporter.reportOperationTaskWithValue("SUBTITLE_COLOR", color
                                    .colorInt)
                        }
                        1 -> {
                            listener?.onTextStrokeColorChanged(
                                    CommonUtil.parseColorSafe(color.colorInt)
                            )
                            KanasReporter.reportOperationTaskWithValue("SUBTITLE_FRAME", color
                                    .colorInt)
                        }
                        2 -> {
                            listener?.onTextBgColorChanged(
                                    CommonUtil.parseColorSafe(color.colorInt)
                            )
                            KanasReporter.reportOperationTaskWithValue("SUBTITLE_BACKGROUND",
                                color
                                    .colorInt)
                        }
                        3 -> {
                            listener?.onTextShadowColorChanged(
                                    CommonUtil.parseColorSafe(color.colorInt)
                            )
                            KanasReporter.reportOperationTaskWithValue("SUBTITLE_SHADOW", color
                                    .colorInt)
                        }
                    }
                }
            })

            // Added into font_color_list_container; later calls take the else branch and only show
            // it again.
            FragmentTransactions.addFragment(childFragmentManager, newFragment, R.id.font_color_list_container)
        } else {
            // The visibility check avoids running a show transaction when the list is already on
            // screen.
            if (!FragmentTransactions.isFragmentVisible(childFragmentManager, EditorColorListFragment::class.java.simpleName)) {
                FragmentTransactions.showFragmentAnimated(childFragmentManager, EditorColorListFragment::class.java.simpleName, false)
            }
        }

    }

    private fun showAlignmentList() {
        val fragment = alignmentListFragment
        if (fragment == null) {
            // The listener is handed over once, at creation, so a listener assigned later would
            // not reach an alignment list that already exists.
            val newFragment = LyricFontAlignmentListFragment.newInstance(editorHelper, listener)
            alignmentListFragment = newFragment
            FragmentTransactions.addFragment(
                    childFragmentManager, newFragment, R.id.font_algin_list_container
            )
        } else {
            if (!FragmentTransactions.isFragmentVisible(
                            childFragmentManager,
                            LyricFontAlignmentListFragment::class.java.simpleName
                    )
            ) {
                FragmentTransactions.showFragmentAnimated(
                        childFragmentManager,
                        LyricFontAlignmentListFragment::class.java.simpleName, false
                )
            }
        }
    }

    private fun updateTabStyles(tabIndex: Int) {
        // After this loop only the tab at tabIndex is bold and selected; tabs whose custom view is
        // not a TextView are left as they are.
        for (pos in 0 until getTabLayout().tabCount) {
            val tab = getTabLayout().getTabAt(pos)
            val tabContentView = tab?.customView
            if (tabContentView is TextView) {
                if (pos == tabIndex) {
                    tabContentView.setTypeface(tabContentView.typeface, Typeface.BOLD)
                    tabContentView.isSelected = true
                } else {
                    tabContentView.setTypeface(tabContentView.typeface, Typeface.NORMAL)
                    tabContentView.isSelected = false
                }
            }
        }
    }

    override fun onClick(v: View) {
        // A tap that comes too soon after the previous one is dropped before any tab change.
        if (ClickThrottle.isFastClick()) {
            return
        }

        if (v.tag is Int) {
            val position = v.tag as Int

            // Styles are updated before the child lists swap; views without an Int tag are
            // ignored.
            updateTabStyles(position)
            selectTab(position)
        }
    }

    private fun onAlignmentStateChanged(playingState: Boolean?) {
        // Only a true value triggers a refresh; false and null do nothing. The direction and
        // alignment are read from the current musicEffectData value, and nothing happens if the
        // alignment list has not been created yet.
        if (playingState == true) {
            val data = editorHelper?.getViewModelOrNull()?.musicEffectData?.value
            if (data != null) {
                alignmentListFragment?.setTextDirection(
                    data.subtitleConfig.textDirection, data
                            .subtitleConfig.textAlignment
                )
            }
        }
    }

    companion object {
        const val TAG = "LyricFontBottomFunctionsFragment"

        fun newInstance(
                editorHelper: ImportVideoEditorHelper,
                listener: ISubtitleConfigPropertyChangedListener?
        ): LyricFontBottomFunctionsFragment {
            // The listener is stored after construction; it must be in place before the view is
            // created so that the alignment list and the color callbacks can use it.
            val fragment = LyricFontBottomFunctionsFragment(editorHelper)
            fragment.listener = listener
            return fragment
        }
    }
}
