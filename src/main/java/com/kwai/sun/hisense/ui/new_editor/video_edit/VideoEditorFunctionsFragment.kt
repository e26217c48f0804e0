/*
 * Drives the video editor's edit panel, a four-tab action bar whose tabs cut, rotate, mirror or
 * delete the selected track segment. Cut and delete go out through EditorCallback, which onAttach
 * resolves from the host Activity or parent fragment. Rotate and mirror call VideoTrackEditor
 * directly and push a VideoEditHistoryNode into the preview's history helper. onViewCreated must
 * run before updateTabVisibility, because it assigns functionsBar and starts the observer that
 * feeds video track data into it. rotation and mirrored persist for the fragment's lifetime across
 * all tab clicks.
 */
package com.kwai.sun.hisense.ui.new_editor.video_edit

import app.analytics.KanasReporter
import android.content.Context
import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.edittrack.VideoEditHistoryListener
import app.edittrack.VideoTrackEditor
import com.kwai.module.component.common.utils.ResourceUtils
import com.elraria.ui.tablayout.TabLayoutExt
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.new_editor.BaseFunctionsFragment
import com.kwai.sun.hisense.ui.new_editor.muxer.video.model.VideoTrackData
import com.kwai.sun.hisense.ui.new_editor.preview.ImportVideoEditorHelper

class VideoEditorFunctionsFragment(editorHelper: ImportVideoEditorHelper) : BaseFunctionsFragment(editorHelper), VideoEditHistoryListener {

    /**
     * Implemented by the host Activity or parent fragment; it receives the cut and delete actions,
     * which this panel does not perform itself.
     */
    interface EditorCallback {
        fun divisionVideo()
        fun deleteVideo()
    }

    private lateinit var functionsBar: TabLayoutExt

    /**
     * Set once in onAttach and non-null once it returns, since onAttach throws if neither the
     * Activity nor the parent fragment provides one.
     */
    private var callback: EditorCallback? = null

    /**
     * Running total in degrees that grows by 90 on each rotate tap and is never reduced; one
     * counter serves every track index.
     */
    private var rotation: Int = 0

    /**
     * Current horizontal flip state, toggled on each mirror tap; like rotation, it is a single
     * value shared by every track index.
     */
    private var mirrored: Boolean = false

    override fun onAttach(context: Context) {
        // When PatchProxy reports the call as handled, the body is skipped; the same guard opens
        // every method in this class.
        if (PatchProxy.applyVoidOneRefs(context, this, VideoEditorFunctionsFragment::class.java, "2")) return
        super.onAttach(context)
        // The Activity is preferred; the parent fragment is checked only when the Activity does
        // not implement EditorCallback.
        if (context is EditorCallback) {
            callback = context
        } else {
            val parentFragment = parentFragment
            if (parentFragment is EditorCallback) {
                callback = parentFragment
            }
        }
        if (callback == null) {
            throw IllegalStateException("Attach Activity or Parent Fragment must implements Callback")
        }
    }

    override fun onBackPressed(): Boolean {
        val result = PatchProxy.apply(null, this, VideoEditorFunctionsFragment::class.java, "11")
        // Any PatchProxy result other than the PatchProxyResult class itself is returned in place
        // of the body's result.
        if (result != PatchProxyResult::class.java) {
            return (result as Boolean)
        }
        // While the panel is visible, the back press is consumed by reopening this panel through
        // openPage; otherwise the base class decides.
        return if (isFragmentVisible) {
            openPage(VideoEditorFunctionsFragment::class.java)
            true
        } else {
            super.onBackPressed()
        }
    }

    override fun onHistoryNodeChanged(node: VideoEditHistoryNode) {
        if (PatchProxy.applyVoidOneRefs(node, this, VideoEditorFunctionsFragment::class.java, "10")) return
    }

    override fun onBackClick() {
        if (PatchProxy.applyVoid(null, this, VideoEditorFunctionsFragment::class.java, "8")) return
        // Passes false with index -1 to the edit callback when the panel's back button is tapped;
        // does nothing if editOpCallback is null.
        editOpCallback?.setTrackEnabled(false, -1)
    }

    override fun usesViewPager(): Boolean {
        return false
    }

    override fun shouldShowBackButton(): Boolean {
        return true
    }

    /**
     * No sub-pages: the panel is action-only and usesViewPager() is false.
     */
    override fun createFragments(): MutableList<Fragment> {
        val result = PatchProxy.apply(null, this, VideoEditorFunctionsFragment::class.java, "7")
        if (result != PatchProxyResult::class.java) return result as MutableList<Fragment>
        return ArrayList()
    }

    override fun createTabIcons(): MutableList<StateListDrawable> {
        val result = PatchProxy.apply(null, this, VideoEditorFunctionsFragment::class.java, "5")
        if (result != PatchProxyResult::class.java) return result as MutableList<StateListDrawable>

        // Order is cut, rotate, mirror, delete, matching positions 0 to 3 in onTabClick.
        val drawables = ArrayList<StateListDrawable>()
        // Each entry is built by createStateDrawable from a normal resource and its matching _down
        // resource.
        drawables.add(createStateDrawable(R.drawable.edit_edit_tab_cut, R.drawable.edit_edit_tab_cut_down))
        drawables.add(createStateDrawable(R.drawable.edit_edit_tab_rotation, R.drawable.edit_edit_tab_rotation_down))
        drawables.add(createStateDrawable(R.drawable.edit_edit_tab_mirror, R.drawable.edit_edit_tab_mirror_down))
        drawables.add(createStateDrawable(R.drawable.edit_edit_tab_delete, R.drawable.edit_edit_tab_delete_down))
        return drawables
    }

    override fun createTabTitles(): MutableList<String> {
        val result = PatchProxy.apply(null, this, VideoEditorFunctionsFragment::class.java, "6")
        if (result != PatchProxyResult::class.java) return result as MutableList<String>

        // Titles must keep the same order and count as createTabIcons, so each label lines up with
        // its icon and its onTabClick position.
        val titles = ArrayList<String>()
        titles.add(ResourceUtils.getString(R.string.edit_cut))
        titles.add(ResourceUtils.getString(R.string.edit_ratio))
        titles.add(ResourceUtils.getString(R.string.edit_image))
        titles.add(ResourceUtils.getString(R.string.edit_delete))

        return titles
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val result = PatchProxy.applyThreeRefs(inflater, container, savedInstanceState, this, VideoEditorFunctionsFragment::class.java, "1")
        if (result != PatchProxyResult::class.java) return result as View?

        return inflater.inflate(R.layout.fragment_editor_main_function_bar, container, false)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        if (PatchProxy.isSupport(VideoEditorFunctionsFragment::class.java) && PatchProxy.applyVoidOneRefs(hidden, this, VideoEditorFunctionsFragment::class.java, "4")) return
        super.onHiddenChanged(hidden)

        // The panel impression is reported only when the panel becomes shown, not when it is
        // hidden.
        if (!hidden) {
            KanasReporter.reportElementShow("PANEL_EDIT")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (PatchProxy.applyVoidTwoRefs(view, savedInstanceState, this, VideoEditorFunctionsFragment::class.java, "3")) return

        super.onViewCreated(view, savedInstanceState)

        // Must be assigned before the track observer below can fire, since updateTabVisibility
        // reads functionsBar.tabCount.
        functionsBar = view.findViewById(R.id.functions_bar)

        // Registers this fragment as the history listener so onHistoryNodeChanged receives node
        // changes; skipped when there is no preview controller or history helper.
        editorHelper.getPreviewControllerOrNull()?.getHistoryHelper()?.setCallback(this)

        // 根据视频轨道类型控制Tab
        editorHelper.getViewModelOrNull()?.videoTrackLiveData?.observe(this.viewLifecycleOwner, Observer<VideoTrackData> {
            // The observer is tied to viewLifecycleOwner, so tab states are updated only while
            // this view exists.
            updateTabVisibility(this, it)
        })
    }

    /**
     * Positions follow the tab order built in createTabIcons and createTabTitles.
     */
    override fun onTabClick(view: View, position: Int) {
        if (PatchProxy.isSupport(VideoEditorFunctionsFragment::class.java) && PatchProxy.applyVoidTwoRefs(view, position, this, VideoEditorFunctionsFragment::class.java, "9")) return
        super.onTabClick(view, position)

        when (position) {
            0 -> {
                // Cut lets the host perform the division, then pauses playback and reopens this
                // panel.
                callback?.divisionVideo()
                editOpCallback?.setVideoPlay(false)
                openPage(VideoEditorFunctionsFragment::class.java)
                KanasReporter.reportOperationTask("EDIT_CUT")
            }
            1 -> {
                // Falls back to -1 when there is no edit callback; any negative index skips the
                // edit and the history record, but the analytics event below is still sent.
                val index = editOpCallback?.getPosition() ?: -1
                if (index >= 0) {
                    // 旋转
                    rotation += 90
                    // The engine receives the angle reduced mod 360 while history keeps the raw
                    // total: after five taps rotation is 450, so rotateTrack gets 90 and the node
                    // records 450.
                    VideoTrackEditor.INSTANCE.rotateTrack(editorHelper.getEditorServiceOrNull(), rotation % 360, index, true)

                    editorHelper.getPreviewControllerOrNull()?.getHistoryHelper()?.addRecord(
                        VideoEditHistoryNode.Builder()
                            .withIndex(index)
                            .withRotateDegree(rotation)
                            .build())
                    // Flags the view model's recordingData; the mirror branch below does not post
                    // it.
                    editorHelper.getViewModelOrNull()?.recordingData?.postValue(true)
                }
                KanasReporter.reportOperationTask("EDIT_SPIN")
            }
            2 -> {
                val index = editOpCallback?.getPosition() ?: -1
                if (index >= 0) {
                    // 镜像
                    mirrored = !mirrored
                    VideoTrackEditor.INSTANCE.flipTrackHorizontally(editorHelper.getEditorServiceOrNull(), mirrored, index)

                    editorHelper.getPreviewControllerOrNull()?.getHistoryHelper()?.addRecord(
                        VideoEditHistoryNode.Builder()
                            .withIndex(index)
                            .withMirror(mirrored)
                            .build())
                }
                KanasReporter.reportOperationTask("EDIT_MIRROR")
            }
            3 -> {
                // Delete follows the same steps as cut: the host removes the segment, playback
                // pauses and the panel reopens.
                callback?.deleteVideo()

                editOpCallback?.setVideoPlay(false)
                openPage(VideoEditorFunctionsFragment::class.java)
                KanasReporter.reportOperationTask("EDIT_DELET")
            }
        }
    }

    companion object {
        /**
         * Called from the track observer with the latest VideoTrackData; null data takes the else
         * branch.
         */
        fun updateTabVisibility(fragment: VideoEditorFunctionsFragment, data: VideoTrackData?) {
            if (PatchProxy.applyVoidTwoRefsWithListener(fragment, data, null, VideoEditorFunctionsFragment::class.java, "12")) return
            // videoType 为 3 时隐藏功能Tab，否则全部显示
            if (data?.videoType == 3) {
                for (i in 0 until fragment.functionsBar.tabCount) {
                    if (i == 4) {
                        fragment.enableTab(i)
                    } else {
                        fragment.disableTab(i)
                    }
                }
            } else {
                for (i in 0 until fragment.functionsBar.tabCount) {
                    fragment.enableTab(i)
                }
            }
            // Closes the PatchProxy listener scope opened by the entry call above; it is not
            // reached when that call returns early.
            PatchProxy.onMethodExit(VideoEditorFunctionsFragment::class.java, "12")
        }
    }
}
