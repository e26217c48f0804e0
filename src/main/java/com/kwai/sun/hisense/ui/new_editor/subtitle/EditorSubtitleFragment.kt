/*
 * Runs the subtitle panel of the video editor as a bar of three tabs, whose icons and titles come
 * from createTabIcons and createTabTitles. In onTabClick, tab 0 adds a text segment to the
 * timeline, tab 1 opens a lyric recognition dialog, and tab 2 hands this fragment to an
 * AppFeatureApi service. A result that reaches onActivityResult builds a ManualAddLyricFragment
 * and may fill in the music name and singer on the editor data. onViewCreated, visibility changes
 * and back handling report position 1 or 0 to editOpCallback. subtitleInteractHelper is read from
 * the host in onAttach.
 */
package com.kwai.sun.hisense.ui.new_editor.subtitle

import android.content.Context
import android.content.Intent
import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.analytics.KanasReporter
import app.bridge6.AppFeatureApi
import app.editor.effect.TextStickerConfig
import app.editor.history.SubtitleHost
import app.editor.segment.TimelineClip
import app.editor.transform.MultiTrackOpController
import app.fragments.FragmentTransactions
import com.kwai.module.component.common.utils.ResourceUtils
import app.util8.ThreadUtils2
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.message.model.SongDetail
import com.kwai.sun.hisense.ui.new_editor.BaseFunctionsFragment
import com.kwai.sun.hisense.ui.new_editor.preview.ImportVideoEditorHelper
import com.velbeno.utility.TextUtils
import service.ServiceLocator

class EditorSubtitleFragment(editorHelper: ImportVideoEditorHelper) :
    BaseFunctionsFragment(editorHelper) {

    /**
     * Reassigned on each applySongDetail call, which replaces any earlier reference; this class
     * never clears it.
     */
    var manualLyricFragment: ManualAddLyricFragment? = null
    /**
     * Set only in onAttach, and only when the host context is a SubtitleHost. While it is null,
     * tab 0 adds no segment but still runs its other steps.
     */
    var subtitleInteractHelper: MultiTrackOpController? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_editor_main_function_bar, container, false)
    }

    /**
     * Passes the fragment tagged with EditorSubtitleEstablishFragment's simple class name to
     * hideFragmentAnimated with false. Tabs 1 and 2 call this before acting, and it needs a
     * non-null activity.
     */
    fun showEstablishFragment() {
        FragmentTransactions.hideFragmentAnimated(
            activity!!.supportFragmentManager,
            EditorSubtitleEstablishFragment::class.java.simpleName,
            false
        )
    }

    /**
     * Detaches only when the tips fragment is visible, so calling this with no tips shown does
     * nothing. Tabs 0 and 2 call it so that stale tips go away.
     */
    fun removeRecognizeTips() {
        if (FragmentTransactions.isFragmentVisible(
                activity!!.supportFragmentManager,
                SubtitleRecognizeTipsFragment::class.java.simpleName
            )
        ) {
            FragmentTransactions.detachFragmentAnimated(
                activity!!.supportFragmentManager,
                SubtitleRecognizeTipsFragment::class.java.simpleName,
                false
            )
        }
    }

    /**
     * The order here must match createTabTitles and the indexes in onTabClick: 0 new, 1 recognition,
     * 2 search.
     */
    override fun createTabIcons(): List<StateListDrawable> {
        val iconsList = ArrayList<StateListDrawable>()
        var stateListDrawable = createStateDrawable(
            R.drawable.edit_subtitle_tab_new,
            R.drawable.edit_subtitle_tab_new_down
        )
        iconsList.add(stateListDrawable)
        stateListDrawable = createStateDrawable(
            R.drawable.edit_subtitle_tab_recognition,
            R.drawable.edit_subtitle_tab_recognition_down
        )
        iconsList.add(stateListDrawable)
        stateListDrawable = createStateDrawable(
            R.drawable.edit_subtitle_tab_search,
            R.drawable.edit_subtitle_tab_search_down
        )
        iconsList.add(stateListDrawable)
        return iconsList
    }

    /**
     * Same order as createTabIcons; the tab index selects the branch in onTabClick.
     */
    override fun createTabTitles(): List<String> {
        val titleList = ArrayList<String>()
        titleList.add(ResourceUtils.getString(R.string.editor_subtitle_new))
        titleList.add(ResourceUtils.getString(R.string.editor_subtitle_distiguish))
        titleList.add(ResourceUtils.getString(R.string.editor_subtitle_search))
        return titleList
    }

    /**
     * No page fragments are supplied. usesViewPager returns false, and onTabClick handles each tab
     * directly.
     */
    override fun createFragments(): MutableList<Fragment> {
        return ArrayList()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 4097 with a non-null Intent is handled, so a result that carries no
        // data is ignored.
        if (requestCode == 4097 && null != data) {
            val songDetail = data.getSerializableExtra("key_song_detail") as SongDetail
            applySongDetail(songDetail)
        }
    }

    /**
     * Adds a new lyric fragment into manul_lyric_fragment_container and then may update the music
     * info. It needs a non-null activity.
     */
    fun applySongDetail(detail: SongDetail) {
        manualLyricFragment =
            ManualAddLyricFragment.create(
                editorHelper,
                detail
            )
        FragmentTransactions.addFragment(
            activity!!.supportFragmentManager,
            manualLyricFragment!!,
            R.id.manul_lyric_fragment_container
        )
        //导入工程，更新音乐信息
        val data = editorHelper?.getEditorServiceOrNull()?.data
        // Music info is filled in only when editor data exists and TextUtils.isEmpty accepts the current
        // musicName.
        if (data != null && TextUtils.isEmpty(data.musicName)) {
            data.musicName = detail.mLyricName
            data.singerName = detail.mSinger
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts at position 1. onHiddenChanged later switches between 1 when shown and 0 when
        // hidden.
        editOpCallback?.setPosition(1)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            editOpCallback?.setPosition(1)
            // Reports the panel show event each time it becomes visible again, not on first
            // creation.
            KanasReporter.reportElementShow("PANEL_SUBTITLE")
        } else {
            editOpCallback?.setPosition(0)
        }
    }

    override fun onBackClick() {
        // The reset to 0 is posted through ThreadUtils2 instead of being called directly, so it
        // does not run inside the current back handling.
        ThreadUtils2.post(Runnable { editOpCallback?.setPosition(0) })
    }

    override fun shouldShowBackButton(): Boolean {
        return true
    }

    override fun usesViewPager(): Boolean {
        return false
    }

    override fun onTabClick(view: View, index: Int) {
        super.onTabClick(view, index)
        when (index) {
            0 -> {
                // A local copy of the var lets the null check smart-cast it for addSegment.
                val hostEditor = subtitleInteractHelper
                if (hostEditor != null) {
                    // Uses editOpCallback's segment 0 when there is one; otherwise it uses a
                    // default TextStickerConfig item built with 0.
                    val segment: TimelineClip = editOpCallback?.getSegment(0)
                        ?: TextStickerConfig.createDefaultItem(0)
                    hostEditor.addSegment(segment, true)
                }
                removeRecognizeTips()
                editOpCallback?.setVideoPlay(false)
                KanasReporter.reportOperationTask(
                    "SUBTITLE_CLICK"
                )
            }
            1 -> {
                showEstablishFragment()
                editOpCallback?.setVideoPlay(false)
                // songRecognized only records whether audioRecognitionData holds a value. For
                // example, a null LiveData value leaves it null, and the dialog receives false.
                var songRecognized: List<Any>? = null
                editorHelper?.getViewModelOrNull()?.audioRecognitionData?.value?.let {
                    //歌词识别服务有数据返回
                    songRecognized = it
                }
                // Dismissing the dialog calls onRecognizeDismissed, which adds the tips fragment
                // and reports its show event.
                LyricRecognitionDialog.newInstance(
                    activity,
                    songRecognized != null
                )
                    .setListener { onRecognizeDismissed() }
                    .show()
                KanasReporter.reportOperationTask(
                    "SUBTITLE_INDENTIFY"
                )
            }
            2 -> {
                showEstablishFragment()
                removeRecognizeTips()
                editOpCallback?.setVideoPlay(false)
                // The AppFeatureApi implementation is looked up from ServiceLocator at each click.
                ServiceLocator.get(AppFeatureApi::class.java).bindFragment(this)
                KanasReporter.reportOperationTask(
                    "SUBTITLE_SEARCH"
                )
            }
            else -> {
            }
        }
    }

    override fun onBackPressed(): Boolean {
        // While this fragment is visible, back is consumed: the position reset is posted, openPage
        // is called with this class, and true stops the base handling. Otherwise the decision goes
        // to super.
        if (isFragmentVisible) {
            onBackClick()
            openPage(EditorSubtitleFragment::class.java)
            return true
        }
        return super.onBackPressed()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Any other host leaves subtitleInteractHelper unchanged, which is null unless it was set
        // earlier.
        if (context is SubtitleHost) {
            subtitleInteractHelper = context.getSubtitleInteractHelper()
        }
    }

    private fun onRecognizeDismissed() {
        showRecognizeTips()
        KanasReporter.reportElementShow("PANEL_IDENTIFY_SUBTITLE")
    }

    /**
     * Adds a new tips fragment into root_view_layout on each call. removeRecognizeTips later finds
     * it by SubtitleRecognizeTipsFragment's simple class name.
     */
    fun showRecognizeTips() {
        FragmentTransactions.addFragment(
            activity!!.supportFragmentManager,
            SubtitleRecognizeTipsFragment(
                editorHelper
            ),
            R.id.root_view_layout
        )
    }

}
