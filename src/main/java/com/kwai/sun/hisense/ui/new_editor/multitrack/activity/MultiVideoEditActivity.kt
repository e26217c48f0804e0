/*
 * Hosts the multi-track video editing screen: it reads the launch data, starts the editor service
 * and adds the editor fragments once that service reports success. The inner EditorHelper loads a
 * new or draft project and fires an init callback, which builds the fragments in a fixed order,
 * feeds view-model data and saves a new project. EditOpCallback is the single object the fragments
 * call back into; it opens and closes the subtitle and video-function panels by checking fragment
 * visibility by class-name tag. playerControl and trackOpController pass the same callback on to
 * the other editor components. Back, close and export all go through the fragments first, then a
 * save-draft dialog or the publish screen.
 */
package com.kwai.sun.hisense.ui.new_editor.multitrack.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.PixelFormat
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import com.gyf.immersionbar.ImmersionBar
import com.kwai.sun.hisense.R
import com.kwai.editor.AppConfig
import com.zalmevik.framework.common.model.editor.video_edit.model.ImportVideoEditData
import com.kwai.editor.video_edit.service.VideoEditService
import com.kwai.module.component.common.dialog.ConfirmDialog
import com.kwai.module.component.common.utils.GlobalData
import com.kwai.module.component.common.utils.ResourceUtils
import com.kwai.module.component.common.utils.ToastUtil
import com.kwai.module.component.media.gallery.GalleryActivity
import com.kwai.module.component.media.gallery.config.OnPhotoPickCompleteListener
import com.kwai.module.component.media.gallery.config.PhotoPickConfigFactory
import com.kwai.module.component.media.gallery.config.SelectType
import com.kwai.module.component.media.gallery.custom.HisensePhotoPickConfigFactory
import com.kwai.module.component.media.model.QMedia
import com.kwai.sun.hisense.HisenseApplication
import com.kwai.sun.hisense.ui.base.activity.BaseActivity
import com.kwai.sun.hisense.ui.new_editor.BaseEditorFragment
import com.kwai.sun.hisense.ui.new_editor.EditConfirmDialog
import com.kwai.sun.hisense.ui.new_editor.EditorManager
import app.editor.history.ProjectCanvasHelper
import app.edit.EditOpHolder
import app.editor.history.SubtitleHost
import app.editor.history.VideoPlayerControl
import app.editor.transform.MultiTrackOpController
import com.kwai.sun.hisense.ui.new_editor.EditTimelineController
import com.kwai.sun.hisense.ui.new_editor.EditorVideoFunctionsBarFragment
import com.kwai.sun.hisense.ui.new_editor.EditorViewModel
import com.kwai.sun.hisense.ui.new_editor.SubtitleEditorProvider
import com.kwai.sun.hisense.ui.editor.draft.ImportVideoDraftService
import com.kwai.sun.hisense.ui.new_editor.draft.DraftInfo
import com.kwai.sun.hisense.ui.new_editor.effect.EditorEffectsFragment
import com.kwai.sun.hisense.ui.new_editor.model.SubtitleTextEffectConfig
import com.kwai.sun.hisense.ui.new_editor.model.VideoEditDraftInfo
import app.editor.segment.TimelineClip
import app.editor.segment.TrackInfo
import com.kwai.sun.hisense.ui.new_editor.multitrack.MultiVideoTrackLayout
import com.kwai.sun.hisense.ui.new_editor.play_control.VideoPlayControllerFragment
import com.kwai.sun.hisense.ui.new_editor.preview.ImportVideoEditorHelper
import app.draft.DraftStateSaver
import publisher.EditorPublisher
import com.kwai.sun.hisense.ui.new_editor.publish.PublishFragment
import com.kwai.sun.hisense.ui.new_editor.subtitle.EditorSubtitleEstablishFragment
import com.kwai.sun.hisense.ui.new_editor.subtitle.SubtitleSecondMenuFragment
import com.kwai.sun.hisense.ui.new_editor.subtitle.SubtitleStickerCoordinator
import app.editor.effect.TextStickerConfig
import com.kwai.sun.hisense.ui.new_editor.video_edit.VideoEditorFunctionsFragment
import com.kwai.sun.hisense.ui.upload.model.UploadSubtitleAudioResponse
import com.kwai.sun.hisense.util.AppGlobals
import app.fragments.FragmentTransactions
import app.util6.StoragePaths
import com.kwai.video.devicepersonabenchmark.DPBenchmarkConfigManager
import com.kwai.video.editorsdk2.PreviewTextureView
import app.analytics.KanasReporter
import upgrade.ActivityStateChecker
import com.kwai.sun.hisense.ui.push.helper.PushIntentFactory
import org.parceler.Parcels

/**
 * Editor activity that acts as subtitle provider, callback provider, draft saver and
 * edit-operation holder, so the fragments it creates can reach it through each of those
 * interfaces.
 */
class MultiVideoEditActivity : BaseActivity(),
    SubtitleEditorProvider,
    EditorCallbackProvider, DraftStateSaver,
    VideoEditorFunctionsFragment.EditorCallback, EditOpHolder, SubtitleHost {

    /**
     * Built lazily on first use; both playerControl and subtitleInteractHelper depend on this one
     * shared instance.
     */
    private val editOpCallback: EditOpCallback by lazy {
        EditOpCallback()
    }

    /**
     * Coordinates subtitle stickers and is given the effects and edit-panel listeners later, in
     * initEffectsFragment and initEditPanelFragment.
     */
    private val subtitleInteractHelper: SubtitleStickerCoordinator by lazy {
        SubtitleStickerCoordinator(editOpCallback)
    }

    /**
     * The editor fragments reach the screen through VideoPlayerControl (BaseEditorFragment,
     * MultiTrackOpController); each member is the EditOpCallback member that does its job.
     */
    private val playerControl: VideoPlayerControl = object : VideoPlayerControl {
        // Reports ended while the activity is finishing.
        override fun isEnded(): Boolean = isFinishing
        // Each member below forwards to the EditOpCallback method named in its body, whatever the
        // interface method is called. For example, getPosition returns the selected track index
        // (-1 when none), and both reset and stopPlayback call the same reset.
        override fun isEmpty(): Boolean = editOpCallback.isLocked()
        override fun isMuted(): Boolean = editOpCallback.isMuted()
        override fun isPlaying(): Boolean = editOpCallback.isPlaying()
        override fun isPrepared(): Boolean = editOpCallback.hasSelection()
        override fun isRecording(): Boolean = editOpCallback.canUndo()
        override fun isSeeking(): Boolean = editOpCallback.isVideoEditing()
        // Same check as the first condition in EditOpCallback.isPlaying: true only when the bar
        // fragment exists and shows subtitles.
        override fun getFoldState(): Boolean = videoFunctionsBarFragment?.isSubtitleShown() == true
        override fun addSegment(segment: TimelineClip) = editOpCallback.selectTrack(segment)
        override fun clearSegments() = editOpCallback.clearSelection()
        override fun getSegment(index: Int): TimelineClip = editOpCallback.getTrackAt(index)
        override fun getPosition(): Int = editOpCallback.getTrackCount()
        override fun pause() = editOpCallback.undo()
        override fun release() = editOpCallback.lock()
        override fun removeSegment(segment: TimelineClip) = editOpCallback.removeTrack(segment)
        override fun reset() = editOpCallback.reset()
        override fun resume() = editOpCallback.redo()
        override fun setPivot(x: Double, y: Double) = editOpCallback.setZoomRange(x, y)
        override fun setPlaybackState(muted: Boolean, volumeMuted: Boolean, filterMode: Int) =
            editOpCallback.setPlayingWithSeek(muted, volumeMuted, filterMode)
        override fun setPosition(millis: Int) = editOpCallback.setPosition(millis)
        override fun setTrackEnabled(mainVideoEnabled: Boolean, bgmVolume: Int) =
            editOpCallback.setPlayingAt(mainVideoEnabled, bgmVolume)
        override fun setVideoPlay(used: Boolean) = editOpCallback.setPlaying(used)
        override fun stopPlayback() = editOpCallback.reset()
        override fun stopRecording() = editOpCallback.stop2()
        override fun updateSegment(segment: TimelineClip, index: Int) = editOpCallback.selectTrackAt(segment, index)
    }

    /** The subtitle/sticker operations the editor fragments drive, over playerControl. */
    private val trackOpController: MultiTrackOpController by lazy {
        MultiTrackOpController(playerControl)
    }

    /**
     * Fragment references stay null until the editor service finishes initialising, so every use
     * of them is null-safe.
     */
    private var videoPlayController: VideoPlayControllerFragment? = null
    /**
     * Created on the first EditOpCallback.lock call and reused after that.
     */
    private var videoFunctionsFragment: VideoEditorFunctionsFragment? = null
    private var videoFunctionsBarFragment: EditorVideoFunctionsBarFragment? = null
    private var editPanelFragment: EditPanelFragment? = null

    private var effectsFragment: EditorEffectsFragment? = null

    /**
     * No assignment appears in this class; it stays null here.
     */
    private var editorManager: EditorManager? = null

    /**
     * Read from the launch intent in onCreate. It decides between draft and fresh loading, whether
     * a new project is saved after init, and whether the backup is released when a draft is
     * discarded.
     */
    private var fromDraft: Boolean = false
    private var editData: ImportVideoEditData? = null
    private var editorHelper: EditorHelper? = null
    /**
     * Back presses are offered to these in insertion order: the functions bar, added in
     * initVideoFunctionsBar, then the video functions fragment, added on its first lock.
     */
    private val editorFragments: ArrayList<BaseEditorFragment> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Stops the benchmark manager before any editor setup begins.
        DPBenchmarkConfigManager.getInstance().stop()
        // Only a fresh launch retains the push intent. onDestroy releases it only when the
        // activity is really finishing, so a recreation keeps the retained state.
        if (savedInstanceState == null) {
            PushIntentFactory.retain()
        }

        // A translucent window format is set before super.onCreate and setContentView.
        window.setFormat(PixelFormat.TRANSLUCENT)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_multi_video_edit)
        HisenseApplication.getInstance().audioFocusHelper.requestAudioFocus()

        fromDraft = intent.getBooleanExtra(EXTRA_FROM_DRAFT, fromDraft)
        // The edit data comes wrapped by Parceler in Launcher. If it is missing, the activity
        // shows an error toast and finishes before the editor helper exists, so editorHelper stays
        // null and the lifecycle methods use ?. on it.
        editData = Parcels.unwrap<ImportVideoEditData>(intent.getParcelableExtra(EXTRA_EDIT_DATA))
        if (editData == null) {
            ToastUtil.showToast("获取编辑信息失败")
            finish()
            return
        }
        // Starts editor loading; the fragments are added later, from the editor-service init
        // callback in EditorHelper.
        initEditorHelper()
        ImmersionBar.with(this)
            .statusBarColor(R.color.bg_main_edit_bg)
            .fitsSystemWindows(true)
            .autoDarkModeEnable(true)
            .init()
        bindClickListeners()
        editorManager?.getMusicEffectController()
        // Registered after setContentView so the root and player container views can be found.
        observeLayoutHeight()
    }

    override fun onPause() {
        // Pauses the editor before the base class handles pausing, and resumeEditor mirrors this
        // in onResume.
        editorHelper?.pauseEditor()
        super.onPause()
    }

    override fun onResume() {
        editorHelper?.resumeEditor()
        super.onResume()
    }

    override fun onDestroy() {
        // Releases the editor and clears the shared canvas base size that observeEditorData set,
        // so the next editor session starts without it.
        super.onDestroy()
        releaseEditorHelper()
        ProjectCanvasHelper.resetBaseSize()
        if (isFinishing) {
            PushIntentFactory.release()
        }
    }

    private fun releaseEditorHelper() {
        editorHelper?.release()
    }

    /**
     * The save-draft dialog appears only when no fragment consumed the back press.
     */
    override fun onBackPressed() {
        if (!handleBackInFragments()) {
            showSaveDraftDialog(this)
        }
    }

    /**
     * Checks the publish screen first because it is added on top of the editor. After that, the
     * first editor fragment whose onBackPressed returns true stops the search.
     */
    private fun handleBackInFragments(): Boolean {
        val publishFragment =
            supportFragmentManager.findFragmentByTag("PublishFragment")
        // Found by the same "PublishFragment" tag the export button uses when adding it.
        if (publishFragment != null && (publishFragment as PublishFragment).onBackPressed()) {
            return true
        }
        for (editorFragment in editorFragments) {
            if (editorFragment.onBackPressed()) {
                return true
            }
        }
        return false
    }

    private fun initEditorHelper() {
        editorHelper = EditorHelper()
        // Creating EditorHelper registers its init listener and backup, so it is built before
        // initEditor starts loading.
        editorHelper!!.initEditor()
    }

    private fun isOverMaxDuration(): Boolean {
        val editService: VideoEditService? =
            editorHelper!!.getEditorServiceOrNull()
        // The elvis operator binds tighter than >, so a missing service or duration gives 0 and
        // the result is false. Example: a duration of 901.0 compares as 1 and export is blocked;
        // 900.0 compares as 0 and is allowed.
        return editService?.projectDuration?.compareTo(900.0)
            ?: 0 > 0
    }

    private fun getCurrentFrameBitmap(): Bitmap? {
        // Null when the edit panel has not been created yet; PublishFragment receives it as is.
        return editPanelFragment?.previewBitmap
    }

    private fun bindClickListeners() {
        findViewById<ImageView>(R.id.iv_btn_close).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                // The dialog is not shown when ActivityStateChecker reports the activity as
                // invalid.
                if (!ActivityStateChecker.isActivityInvalid(this@MultiVideoEditActivity)) {
                    showSaveDraftDialog(this@MultiVideoEditActivity)
                }

            }
        })
        findViewById<TextView>(R.id.tv_video_export).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Over-long projects get a toast and never reach the publish screen.
                if (isOverMaxDuration()) {
                    ToastUtil.showToast(R.string.export_duration_tip)
                } else {
                    KanasReporter.reportOperationTask("SAVE_VIDEO")
                    // Playback is paused before the publish fragment is added over the editor.
                    editOpCallback.setPlaying(false)

                    val publishFragment = PublishFragment.create(
                        editorHelper!!,
                        getCurrentFrameBitmap(),
                        fromDraft
                    )

                    // The tag lets handleBackInFragments find and query this fragment on back
                    // press.
                    FragmentTransactions.addFragmentWithTag(
                        supportFragmentManager,
                        publishFragment,
                        R.id.publish_container,
                        "PublishFragment",
                        false
                    )
                }
            }
        })
        // Decides whether a touch on the bottom bar area is consumed or passed through.
        findViewById<RelativeLayout>(R.id.bottom_main_functins_bar).setOnTouchListener(object :
            View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {

                // When the video functions panel is hidden and the edit panel reports the touch as
                // inside a track, the event is not consumed so the track gets it. A null panel
                // makes the comparison false, so this branch is skipped.
                if (!editOpCallback.isVideoFunctionsVisible()
                    && editPanelFragment?.isTouchOutsideTrack(event) == false
                ) {
                    Log.d("jdoe", "VideoEditActivity setOnTouchListener track")
                    return false
                }


                // Only with no subtitle menu, no subtitle view in the bar and no video editing
                // panel is the bar's view pager hidden and the touch consumed.
                if (!editOpCallback.isSubtitleMenuActive()
                    && videoFunctionsBarFragment?.isSubtitleShown() == false
                    && !editOpCallback.isVideoEditing()
                ) {
                    Log.d("jdoe", "VideoEditActivity setOnTouchListener hideViewPager")
                    videoFunctionsBarFragment?.hideViewPager()
                    return true
                }


                return false
            }
        })

    }

    // The player area takes half of the root layout's height.
    private fun observeLayoutHeight() {
        // The observer may be null; in that case the height is never adjusted.
        val observer: ViewTreeObserver? =
            findViewById<RelativeLayout>(R.id.root_view_layout).viewTreeObserver
        if (observer != null) {
            observer.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    val layoutParams: ViewGroup.LayoutParams =
                        findViewById<RelativeLayout>(R.id.playerViewLayoutContainer).layoutParams
                    // Example: a root measured at 1920 px gives the player container a height of
                    // 960.
                    layoutParams.height =
                        (findViewById<RelativeLayout>(R.id.root_view_layout).measuredHeight * 0.5).toInt()
                    findViewById<RelativeLayout>(R.id.playerViewLayoutContainer).layoutParams =
                        layoutParams
                    // The listener removes itself after the first pass so the height is set only
                    // once. If the captured observer is no longer alive, it removes itself from
                    // the view's current observer instead.
                    if (observer.isAlive) {
                        observer.removeOnGlobalLayoutListener(this)
                    } else {
                        findViewById<RelativeLayout>(R.id.root_view_layout).viewTreeObserver.removeOnGlobalLayoutListener(
                            this
                        )
                    }
                }
            })
        }
    }

    private fun showSaveDraftDialog(activity: Activity) {
        // Pauses playback before asking, in both the save and the discard paths.
        editOpCallback.setPlaying(false)
        EditConfirmDialog(activity)
            .setTitle(ResourceUtils.getString(R.string.confirm_video_edit_save_draft))
            .setConfirmText(ResourceUtils.getString(R.string.confirm_save_draft))
            .setCancelText(ResourceUtils.getString(R.string.confirm_not_save_draft))
            .setOnConfirmClickListener(object : ConfirmDialog.OnConfirmClickListener {
                override fun onClick() {

                    // If the subtitle establish page is visible, it is closed before saving.
                    if (editOpCallback.hasSelection()) {
                        editOpCallback.clearSelection()
                    }


                    showProgressDialog(false)

                    // The activity finishes only once saving reports completion, and the finish is
                    // posted to the UI handler because onComplete may arrive on another thread.
                    editorHelper!!.saveCover("", object : EditorPublisher.PublishCallback {
                        override fun onComplete() {
                            GlobalData.getGlobalUIHandler().post(object : Runnable {
                                override fun run() {
                                    dismissProgressDialog()
                                    activity.finish()
                                }
                            })
                        }
                    })
                    KanasReporter.reportOperationTask("SAVE_DRAFT")
                }
            })
            .setOnCancelClickListener(object : ConfirmDialog.OnCancelClickListener {
                override fun onClick() {
                    // A session not started from a draft calls retryBackupRelease on the helper
                    // before closing; draft sessions leave it alone.
                    if (!fromDraft) {
                        editorHelper!!.retryBackupRelease()
                    }
                    activity.finish()
                    KanasReporter.reportOperationTask("DISCARD_DRAFT")
                }
            })
            .show()
        KanasReporter.reportElementShow("PANEL_SAVE_DRAFT")
    }

    /**
     * The order matters. Effects must exist before the edit panel and establish fragment use them,
     * and the edit panel must exist before its subtitleOpListener is handed out.
     */
    private fun initFragments() {
        initPlayControlFragment()
        initEffectsFragment()
        initEditPanelFragment()
        initVideoFunctionsBar()
    }

    private fun initEffectsFragment() {
        effectsFragment = EditorEffectsFragment(editorHelper!!)
        // The same effects fragment becomes the sticker listener for both the subtitle coordinator
        // and the track controller.
        subtitleInteractHelper.setStickerOpListener(effectsFragment)
        trackOpController.setStickerListener(effectsFragment)
        FragmentTransactions.addFragment(
            supportFragmentManager,
            effectsFragment!!,
            R.id.effect_container
        )
    }

    private fun initPlayControlFragment() {
        videoPlayController = VideoPlayControllerFragment.create(editorHelper!!)
        FragmentTransactions.addFragment(
            supportFragmentManager,
            videoPlayController!!,
            R.id.player_control_fragment_container
        )
    }


    private fun initEditPanelFragment() {
        editPanelFragment = EditPanelFragment.create(editorHelper!!, fromDraft)
        FragmentTransactions.addFragment(
            supportFragmentManager,
            editPanelFragment!!,
            R.id.editor_panel
        )
        // The panel builds its subtitle handler when its view is created.
        supportFragmentManager.executePendingTransactions()
        // Requires the executePendingTransactions above; without it the panel's view, and so its
        // subtitleOpListener, would not exist yet.
        subtitleInteractHelper.setSubtitleOpListener(editPanelFragment!!.subtitleOpListener)
        trackOpController.setSubtitleListener(editPanelFragment!!.subtitleOpListener)
    }

    private fun initVideoFunctionsBar() {
        videoFunctionsBarFragment =
            EditorVideoFunctionsBarFragment(editorHelper!!)

        FragmentTransactions.addFragment(
            supportFragmentManager,
            videoFunctionsBarFragment!!,
            R.id.bottom_main_functins_bar
        )
        // Added to editorFragments so it takes part in back handling.
        editorFragments.add(videoFunctionsBarFragment!!)

    }

    /**
     * Called only after editor-service init succeeds; it returns early if the helper has no view
     * model.
     */
    fun observeEditorData() {
        val editorViewModel: EditorViewModel = editorHelper?.getViewModelOrNull() ?: return
        // Sets doubleData to 0.0. getTrackAt reads it as the current time for new clips, so these
        // start at 0 until it changes.
        editorViewModel.doubleData.value = 0.0
        editorViewModel.trackIndexLiveData?.value = 0
        editorViewModel.audioRecognitionData.observe(this, object :
            Observer<List<UploadSubtitleAudioResponse.AudioRecgonitionItemData>> {
            // Each recognition item becomes a subtitle clip built by getTrackAt(1). Its id comes
            // from generationId(1, index), and its range comes from the item times times 1000.
            // Example: start 1.2 and end 3.5 give start 1200 and duration 2300.
            override fun onChanged(audioRecgonitionItemDataList: List<UploadSubtitleAudioResponse.AudioRecgonitionItemData>?) {
                val segmentList: MutableList<TimelineClip> = ArrayList<TimelineClip>()
                var index = 0
                if (audioRecgonitionItemDataList != null) {
                    for (itemData in audioRecgonitionItemDataList) {
                        val segment: TimelineClip = editOpCallback.getTrackAt(1)
                        segment.clipId = SubtitleTextEffectConfig.generationId(1, index++)
                        segment.setRangeStartAndDuration(
                            (itemData.startTime * 1000).toLong(),
                            ((itemData.endTime - itemData.startTime) * 1000).toLong()
                        )

                        // shorten the previous subtitle when it nearly touches this one
                        if (index > 1) {
                            // index has already been incremented, so index - 2 is the clip added
                            // just before this one. Example: the previous clip ends at 3500 and
                            // this one starts at 3550, a gap of 50; if 50 is below MIN_GAP, the
                            // previous duration is cut by MIN_GAP.
                            val lastSegment = segmentList[index - 2]
                            val gap: Long = segment.sourceRange.start -
                                    lastSegment.sourceRange.getEnd()
                            if (Math.abs(gap) < TrackInfo.MIN_GAP) {
                                lastSegment.duration = lastSegment.sourceRange.duration - TrackInfo.MIN_GAP
                            }
                        }


                        segment.subtitleConfig.subtitleType = 1
                        segment.subtitleConfig.text = itemData.text
                        segmentList.add(segment)
                    }
                }
                // An empty or null result list changes nothing. Otherwise the clips replace the
                // segments of a newly created track, the panel applies it, and the player
                // controller is stopped.
                if (segmentList.size > 0) {
                    val track: TrackInfo = TrackInfo.create(
                        0,
                        0,
                        1
                    )
                    track.segments = segmentList.toMutableList()
                    editPanelFragment?.applyRecognitionResult(track, true)
                    videoPlayController?.stop()
                }
            }
        })


        val editService: VideoEditService? = editorHelper?.getEditorServiceOrNull()
        val sizes: IntArray? = editService?.previewSize
        if (null != sizes) {
            // previewSize[0] goes into scaleLiveData and previewSize[1] into alphaLiveData, and
            // both become the canvas base size. Example: [720, 1280] gives setBaseSize(720f,
            // 1280f), which saveInstance later reads back as width and height.
            editorViewModel.scaleLiveData.value = sizes[0].toFloat()
            editorViewModel.alphaLiveData.value = sizes[1].toFloat()
            ProjectCanvasHelper.setBaseSize(
                editorViewModel.scaleLiveData.value!!,
                editorViewModel.alphaLiveData.value!!
            )
        }

    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        Log.d(logTag, "onSaveInstanceState ~~~")
        // Saves the cover with an empty first argument and no completion callback, so nothing
        // waits for it.
        editorHelper?.saveCover("", null)
    }

    override fun divisionVideo() {
        editPanelFragment?.divisionVideo()
    }

    override fun deleteVideo() {

        // Falls back to -1 when the track layout view is absent, and -1 deletes nothing.
        val multiTrackIndex = findViewById<MultiVideoTrackLayout>(R.id.multiTrack)?.getSelectedTrackIndex() ?: -1
        if (multiTrackIndex > -1) {
            editPanelFragment?.deleteVideoTrackAt(multiTrackIndex, true)
        }
    }

    fun onExchangeRequested() {
        // Opens the gallery for picking a single image, passing the produce task id, which may be
        // null.
        val pickConfigFactory: PhotoPickConfigFactory =
            HisensePhotoPickConfigFactory(SelectType.SELECT_SINGLE_IMAGE, PhotoPickListener())

        val ptid: String? = editData?.produceTaskId
        GalleryActivity.start(this, pickConfigFactory, ptid)
    }

    internal class PhotoPickListener : OnPhotoPickCompleteListener {
        override fun onSuccess(activity: Activity, medias: ArrayList<QMedia>): Boolean {
            return true
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only request code 10023 with RESULT_OK is handled. The first entry of the "image_list"
        // extra goes to the edit panel, and an empty or missing list is ignored.
        if (requestCode == 10023 && resultCode == RESULT_OK) {
            val selectList: ArrayList<QMedia>? =
                data!!.getParcelableArrayListExtra("image_list")
            if (selectList != null && !selectList.isEmpty()) {
                editPanelFragment?.onMediaPicked(selectList[0])
            }
        }
    }

    /**
     * Holds the lazily created subtitle fragments and implements the timeline controller by
     * showing, hiding or querying fragments. Visibility checks use each fragment's simple class
     * name as the tag.
     */
    inner class EditOpCallback : EditTimelineController {
        private var establishFragment: EditorSubtitleEstablishFragment? = null
        private var secondMenuFragment: SubtitleSecondMenuFragment? = null

        override fun getTrackCount(): Int {
            // Returns the panel's selected track index, or -1 when the panel does not exist.
            return editPanelFragment?.selectedTrackIndex ?: -1
        }

        override fun hasSelection(): Boolean {
            // True while the subtitle establish fragment is visible.
            return FragmentTransactions.isFragmentVisible(
                supportFragmentManager,
                EditorSubtitleEstablishFragment::class.java.simpleName
            )
        }

        override fun selectTrackAt(config: TimelineClip, position: Int) {
            // Returns without doing anything when there is no effects fragment or no current
            // segment. The first call creates and adds the establish fragment; later calls update
            // the same instance and show it again.
            val segment: TimelineClip = effectsFragment?.getCurrentSegmentInfo() ?: return
            if (establishFragment == null) {
                establishFragment = EditorSubtitleEstablishFragment
                    .create(segment, position, editorHelper!!)
                establishFragment!!.setEffectInterface(effectsFragment!!)
                FragmentTransactions.addFragment(
                    supportFragmentManager,
                    establishFragment!!,
                    R.id.establish_container
                )
            } else {
                establishFragment?.updateCurrentConfig(segment, position)
                FragmentTransactions.showFragmentAnimated(
                    supportFragmentManager,
                    EditorSubtitleEstablishFragment::class.java.simpleName,
                    false
                )
            }

            // disable outsite touch event.
            getSubtitleEditor()?.setStickerCanTouchOutSide(false)
        }

        override fun clearSelection() {
            if (FragmentTransactions.isFragmentVisible(
                    supportFragmentManager,
                    EditorSubtitleEstablishFragment::class.java.simpleName
                )
            ) {
                // Only acts when the establish fragment is visible, asking it to open the page for
                // its own class.
                establishFragment?.openPage(EditorSubtitleEstablishFragment::class.java)
            }
        }

        /**
         * True only while the bar shows subtitles and the establish fragment is hidden.
         */
        override fun isPlaying(): Boolean {
            val isShowing = videoFunctionsBarFragment?.isSubtitleShown() == true
            if (!isShowing) {
                return false
            }

            val establishFragmentShowing = FragmentTransactions.isFragmentVisible(
                supportFragmentManager,
                EditorSubtitleEstablishFragment::class.java.simpleName
            )

            return !establishFragmentShowing
        }

        override fun canUndo(): Boolean {
            // Reports whether the second subtitle menu is visible.
            return FragmentTransactions.isFragmentVisible(
                supportFragmentManager,
                SubtitleSecondMenuFragment::class.java.simpleName
            )
        }

        override fun selectTrack(config: TimelineClip) {
            establishFragment?.updateConfig(config)
        }

        override fun setPosition(index: Int) {
            effectsFragment?.setEditState(index)
        }

        /**
         * When play is true, the selected track is folded, the subtitle menus close, the video
         * functions panel is shown, the effects state is set to 3 and playback pauses. When false,
         * the panel unfolds and refreshes, the bar handles back, the functions panel is detached
         * and the effects state returns to 0.
         */
        override fun setPlayingAt(play: Boolean, duration: Int) {
            Log.d("jdoe", "onLocationBottomFunctionTab->$play")
            if (play) {
                editPanelFragment?.foldSelectedTrack(play)
                hideSubtitleMenu()
                lock()
                // The effects state is changed only when the bar is missing or its selected tab is
                // not 0.
                if (videoFunctionsBarFragment == null || videoFunctionsBarFragment!!.getSelectedTab() != 0) {
                    effectsFragment?.setEditState(3)
                }
                setPlaying(false)
            } else {
                editPanelFragment?.foldSelectedTrack(play)
                editPanelFragment?.refreshTrackGroup()
                videoFunctionsBarFragment?.onBackPressed()
                unlock()
                if (videoFunctionsBarFragment == null || videoFunctionsBarFragment!!.getSelectedTab() != 0) {
                    effectsFragment?.setEditState(0)
                }
            }
        }

        override fun removeTrack(config: TimelineClip) {
            // The first call creates and adds the second menu fragment; later calls update it and
            // show it again.
            if (secondMenuFragment == null) {
                secondMenuFragment = SubtitleSecondMenuFragment
                    .create(editorHelper!!, config)
                FragmentTransactions.addFragmentAnimated(
                    supportFragmentManager,
                    secondMenuFragment!!,
                    R.id.second_subtitle_menu_container,
                    true
                )
            } else {
                secondMenuFragment?.updateConfig(config)
                FragmentTransactions.showFragmentAnimated(
                    supportFragmentManager,
                    SubtitleSecondMenuFragment::class.java.simpleName,
                    false
                )
            }

            // Lets stickers take outside touches; selectTrackAt turns this off.
            subtitleInteractHelper.setStickerCanTouchOutSide(true)
        }

        override fun undo() {
            // Only acts while the second subtitle menu is visible.
            if (FragmentTransactions.isFragmentVisible(
                    supportFragmentManager,
                    SubtitleSecondMenuFragment::class.java.simpleName
                )
            ) {
                secondMenuFragment?.openPage(SubtitleSecondMenuFragment::class.java)
            }
        }

        override fun redo() {
            videoFunctionsBarFragment?.setupBackButton()
        }

        override fun pause() {
            editPanelFragment?.setPlaybackEnabled(false)
        }

        override fun play() {
            editPanelFragment?.setPlaybackEnabled(true)
        }

        override fun setPlayingWithSeek(play: Boolean, seek: Boolean, timePosition: Int) {
            Log.d(logTag, "changeSubtitleFoldState-> $play, $seek , $timePosition")

            editPanelFragment?.foldVideoTrack(play, seek, timePosition)
        }

        override fun stop2() {
            editPanelFragment?.foldSelectedTrack(true)
            setPlaying(false)
        }

        /**
         * Returns to the main menu: the effects state is set to 0, the video track unfolds with
         * seek on and position -1, and the bar's view pager is set up again.
         */
        override fun reset() {
            Log.d("jdoe", "backMainMenu")
            effectsFragment?.setEditState(0)
            setPlayingWithSeek(false, true, -1)
            videoFunctionsBarFragment?.setupViewPager()
        }

        /**
         * Builds a fresh default clip for the given position and copies subtitle style from a
         * template. Position 1 uses default segment 1, positions 2 and 3 both use default segment
         * 2, and 0 uses the view model's music effect data. Other positions keep the defaults.
         */
        override fun getTrackAt(position: Int): TimelineClip {
            val segment: TimelineClip = TextStickerConfig.createDefaultItem(position)
            segment.clipId = TextStickerConfig.createTextEffectId(position)
            when (position) {
                1 -> {
                    val lastTrack: TimelineClip? =
                        subtitleInteractHelper.getDefaultSegment(position)
                    segment.subtitleConfig.copyFrom(lastTrack?.subtitleConfig)
                }

                2, 3 -> {
                    val lastSegment: TimelineClip? =
                        subtitleInteractHelper.getDefaultSegment(2)
                    segment.subtitleConfig.copyFrom(lastSegment?.subtitleConfig)
                }

                0 -> {
                    val trackModel: TimelineClip? = editorHelper?.getViewModelOrNull()?.musicEffectData?.value
                    if (trackModel != null) {
                        segment.subtitleConfig.copyFrom(trackModel.subtitleConfig)
                    }
                }
            }
            // Both duration and start are the current doubleData value truncated to Long, for
            // example 2500.7 becomes 2500; 0.0 is used when there is no view model.
            val currenTime = editorHelper?.getViewModelOrNull()?.doubleData?.value ?: 0.0
            segment.duration = currenTime.toLong()
            segment.sourceRange.start = currenTime.toLong()
            return segment
        }

        override fun isLocked(): Boolean {
            // Returns true when the bar fragment is missing or isBackgroundNotReady is false, and
            // false only when the bar reports the background as not ready.
            return videoFunctionsBarFragment?.isBackgroundNotReady()?.not() ?: true
        }

        override fun lock() {
            // The first lock adds the functions fragment with a slide transition and registers it
            // for back handling exactly once. Later calls only show it again; unlock detaches it
            // rather than removing it.
            if (videoFunctionsFragment == null) {
                videoFunctionsFragment = VideoEditorFunctionsFragment(editorHelper!!)
                FragmentTransactions.addFragmentWithTransition(
                    supportFragmentManager, videoFunctionsFragment!!,
                    R.id.bottom_editor_function_bar,
                    VideoEditorFunctionsFragment::class.java.simpleName,
                    R.anim.push_bottom_in, R.anim.push_bottom_out
                )
                editorFragments.add(videoFunctionsFragment!!)

            } else {
                FragmentTransactions.showFragmentWithTransition(
                    supportFragmentManager,
                    VideoEditorFunctionsFragment::class.java.simpleName,
                    R.anim.push_bottom_in,
                    R.anim.push_bottom_out
                )
            }
        }

        override fun unlock() {
            FragmentTransactions.detachFragmentWithTransition(
                supportFragmentManager,
                VideoEditorFunctionsFragment::class.java.simpleName,
                R.anim.push_bottom_in,
                R.anim.push_bottom_out
            )
        }

        override fun isMuted(): Boolean {
            // True while the video functions fragment is visible.
            return FragmentTransactions.isFragmentVisible(
                supportFragmentManager,
                VideoEditorFunctionsFragment::class.java.simpleName
            )
        }

        override fun setZoomRange(startTime: Double, duration: Double) {
            // Forwards a start time and duration to the player controller's seekTo.
            videoPlayController?.seekTo(startTime, duration)
        }

        override fun setPlaying(play: Boolean) {
            videoPlayController?.setPlaying(play)
        }

        /**
         * Closes the second subtitle menu through its back handling and dismisses the bar's
         * secondary fragments.
         */
        fun hideSubtitleMenu() {
            secondMenuFragment?.onBackPressed()
            videoFunctionsBarFragment?.dismissSecondaryFragments()
        }

        /**
         * True only when the bar shows subtitles while neither the establish fragment nor the
         * video functions fragment is visible. The bottom-bar touch listener uses this.
         */
        fun isSubtitleMenuActive(): Boolean {
            val fragment = videoFunctionsBarFragment
            return fragment != null &&
                    fragment.isSubtitleShown() && !FragmentTransactions.isFragmentVisible(
                supportFragmentManager,
                EditorSubtitleEstablishFragment::class.java.simpleName
            )
                    && !FragmentTransactions.isFragmentVisible(
                supportFragmentManager,
                VideoEditorFunctionsFragment::class.java.simpleName
            )
        }

        fun isVideoFunctionsVisible(): Boolean {
            // Uses the fragment's own isVisible, not the tag lookup used elsewhere, and is false
            // before the first lock.
            return videoFunctionsFragment?.isVisible ?: false
        }

        fun isVideoEditing(): Boolean {
            return isVideoFunctionsVisible()
        }
    }

    override fun getSubtitleEditor(): SubtitleStickerCoordinator? {
        // Returns the lazily created coordinator, never null despite the nullable return type.
        return subtitleInteractHelper
    }

    /**
     * Fills draft info when saved. Music fields are copied only if edit data exists, and the
     * canvas size is whatever ProjectCanvasHelper currently holds, which is its reset value if
     * observeEditorData never set it.
     */
    override fun saveInstance(videoEditDraftInfo: VideoEditDraftInfo) {
        editData?.let{

            videoEditDraftInfo.name = it.musicName
            videoEditDraftInfo.singer = it.singerName
            videoEditDraftInfo.musicId = it.musicId
            videoEditDraftInfo.followVideoId = it.followVideoId
        }

        videoEditDraftInfo.videoAudioInfo = editorHelper?.getEditorServiceOrNull()?.importEntities
        videoEditDraftInfo.projectWidth = ProjectCanvasHelper.getBaseWidth()
        videoEditDraftInfo.projectHeight = ProjectCanvasHelper.getBaseHeight()
        videoEditDraftInfo.versionCode = AppGlobals.versionCode
    }

    override fun restoreInstance(videoEditDraftInfo: VideoEditDraftInfo) {
        // Nothing to read back: a draft session gets its music fields from the launch intent and its
        // canvas from the restored project.
    }

    override fun getPageParam(): Bundle {
        // A blank or missing produce task id falls back to the base page parameters; otherwise the
        // bundle carries only "produce_task_id".
        return if (TextUtils.isEmpty(
                editData?.produceTaskId
            )
        ) {
            super.getPageParam()
        } else {
            val bundleParams = Bundle()
            bundleParams.putString(
                "produce_task_id",
                editData?.produceTaskId
            )
            bundleParams
        }
    }

    /**
     * Exposes editOpCallback, while getEditOpCallback below returns playerControl and
     * getSubtitleInteractHelper returns trackOpController.
     */
    override val editorCallback: EditTimelineController
        get() = editOpCallback

    override fun getEditOpCallback(): VideoPlayerControl = playerControl

    override fun getSubtitleInteractHelper(): MultiTrackOpController = trackOpController

    /**
     * Always true.
     */
    fun shouldUseImmersive(): Boolean {
        return true
    }

    override fun getPageName(): String {
        return "PUBLISH_VIDEO_EDIT"
    }

    /**
     * Ties the generic import editor helper to this activity: it sets the media path, reacts to
     * service init and registers this activity for draft saving.
     */
    inner class EditorHelper : ImportVideoEditorHelper() {
        init {
            // Set when the helper is constructed, before any loading starts.
            AppConfig.setMediaPath(StoragePaths.getVideoDir())
            addEditServiceInitListener(object : ImportVideoEditorHelper.EditServiceInitListener {
                override fun onEditServiceInit(isSuccess: Boolean) {
                    // Dismisses the progress dialog that initEditor showed, in both the success
                    // and failure cases.
                    dismissProgressDialog()
                    if (isSuccess) {
                        initFragments()
                        observeEditorData()
                        // Only a new project is saved right after init; a draft session already
                        // has one.
                        if (!fromDraft) {
                            getEditorServiceOrNull()?.saveProject()
                        }
                    } else {
                        // Failure shows an error toast and closes the screen, and no fragments are
                        // added.
                        ToastUtil.showToast("视频编辑器初始化失败")
                        finish()
                    }
                }
            })
            // Registers this activity as the DraftStateSaver that fills in saveInstance.
            addBackup(this@MultiVideoEditActivity)
        }

        fun initEditor() {
            // This progress dialog stays up until the service init callback dismisses it.
            showProgressDialog(false)
            val preview: PreviewTextureView = findViewById<PreviewTextureView>(R.id.preview)
            // Safe to unwrap here because onCreate returns before initEditorHelper when editData
            // is null.
            val editData: ImportVideoEditData = this@MultiVideoEditActivity.editData!!
            if (fromDraft) {
                // The draft extra is put only by launchFromDraft, the one launch with fromDraft set.
                val draftInfo: DraftInfo? =
                    Parcels.unwrap<DraftInfo>(intent.getParcelableExtra(EXTRA_DRAFT_DATA))
                loadDraftEditor(this@MultiVideoEditActivity, preview, editData, draftInfo!!)
            } else {
                loadEditor(this@MultiVideoEditActivity, preview, editData)
            }
        }
    }

    /**
     * Builds the launch intents; the extra keys must match what onCreate and initEditor read.
     */
    companion object Launcher {
        const val EXTRA_EDIT_DATA = "edit_data"
        const val EXTRA_DRAFT_DATA = "draft_data"
        private const val EXTRA_FROM_DRAFT = "from_draft"
        fun launch(context: Context, editData: ImportVideoEditData) {
            // Each new session gets a backup path made of the backup directory plus the current
            // time in milliseconds, so separate launches get distinct paths.
            editData.backupPath = StoragePaths.getBackupDir() + System.currentTimeMillis()
            val intent = Intent(context, MultiVideoEditActivity::class.java)
            intent.putExtra(EXTRA_EDIT_DATA, Parcels.wrap(editData))
            intent.putExtra(EXTRA_FROM_DRAFT, false)
            context.startActivity(intent)
        }

        fun launchFromDraft(context: Context, draftInfo: DraftInfo) {
            // Rebuilds edit data from the draft's music, task and follow fields. The backup path
            // points at the draft's own file path rather than a new one.
            val data = ImportVideoEditData()
            data.musicName = draftInfo.mName
            data.singerName = draftInfo.mSinger
            data.musicId = draftInfo.musicId
            data.produceTaskId = draftInfo.mProduceTaskId
            data.followVideoId = draftInfo.followId
            data.backupPath = draftInfo.mFilePath
            // The draft is marked as no longer uploading before the activity starts.
            ImportVideoDraftService.getInstance().onStartUploading(draftInfo.getDraftId(), false)
            val intent = Intent(context, MultiVideoEditActivity::class.java)
            intent.putExtra(EXTRA_EDIT_DATA, Parcels.wrap(data))
            intent.putExtra(EXTRA_DRAFT_DATA, Parcels.wrap(draftInfo))
            // The draft is passed both as its own extra and through the rebuilt edit data, and
            // from_draft is set to true.
            intent.putExtra(EXTRA_FROM_DRAFT, true)
            context.startActivity(intent)
        }
    }
}
