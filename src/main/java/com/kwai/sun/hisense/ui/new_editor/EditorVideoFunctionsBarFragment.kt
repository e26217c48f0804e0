/*
 * Builds the editor's bottom function bar with five tabs (subtitle, sound effect, edit,
 * background, filter) and a FragmentSwitcher holding the panel fragments shown above the bar. Tab
 * icons and titles come from createTabIcons and createTabTitles in matching order. onAttach must
 * find a host activity or parent fragment implementing EditorCallback, and delete and split
 * requests are forwarded to it. onViewCreated registers the panels by simple class name;
 * onTabClick records the tab in selectedTab, shows its panel and posts a playback update to
 * editOpCallback, and hideViewPager clears that selection again. Most methods first offer the call
 * to PatchProxy and return its result when a patch handles it.
 */
package com.kwai.sun.hisense.ui.new_editor

import android.content.Context
import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.fragmentnav.FragmentSwitcher
import com.kwai.module.component.common.utils.ResourceUtils
import app.util8.ThreadUtils2
import com.elraria.ui.tablayout.TabLayoutExt
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.new_editor.bg_change.EditorChangeBgFragment
import com.kwai.sun.hisense.ui.new_editor.filter.EditorVideoFilterFragment
import com.kwai.sun.hisense.ui.new_editor.music_effect.MusicEffectManagerFragment
import com.kwai.sun.hisense.ui.new_editor.preview.ImportVideoEditorHelper
import com.kwai.sun.hisense.ui.new_editor.ratio.EditorChangeRatioFragment
import com.kwai.sun.hisense.ui.new_editor.subtitle.EditorSubtitleFragment
import com.kwai.sun.hisense.ui.new_editor.video_edit.VideoEditorFunctionsFragment

class EditorVideoFunctionsBarFragment(editorHelper: ImportVideoEditorHelper) :
    BaseFunctionsFragment(editorHelper), VideoEditorFunctionsFragment.EditorCallback {

    /**
     * Host activity or parent fragment found in onAttach; deleteVideo and divisionVideo only
     * forward to it, and do nothing while it is null.
     */
    private var functionsCallback: VideoEditorFunctionsFragment.EditorCallback? = null
    private var functionsBar: TabLayoutExt? = null
    /**
     * Created in onViewCreated, so before the view exists the panel queries below return false and
     * the show calls do nothing.
     */
    private var bottomPager: FragmentSwitcher? = null
    // 当前选中的Tab
    private var selectedTab: Int = -1

    override fun deleteVideo() {
        // A true result means a patch ran in place of this method, so the body is skipped; the
        // same guard opens most methods in this class.
        if (PatchProxy.applyVoid(null, this, EditorVideoFunctionsBarFragment::class.java, "18")) {
            return
        }
        functionsCallback?.deleteVideo()
    }

    override fun divisionVideo() {
        if (PatchProxy.applyVoid(null, this, EditorVideoFunctionsBarFragment::class.java, "17")) {
            return
        }
        functionsCallback?.divisionVideo()
    }

    override fun createFragments(): List<Fragment> {
        val r = PatchProxy.apply(null, this, EditorVideoFunctionsBarFragment::class.java, "6")
        if (r != PatchProxyResult::class.java) {
            return r as List<Fragment>
        }
        // No pages are supplied here, because the panels live in bottomPager instead, and
        // usesViewPager below returns false to match.
        val result = ArrayList<Fragment>()
        return result
    }

    /**
     * The order must match createTabTitles and the indices used in onTabClick: 0 subtitle, 1 sound
     * effect, 2 edit, 3 background, 4 filter.
     */
    override fun createTabIcons(): List<StateListDrawable> {
        val r = PatchProxy.apply(null, this, EditorVideoFunctionsBarFragment::class.java, "4")
        if (r != PatchProxyResult::class.java) {
            return r as List<StateListDrawable>
        }
        val result = ArrayList<StateListDrawable>()
        // Each entry pairs the normal icon with its _down variant, which is used for the selected
        // state.
        val sub = createStateDrawable(R.drawable.edit_stair_tab_subtitles, R.drawable.edit_stair_tab_subtitles_down)
        result.add(sub)
        val micro = createStateDrawable(R.drawable.edit_stair_tab_acoustics, R.drawable.edit_stair_tab_acoustics_down)
        result.add(micro)
        val autoEdit =
            createStateDrawable(R.drawable.edit_stair_tab_edit, R.drawable.edit_stair_tab_edit_down)
        result.add(autoEdit)
        val aiBg =
            createStateDrawable(R.drawable.edit_stair_tab_background, R.drawable.edit_stair_tab_background_down)
        result.add(aiBg)
        val hotFilter =
            createStateDrawable(R.drawable.edit_stair_tab_filter, R.drawable.edit_stair_tab_filter_down)
        result.add(hotFilter)
        return result
    }

    /**
     * The titles are in the same order as the icons from createTabIcons.
     */
    override fun createTabTitles(): List<String> {
        val r = PatchProxy.apply(null, this, EditorVideoFunctionsBarFragment::class.java, "5")
        if (r != PatchProxyResult::class.java) {
            return r as List<String>
        }
        return arrayListOf(
            ResourceUtils.getString(R.string.editor_subtitle),
            ResourceUtils.getString(R.string.soundeffect),
            ResourceUtils.getString(R.string.video_edtor),
            ResourceUtils.getString(R.string.editor_backgroud),
            ResourceUtils.getString(R.string.editor_filter)
        )
    }

    override fun onAttach(context: Context) {
        if (PatchProxy.applyVoidOneRefs(context, this, EditorVideoFunctionsBarFragment::class.java, "2")) {
            return
        }
        super.onAttach(context)
        // The activity is checked first, so an activity implementing the callback wins over a
        // parent fragment that also implements it.
        if (context is VideoEditorFunctionsFragment.EditorCallback) {
            functionsCallback = context
        } else {
            val parentFragment = parentFragment
            if (parentFragment is VideoEditorFunctionsFragment.EditorCallback) {
                functionsCallback = parentFragment
            }
        }
        if (functionsCallback == null) {
            throw IllegalStateException("Attach Activity or Parent Fragment must implements Callback")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val r = PatchProxy.applyThreeRefs(
            inflater, container, savedInstanceState,
            this, EditorVideoFunctionsBarFragment::class.java, "1"
        )
        // Inflated with attachToRoot false because the fragment manager attaches the returned view
        // to the container itself.
        return if (r != PatchProxyResult::class.java) {
            r as View?
        } else inflater.inflate(R.layout.fragment_editor_main_function_bar, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (PatchProxy.applyVoidTwoRefs(view, savedInstanceState, this, EditorVideoFunctionsBarFragment::class.java, "3")) {
            return
        }
        super.onViewCreated(view, savedInstanceState)
        functionsBar = view.findViewById(R.id.functions_bar)

        // Panels are keyed by their simple class name, and show and findFragment below look them
        // up with the same key; the edit tab (2) gets no panel here.
        bottomPager = FragmentSwitcher(R.id.bottom_root_container, childFragmentManager)
        bottomPager?.add(EditorSubtitleFragment::class.java.simpleName, EditorSubtitleFragment(editorHelper))
        bottomPager?.add(MusicEffectManagerFragment::class.java.simpleName, MusicEffectManagerFragment(editorHelper))
        bottomPager?.add(EditorChangeBgFragment::class.java.simpleName, EditorChangeBgFragment(editorHelper))
        bottomPager?.add(EditorVideoFilterFragment::class.java.simpleName, EditorVideoFilterFragment(editorHelper))
        functionsBar?.setBackgroundColor(ResourceUtils.getColor(R.color.bg_main_edit))
    }

    override fun hideViewPager() {
        if (PatchProxy.applyVoid(null, this, EditorVideoFunctionsBarFragment::class.java, "7")) {
            return
        }
        "hideViewPager editorSubMenu ${editOpCallback?.isEmpty()}"
        "hideViewPager fragment${bottomPager?.hasVisibleFragment()}"
        super.hideViewPager()
        // Runs when the edit callback reports empty or any panel is visible: selection returns to
        // -1 and playback becomes (false, true, -1), replacing the (true, tab != 0, tab) state
        // that onTabClick posts.
        if (editOpCallback?.isEmpty() == true || bottomPager?.hasVisibleFragment() == true) {
            selectedTab = -1
            editOpCallback?.reset()
            bottomPager?.setAnimations(R.anim.push_bottom_in, R.anim.push_bottom_out)
            editOpCallback?.setPlaybackState(false, true, -1)
        }
    }

    override fun onBackClick() {
    }

    fun hideForTabState() {
        if (PatchProxy.applyVoid(null, this, EditorVideoFunctionsBarFragment::class.java, "9")) {
            return
        }
        // Delegates to hideViewPager, so selectedTab is cleared only under that method's
        // condition.
        hideViewPager()
    }

    fun getSelectedTab(): Int {
        return selectedTab
    }

    /**
     * 移除比例、滤镜页面并隐藏背景页面
     */
    fun dismissSecondaryFragments() {
        if (PatchProxy.applyVoid(null, this, EditorVideoFunctionsBarFragment::class.java, "15")) {
            return
        }
        // The ratio and filter panels are removed outright, while the background panel stays
        // registered and only hides its inner panel; the cast requires onViewCreated to have
        // registered it, otherwise it fails on null.
        bottomPager?.removeByClass(EditorChangeRatioFragment::class.java)
        bottomPager?.removeByClass(EditorVideoFilterFragment::class.java)
        (bottomPager?.findFragment(EditorChangeBgFragment::class.java.simpleName) as EditorChangeBgFragment).hidePanel()
    }

    fun isSubtitleShown(): Boolean {
        val r = PatchProxy.apply(null, this, EditorVideoFunctionsBarFragment::class.java, "11")
        return if (r != PatchProxyResult::class.java) {
            r as Boolean
        } else bottomPager?.isFragmentShown(EditorSubtitleFragment::class.java) ?: false
    }

    fun isBottomPanelShowing(): Boolean {
        val r = PatchProxy.apply(null, this, EditorVideoFunctionsBarFragment::class.java, "14")
        if (r != PatchProxyResult::class.java) {
            return r as Boolean
        }
        return bottomPager?.hasVisibleFragment() ?: false
    }

    fun isBackgroundNotReady(): Boolean {
        val r = PatchProxy.apply(null, this, EditorVideoFunctionsBarFragment::class.java, "12")
        if (r != PatchProxyResult::class.java) {
            return r as Boolean
        }
        // True when the background fragment's own bottom panel is not showing; like
        // dismissSecondaryFragments, this needs that fragment registered.
        return !(bottomPager?.findFragment(EditorChangeBgFragment::class.java.simpleName) as EditorChangeBgFragment).isBottomPanelShowing
    }

    fun hideForTabs() {
        if (PatchProxy.applyVoid(null, this, EditorVideoFunctionsBarFragment::class.java, "16")) {
            return
        }
        // Hides only for no selection or for tabs 2, 3 and 5; with subtitle (0), sound effect (1)
        // or filter (4) selected nothing happens, so for example selectedTab 4 leaves its panel
        // open.
        if (selectedTab == -1 ||
            selectedTab == 2 ||
            selectedTab == 3 ||
            selectedTab == 5
        ) {
            hideForTabState()
        }
    }

    /**
     * 选择字幕Tab
     */
    fun selectSubtitleTab() {
        if (PatchProxy.applyVoid(null, this, EditorVideoFunctionsBarFragment::class.java, "8")) {
            return
        }
        // Unlike onTabClick, this skips super.onTabClick and the posted playback update, and only
        // sets the index and shows the subtitle panel.
        selectedTab = 0
        bottomPager?.show(
            EditorSubtitleFragment::class.java.simpleName,
            true,
            R.anim.push_bottom_in,
            R.anim.push_bottom_out
        )
    }

    // Tab 顺序：0 字幕，1 音效，2 剪辑，3 背景，4 滤镜
    override fun onTabClick(view: View, tab: Int) {
        if (PatchProxy.isSupport(EditorVideoFunctionsBarFragment::class.java) &&
            PatchProxy.applyVoidTwoRefs(view, tab, this, EditorVideoFunctionsBarFragment::class.java, "19")) {
            return
        }
        super.onTabClick(view, tab)
        "onTabClick->$tab"
        // Stored before any panel is shown, so getSelectedTab and hideForTabs already see the new
        // tab.
        selectedTab = tab
        if (tab == 0) {
            bottomPager?.show(
                EditorSubtitleFragment::class.java.simpleName,
                true,
                R.anim.push_bottom_in,
                R.anim.push_bottom_out
            )
        } else if (tab == 1) {
            bottomPager?.show(
                MusicEffectManagerFragment::class.java.simpleName, true,
                R.anim.push_bottom_in, R.anim.push_bottom_out
            )
        } else if (tab == 2) {
            // The edit tab shows no panel in bottomPager; it releases the edit callback instead.
            editOpCallback?.release()
        } else if (tab == 3) {
            bottomPager?.show(
                EditorChangeBgFragment::class.java.simpleName, true,
                R.anim.push_bottom_in, R.anim.push_bottom_out
            )
        } else if (tab == 4) {
            bottomPager?.show(
                EditorVideoFilterFragment::class.java.simpleName,
                true,
                R.anim.push_bottom_in,
                R.anim.push_bottom_out
            )
        }
        // Queued with ThreadUtils2.post rather than run inline. The second argument is false only
        // for subtitles: tab 0 gives (true, false, 0), tab 3 gives (true, true, 3).
        ThreadUtils2.post {
            editOpCallback?.setPlaybackState(
                true, tab != 0, tab
            )
        }
        if (tab == 2) {
            // Called inline, while the playback update above is only queued.
            editOpCallback?.stopRecording()
        }
    }

    override fun shouldShowBackButton(): Boolean {
        return false
    }

    override fun usesViewPager(): Boolean {
        return false
    }
}
