/*
 * Drives a lip-sync recording screen that records camera video against a PreviewPlayer track,
 * collects each finished clip and hands the list back through a Callback. The factory injects the
 * edit data, player, session id and callback. onViewCreated then binds the views, derives the
 * record start time and offset from the edit data, and prepares LipSyncRecordContext, which owns
 * playback and the recording status. Camera callbacks feed progress into that context and post
 * finished clips to the UI thread, where addRecordedVideo stores them and, once recordComplete has
 * been called and the context is finishing, delivers the list and removes this fragment.
 */
package com.kwai.sun.hisense.ui.record.media

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import beauty.sticker.BeautyManagerHolder

import app.analytics.KanasReporter
import fragments.addFragmentWithTransition
import app.util6.ClickThrottle
import app.util8.ThreadUtils2
import analytics.events.RecordTrackingEvents
import feature.flags.MagicFaceSwitch
import stickerconfig.StickerNetConfig
import panel.PanelOpener

import com.zalmevik.framework.common.model.editor.video_edit.model.BrileDexData
import com.zalmevik.framework.common.model.editor.video_edit.model.VideoEntity
import com.zalmevik.framework.common.tools.framework.model.produce.HeadsetState
import com.zalmevik.framework.common.tools.hisense.receiver.HeadsetBroadcastReceiver
import com.zalmevik.framework.common.ui.ui.record.ktv.lyric.KtvLyricView
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.caltetix.android.sticker.StickerFragment
import com.caltetix.android.sticker.data.InitPreloadDataManager
import com.caltetix.android.sticker.manager.StickerService
import com.caltetix.android.sticker.model.StickerEntity
import com.caltetix.android.sticker.view.FixImageTextView
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.view.seekBar.CustomVerticalSeekBar
import com.kwai.video.editorsdk2.PreviewPlayer

import java.util.ArrayList
import kotlin.math.min

class LipSyncFragment : BaseFragment(),
    OnBeautyStatusChangedListener,
    CameraFragment.OnCameraStateListener,
    PanelOpener, StickerService.OnStickerChangeListener {
    companion object {
        /**
         * Fields are assigned directly, so brileDexData, mPlayer, mSessionId and mRecordCallback are
         * set only through this factory.
         */
        fun newInstance(brileDexData: BrileDexData, player: PreviewPlayer, sessionId: String, recordCallback: Callback): LipSyncFragment {

            return LipSyncFragment().apply {
                this.brileDexData = brileDexData

                produceTaskId = brileDexData.produceTaskId

                this.mPlayer = player
                this.mSessionId = sessionId
                this.mRecordCallback = recordCallback
                // Marks the fragment as visible to the user from the moment it is created.
                userVisibleHint = true
            }
        }
    }

    /**
     * Built on first access, with this fragment passed to CameraFragment.newInstance.
     */
    val cameraFragment by lazy { createCameraFragment() }
    val beautyFragment by lazy { createBeautyFragment() }

    /**
     * Created at field initialisation, before any view exists; its player, edit data, start time
     * and offset setters run in onViewCreated before prepare.
     */
    private val recordContext = LipSyncRecordContext(this)
    /**
     * Clips in the order their success callbacks reached the UI thread; emptied by clearFlag and
     * handed whole to onSucceed.
     */
    private val videoList = ArrayList<VideoEntity>()
    //控件
    lateinit var cameraSwitchIV: ImageView
    lateinit var backIV: ImageView
    lateinit var lyricView: KtvLyricView
    lateinit var stickerBtn: FixImageTextView

    lateinit var recordIV: RecordView
    lateinit var countDownTip: CountDownTipView

    lateinit var brileDexData: BrileDexData
    var produceTaskId = ""

    lateinit var tvTitle: TextView
    lateinit var exposureContainer: View
    lateinit var exposureSeekBar: CustomVerticalSeekBar

    lateinit var timeTV: TextView
    lateinit var startIV: KwaiLottieAnimationView
    lateinit var guideViewSlow: KwaiLottieAnimationView
    lateinit var reRecordIV: FixImageTextView
    lateinit var recordingContainer: View
    lateinit var prepareContainer: View

    lateinit var mPlayer: PreviewPlayer

    lateinit var mSessionId: String

    /**
     * Set only by recordComplete; until then finished clips are stored but never delivered.
     */
    private var recordCompleted: Boolean = false
    /**
     * Set by clearFlag so that the next clip to arrive is discarded instead of kept.
     */
    private var clearPending: Boolean = false

    fun initStickerView() {

        stickerBtn.setShowRedDotView(InitPreloadDataManager.getInstance().getPreloadStickerData().isShowRedDot)

        stickerBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Taps that come too soon after the previous one are ignored.
                if (ClickThrottle.isShortInterval()) {
                    return
                }
                KanasReporter.reportOperationTaskWithKeyValue(
                    "STICKER_STYLE_BUTTON",
                    "is_new",
                    if (InitPreloadDataManager.getInstance()
                            .getPreloadStickerData()
                            .isShowRedDot
                    ) "1" else "0"
                )

                val tag = "StickerFragment"
                // An existing panel is found by tag and reused, so repeated taps add at most one
                // StickerFragment.
                var stickerFragment = childFragmentManager.findFragmentByTag(tag) as StickerFragment?
                if (stickerFragment == null) {
                    stickerFragment = StickerFragment.newInstance(object : StickerFragment.PanelListener {
                        override fun onOpenPanel() {
                            setControlsVisible(true)
                        }

                        override fun onClosePanel() {
                            setControlsVisible(false)
                        }

                        override fun onStickerChanged(stickerEntity: StickerEntity?) {
                            if (stickerEntity == null) return
                            val fragment = this@LipSyncFragment
                            // The beauty panel is refreshed only when beauty is off and the chosen
                            // sticker shows a makeup or beauty slider.
                            if (CameraSettingsManager.isUseBeauty().not() && (stickerEntity.isDisplayMakeUpSlider || stickerEntity.isDisplayBeautySlider)) {
                                (fragment.childFragmentManager.findFragmentByTag(BeautyFragment::class.java.name) as BeautyFragment?)?.let {
                                    it.updateBeautyStatus()
                                }
                            }

                        }
                    })

                    val fragmentManager = childFragmentManager
                    fragmentManager.addFragmentWithTransition(
                        stickerFragment!!,
                        R.id.function_container,
                        tag,
                        R.anim.push_bottom_in_du_320,
                        R.anim.push_bottom_out_du_320
                    )
                }
                // The red dot is cleared both on the button and in the preload data, so a later
                // initStickerView does not show it again.
                stickerBtn.setShowRedDotView(false)
                InitPreloadDataManager.getInstance().getPreloadStickerData().isShowRedDot = false
                StickerNetConfig.recordOpenTime(System.currentTimeMillis())
            }

        })
    }

    /**
     * Each clip is either appended or swallowed by a pending clear. For example, after clearFlag
     * the next clip empties the list, resets the flag and is dropped, and the clip after it is
     * appended normally. The list is delivered and the fragment removed only when recordComplete
     * was called and the context reports isInFinish.
     */
    private fun addRecordedVideo(path: String, duration: Long) {
        if (clearPending) {
            videoList.clear()
            clearPending = false
            return
        }
        videoList.add(VideoEntity(path, duration))

        if (!recordCompleted) {
            return
        }
        if (recordContext.isInFinish && recordCompleted) {
            mRecordCallback.onSucceed(videoList)
            finish()
        }
    }

    /**
     * Empties the list now and also drops the next clip, so a clip that reports success after the
     * clear is not kept.
     */
    fun clearFlag() {
        videoList.clear()
        clearPending = true
    }

    interface Callback {
        fun onSucceed(videos: ArrayList<VideoEntity>)
        fun onCancel()
    }

    private lateinit var mRecordCallback: Callback

    /**
     * Only acts while attached; the removal is committed asynchronously through the parent
     * manager.
     */
    fun finish() {
        if (this.isAdded) {
            parentFragmentManager.beginTransaction()?.remove(this)?.commit()
        }
    }

    fun isRecordCompleted(): Boolean {
        return recordCompleted
    }

    override fun onBeautyClick() {

    }

    /**
     * Child handling (such as an open panel) gets the event first; otherwise an attached fragment
     * removes itself and reports onCancel, and a detached one returns false.
     */
    override fun onBackPressed(): Boolean {
        if (super.onBackPressed()) {
            return true
        }
        if(this.isAdded){
            finish()
            mRecordCallback.onCancel()
            return true
        }
        return false
    }

    override fun getPageName(): String {
        return "VIDEO_RECORDING_PRODUCTION_PREPARE"
    }

    override fun getPageParam(): Bundle {
        return Bundle().apply {
            putString("music_id", brileDexData.musicId)
            putString("produce_task_id", produceTaskId)
            putString("status", "lip_synch")
            // A headset state of OFF reports 0; every other state reports 1.
            putInt(
                "record_wear_earphone",
                if (HeadsetBroadcastReceiver.getHeadsetState() == HeadsetState.OFF) 0 else 1
            )
            putString(
                "acc_type",
                RecordTrackingEvents.getSelectionModeNameByIndex(brileDexData.mode)
            )
        }
    }


    override fun getSessionId(): String {
        return mSessionId
    }

    /**
     * Passing true hides the three controls while a panel is open; INVISIBLE keeps their layout
     * space so nothing shifts.
     */
    fun setControlsVisible(controlsVisible: Boolean) {
        if (controlsVisible) {
            cameraSwitchIV.setVisibility(View.INVISIBLE)
            backIV.setVisibility(View.INVISIBLE)
            lyricView.setVisibility(View.INVISIBLE)
        } else {
            cameraSwitchIV.setVisibility(View.VISIBLE)
            backIV.setVisibility(View.VISIBLE)
            lyricView.setVisibility(View.VISIBLE)
        }
    }

    override fun onBeautyStatusChanged(isBeautyOpen: Boolean) {
        if (isBeautyOpen) {
            cameraFragment.openBeauty()
        } else {
            cameraFragment.closeBeauty()
        }
    }

    override fun onCameraFaceChanged(pFrontCamera: Boolean) {
    }

    override fun onCameraOpenChanged(pOpen: Boolean) {
    }

    override fun onRecordVideoFail() {
    }

    override fun onRecordVideoProgress(progress: Long) {
        // Progress is pushed into the context's subject, which handles it from there.
        recordContext.mRecordProgressSubject.onNext(progress)
    }

    override fun onRecordVideoSuccess(videoPath: String, duration: Long) {
        // Posted to the UI thread, so videoList and finish are only touched there.
        ThreadUtils2.runOnUiThread { addRecordedVideo(videoPath, duration) }
    }

    override fun onStickerChangeBegin(isSelect: Boolean, sticker: StickerEntity?) {
    }


    override fun onStickerChanged(isSelect: Boolean, sticker: StickerEntity?, isFrontCamera: Boolean) {
        // Only under the magic face experiment. A sticker selected on the front camera shows its
        // icon, and a null sticker restores the default icon; any other case leaves the icon
        // unchanged.
        if (MagicFaceSwitch.isMagicFaceExpEnabled()) {
            if (isFrontCamera && sticker != null && isSelect) {
                stickerBtn.setIconUrl(sticker.icon)
            } else if (sticker == null) {
                stickerBtn.setIconDrawable(R.drawable.record_icon_magic_button_new)
            }
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return LayoutInflater.from(context).inflate(R.layout.fragment_lipsynch_layout, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        cameraSwitchIV = view.findViewById(R.id.cameraSwitchIV)
        backIV = view.findViewById(R.id.backIV)
        lyricView = view.findViewById(R.id.lyricView)
        stickerBtn = view.findViewById(R.id.stickerBtn)
        recordIV = view.findViewById(R.id.recordIV)
        countDownTip = view.findViewById(R.id.countDownTip)
        tvTitle = view.findViewById(R.id.tvTitle)
        exposureContainer = view.findViewById(R.id.exposureContainer)
        exposureSeekBar = view.findViewById(R.id.exposureSeekBar)
        timeTV = view.findViewById(R.id.timeTV)
        startIV = view.findViewById(R.id.startIV)
        guideViewSlow = view.findViewById(R.id.guideViewSlow)
        reRecordIV = view.findViewById(R.id.reRecordIV)
        recordingContainer = view.findViewById(R.id.recordingContainer)
        prepareContainer = view.findViewById(R.id.prepareContainer)

        // Under the experiment the new button replaces stickerBtn before initStickerView runs, so
        // the click listener and red dot go to the new button.
        if (MagicFaceSwitch.isMagicFaceExpEnabled()) {
            stickerBtn.setVisibility(View.GONE)
            newStickerBtn.setVisibility(View.VISIBLE)
            stickerBtn = newStickerBtn
            stickerBtn.setText("魔法");
            cameraMaskView.setVisibility(View.VISIBLE)
        } else {
            cameraMaskView.setVisibility(View.GONE)
        }

        recordContext.setMPlayer(mPlayer)
        recordContext.setMEditData(brileDexData)
        // Mode 0 starts at 0. Otherwise a selection starting before 5000 uses start, else 5000
        // minus the distance from start: start 2000 and selectedStart 6000 give 5000 - 4000 =
        // 1000.
        if (brileDexData.mode == 0) {
            recordContext.setMRecordStartTime(0)
        } else {
            if (brileDexData.selectedStart < 5000) {
                recordContext.setMRecordStartTime(brileDexData.start)
            } else {
                recordContext.setMRecordStartTime(5000 - (brileDexData.selectedStart - brileDexData.start))
            }
        }

        // 对起始位置为0的情况进行特殊处理
        recordContext.setMRecordOffset(brileDexData.selectedStart - if (brileDexData.mode != 0 && brileDexData.selectedStart == 0L) {
            min(brileDexData.selectedStart, 4000L)
        } else {
            min(brileDexData.selectedStart, 5000L)
        })

        // Runs after every setter above, so the context prepares with the player, data, start time
        // and offset in place.
        recordContext.prepare()
        initStickerView()

        view.setOnClickListener {
            when (it) {

            }
        }
        // The listener is registered only under the experiment, but onDestroyView removes it in
        // every case.
        if (MagicFaceSwitch.isMagicFaceExpEnabled()) {
            BeautyManagerHolder.getManager().addBeautyStatusListener(this)
        }

    }


    override fun onPause() {
        super.onPause()

        // A countdown is stopped and reset so it restarts from scratch, a recording is paused, and
        // any other status is left alone.
        val status = recordContext.curStatus
        when (status) {
            recordContext.countDownLipSyncStatus -> {
                recordContext.stopCountDown()
                recordContext.reset()
            }
            recordContext.recordingLipSyncStatus -> {
                recordContext.pause()
            }
        }
    }

    override fun onDestroyView() {
        // The listener is removed and the context destroyed before the base class tears the view
        // down.
        BeautyManagerHolder.getManager().removeBeautyStatusListener(this)
        recordContext.destroy()
        super.onDestroyView()
    }

    fun recordComplete() {
        recordCompleted = true
    }


    /**
     * Both lookups use requireView, so the first access must come after the view exists, as it
     * does in onViewCreated; the result is then cached.
     */
    private val cameraMaskView by lazy { findCameraMaskView() }

    private val newStickerBtn by lazy { findNewStickerButton() }

    private fun findNewStickerButton() = requireView().findViewById<FixImageTextView>(R.id.text_button_sticker_new)

    private fun findCameraMaskView() = requireView().findViewById<View>(R.id.layout_camera_mask)

    private fun createCameraFragment() = CameraFragment.newInstance(this)

    private fun createBeautyFragment() = BeautyFragment.newInstance(this)
}
