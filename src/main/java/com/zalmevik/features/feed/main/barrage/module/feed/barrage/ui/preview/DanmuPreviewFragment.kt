/*
 * Plays a generated danmu preview video on a loop and lets the user seek, open the publish page or
 * send feedback on the result. The newInstance arguments bundle is the single source of input:
 * onViewCreated reads IDs, the publish info JSON and the feedback reasons from it, then wires the
 * controls and starts the player. Once the player is prepared, a 200 ms main-thread loop copies
 * the position into the seek bar and time label. The isSeeking flag pauses that loop while the
 * user drags. The exit dialog can lead to the feedback dialog, which posts a report through an Rx
 * request owned by this fragment.
 */
package com.zalmevik.features.feed.main.barrage.module.feed.barrage.ui.preview

import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import android.widget.VideoView

import androidx.constraintlayout.widget.ConstraintLayout

import com.selnovel.image.KwaiImageView
import com.google.gson.Gson
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.data.DanmuGenerateDataClient
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.FeedbackReason
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.GeneratedPublishInfo
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.sun.hisense.R

import danmu.DanmuGenerateManager

import danmu2.DanmuPreviewFeedbackRequest

import app.pellelio.ClickEventReporter
import app.logging2.Logger2

import service.ServiceLocator

import com.google.gson.reflect.TypeToken as TypeToken2

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class DanmuPreviewFragment : BaseFragment() {
    private val tag = "DanmuPreviewFragment"

    private var videoView: VideoView? = null
    private var backButton: ImageView? = null
    private var playButton: ImageView? = null
    private var seekBar: SeekBar? = null
    private var timeText: TextView? = null
    private var publishButton: TextView? = null
    private var coverView: KwaiImageView? = null

    /**
     * True from the start of a drag until 300 ms after release; while set, updateProgressUi leaves
     * the bar and label alone so they do not jump back under the finger.
     */
    private var isSeeking = false
    /**
     * Total length in milliseconds and also the seek bar's max, so progress values are
     * milliseconds too; it stays 0 until the player is prepared.
     */
    private var durationMs = 0

    /** 视频就绪时持有的 MediaPlayer 引用，用于 API 26+ 的精确 seek */
    private var mediaPlayer: MediaPlayer? = null

    private var publishInfo: GeneratedPublishInfo? = null

    /**
     * All delayed work (the progress loop and the post-seek resume) goes through this one handler,
     * so removeCallbacksAndMessages(null) cancels every pending step at once.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val disposables = CompositeDisposable()

    /**
     * Left empty when the argument is missing; submitFeedback checks for that and sends no
     * request.
     */
    private var generationId: String = ""
    private var sourceItemId: String = ""
    private var feedbackReasons: List<FeedbackReason> = emptyList()

    /**
     * Reschedules itself every 200 ms until removed, so callers must go through
     * startProgressUpdates to avoid running two loops.
     */
    private val progressRunnable = object : Runnable {
        override fun run() {
            updateProgressUi()
            handler.postDelayed(this, 200L)
        }
    }

    // ──────────────────────────── Lifecycle ────────────────────────────

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.feed_fragment_danmu_preview, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Makes the hardware volume keys adjust the media stream while this screen is shown.
        activity?.volumeControlStream = AudioManager.STREAM_MUSIC

        videoView = view.findViewById(R.id.feed_video_danmu_preview)
        backButton = view.findViewById(R.id.feed_image_danmu_preview_back)
        playButton = view.findViewById(R.id.feed_image_danmu_preview_play)
        seekBar = view.findViewById(R.id.feed_seek_danmu_preview)
        timeText = view.findViewById(R.id.feed_text_danmu_preview_time)
        publishButton = view.findViewById(R.id.feed_button_danmu_preview_publish)
        coverView = view.findViewById(R.id.feed_image_danmu_preview_cover)
        generationId = arguments?.getString(ARG_GENERATION_ID) ?: ""
        sourceItemId = arguments?.getString(ARG_SOURCE_ITEM_ID) ?: ""

        val json = arguments?.getString(ARG_PUBLISH_INFO_JSON)
        // Malformed JSON is caught and leaves publishInfo null, so later reads of duration, source
        // IDs and ASR text fall back to null or 0.
        publishInfo = try {
            json?.let { Gson().fromJson(it, GeneratedPublishInfo::class.java) }
        } catch (_: Exception) {
            null
        }

        // 从缓存或 Bundle 中加载反馈原因列表
        feedbackReasons = DanmuGenerateManager.feedbackList.takeIf { it.isNotEmpty() }
            ?: arguments?.getString(ARG_FEEDBACK_REASONS_JSON)?.let { json ->
                try {
                    Gson().fromJson<List<FeedbackReason>?>(
                        json,
                        TypeToken2.getParameterized(List::class.java, FeedbackReason::class.java).type
                    ) ?: emptyList()
                } catch (_: Exception) { emptyList() }
            } ?: emptyList()

        backButton?.setOnClickListener { requireActivity().onBackPressed() }
        publishButton?.setOnClickListener { openPublishPage() }
        playButton?.setOnClickListener { togglePlayback() }

        bindSeekBar()
        initVideoPlayer()
    }

    /**
     * Stops playback and the progress loop, cancels any pending post-seek resume, and clears the
     * selected state on the play button.
     */
    override fun onInVisible(visible: Boolean) {
        super.onInVisible(visible)
        videoView?.pause()
        handler.removeCallbacksAndMessages(null)
        isSeeking = false
        playButton?.isSelected = false
    }

    /**
     * The handler is cleared before the views go away so no queued runnable touches a destroyed
     * VideoView; clearing disposables drops any in-flight feedback callback.
     */
    override fun onDestroyView() {
        handler.removeCallbacksAndMessages(null)
        disposables.clear()
        mediaPlayer?.setOnSeekCompleteListener(null)
        mediaPlayer = null
        videoView?.stopPlayback()
        super.onDestroyView()
    }

    // ──────────────────────────── Video player ────────────────────────────

    private fun initVideoPlayer() {
        // Without a video URL nothing is attached to the VideoView, so the seek bar and time label
        // stay at their initial values.
        val videoUrl = arguments?.getString(ARG_VIDEO_URL) ?: return
        val vv = videoView ?: return

        vv.setOnErrorListener { _, what, extra ->
            Logger2.ImLogger.e(tag, "VideoView error what=$what extra=$extra")
            true // 返回 true 表示已处理该错误，不会回调 OnCompletionListener
        }

        vv.setVideoURI(Uri.parse(videoUrl))
        vv.setOnPreparedListener { mp ->
            mediaPlayer = mp

            // 根据视频实际尺寸动态调整 ConstraintLayout 的宽高比
            val videoWidth = mp.videoWidth
            val videoHeight = mp.videoHeight
            Logger2.ImLogger.i(tag, "onPrepared videoSize=${videoWidth}x$videoHeight")
            if (videoWidth > 0 && videoHeight > 0) {
                // Example: 720x1280 gives 1280 ≥ 1080, so "W,720:1280" and ConstraintLayout
                // derives the width from the height; 1080x1080 fails the 1.5x test and gets
                // "H,1080:1080", deriving the height from the width.
                val ratio = when {
                    // 高度不小于宽度 1.5 倍的竖屏视频按宽度约束
                    videoWidth <= videoHeight && !(videoHeight < videoWidth * 1.5f) -> "W,$videoWidth:$videoHeight"
                    else -> "H,$videoWidth:$videoHeight"
                }
                (videoView?.layoutParams as? ConstraintLayout.LayoutParams)
                    ?.also { it.dimensionRatio = ratio }
                videoView?.requestLayout()
            }

            // A positive duration from the publish info is preferred over the player's own value,
            // so the label and bar may reflect the generated clip's declared length.
            val publishDurationMs = publishInfo?.durationMs?.toInt() ?: 0
            durationMs = if (publishDurationMs > 0) publishDurationMs else mp.duration
            seekBar?.max = durationMs
            timeText?.text = formatProgressRange(0, durationMs)
            vv.start()
            startProgressUpdates()
            playButton?.isSelected = true
        }
        // Loops the preview: on completion it rewinds and restarts, and the progress loop keeps
        // running since nothing removes it here.
        vv.setOnCompletionListener {
            vv.seekTo(0)
            vv.start()
            playButton?.isSelected = true
        }
        vv.setKeepScreenOn(true)
    }

    // ──────────────────────────── Playback controls ────────────────────────────

    private fun togglePlayback() {
        // Only this branch stops the progress loop on pause; resuming restarts it with a single
        // fresh runnable.
        if (videoView?.isPlaying == true) {
            videoView?.pause()
            handler.removeCallbacks(progressRunnable)
            playButton?.isSelected = false
        } else {
            videoView?.start()
            startProgressUpdates()
            playButton?.isSelected = true
        }
    }

    private fun startProgressUpdates() {
        // Removing first guarantees at most one progressRunnable is queued, however often this is
        // called.
        handler.removeCallbacks(progressRunnable)
        handler.post(progressRunnable)
    }

    private fun updateProgressUi() {
        if (isSeeking) return
        val vv = videoView ?: return
        val current = vv.currentPosition
        seekBar?.progress = current
        timeText?.text = formatProgressRange(current, durationMs)
    }

    // ──────────────────────────── Feedback ────────────────────────────

    fun showExitDialog() {
        if (!isAdded) return
        if (parentFragmentManager.findFragmentByTag("DanmuPreviewExitDialogFragment") != null) return
        ClickEventReporter.reportReturnStayPopup()
        DanmuPreviewExitDialogFragment.newInstance(
            onFeedback = { showFeedbackDialog() },
            onDiscard = { activity?.finish() }
        ).show(parentFragmentManager, "DanmuPreviewExitDialogFragment")
    }

    private fun showFeedbackDialog() {
        if (!isAdded) return
        ClickEventReporter.reportFeedbackReasonPopup()
        // This dialog is shown on the child manager, while the exit dialog uses the parent
        // manager.
        DanmuFeedbackDialogFragment.newInstance(feedbackReasons) { reasonCode, text ->
            submitFeedback(reasonCode, text)
        }.show(childFragmentManager, "DanmuFeedbackDialogFragment")
    }

    /**
     * The click is reported before the ID check, so analytics count it even when no request is
     * sent. With an empty generationId the activity simply closes.
     */
    private fun submitFeedback(reasonCode: String, text: String?) {
        ClickEventReporter.reportFeedbackReasonButton(reasonCode)
        if (generationId.isEmpty()) {
            Logger2.ImLogger.warn(tag, "submitFeedback: generationId is empty, skip")
            activity?.finish()
            return
        }
        // The request runs on the IO scheduler and both callbacks run on the main thread. Success
        // only shows a toast and errors are only logged; the screen stays open in both cases.
        val disposable = DanmuGenerateDataClient.service
            .previewFeedback(
                DanmuPreviewFeedbackRequest(
                    generationId = generationId,
                    reasonCode = reasonCode,
                    content = text,
                    detail = buildAnalyticsParams(),
                    sourceItemId = publishInfo?.sourceItemId,
                    sourceDanmuId = publishInfo?.sourceDanmuId,
                    accompanimentUrl = publishInfo?.accompanimentUrl,
                    asrText = publishInfo?.asrText,
                    musicAlign = publishInfo?.musicAlign
                )
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    Logger2.ImLogger.i(tag, "previewFeedback success reasonCode=$reasonCode")
                    ToastUtil.showToast("感谢反馈！")
                },
                { Logger2.ImLogger.e(tag, "previewFeedback error: ${it.message}") }
            )
        // Tracked so onDestroyView can drop the subscription if the view dies before the response
        // arrives.
        disposables.add(disposable)
    }

    // ──────────────────────────── Navigation ────────────────────────────

    private fun openPublishPage() {
        // The route gets the raw JSON string from the arguments, not a re-serialized publishInfo,
        // so the publish page sees exactly what was passed in.
        val videoUrl = arguments?.getString(ARG_VIDEO_URL) ?: ""
        val coverUrl = arguments?.getString(ARG_COVER_URL) ?: ""
        val json = arguments?.getString(ARG_PUBLISH_INFO_JSON) ?: ""
        ClickEventReporter.reportGoPublishButton(sourceItemId)
        Logger2.ImLogger.i(tag, "onPublishClick -> DanmuPublishActivity generationId=$generationId")

        ServiceLocator
            .build("hisense://produce/danmu_publish")
            .putExtra(KEY_VIDEO_URL, videoUrl)
            .putExtra(KEY_COVER_URL, coverUrl)
            .putExtra(KEY_GENERATION_ID, generationId)
            .putExtra(KEY_PUBLISH_INFO_JSON, json)
            .putExtra(KEY_SOURCE_ITEM_ID, sourceItemId)
            .putExtra(KEY_DANMU_ID, arguments?.getString(ARG_DANMU_ID) ?: "")
            .start(requireActivity())
    }

    // ──────────────────────────── SeekBar ────────────────────────────

    private fun bindSeekBar() {
        seekBar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Programmatic updates from updateProgressUi are ignored here; only drags rewrite
                // the label.
                if (!fromUser) return
                timeText?.text = formatProgressRange(progress, durationMs)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                isSeeking = true
                handler.removeCallbacks(progressRunnable)
            }

            // The drag's last value is the target; wasPlaying is read before any pause so the
            // resume step knows whether to restart.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                val target = seekBar?.progress ?: 0
                val wasPlaying = videoView?.isPlaying == true

                // API 26+ 使用 SEEK_CLOSEST 精确 seek
                val mp = mediaPlayer
                // Below API 26, or before prepare, VideoView.seekTo is used, which may land on a
                // nearby keyframe rather than the exact position.
                if (mp != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // 正在播放时先暂停再 seek
                    if (wasPlaying) videoView?.pause()
                    mp.seekTo(target.toLong(), MediaPlayer.SEEK_CLOSEST)
                } else {
                    videoView?.seekTo(target)
                }

                // 300ms 后恢复进度刷新，并在原本播放时继续播放
                handler.postDelayed({
                    isSeeking = false
                    seekBar?.progress = target
                    timeText?.text = formatProgressRange(target, durationMs)
                    // Restarts only if playback was running before the drag and is not already
                    // running, so a paused video stays paused after seeking.
                    if (wasPlaying && videoView?.isPlaying != true) {
                        videoView?.start()
                    }
                    startProgressUpdates()
                }, 300L)
            }
        })
    }

    // ──────────────────────────── Helpers ────────────────────────────

    /** 反馈上报附带的播放进度参数 */
    private fun buildAnalyticsParams(): Map<String, Any> = mapOf(
        "playPositionMs" to (videoView?.currentPosition ?: 0),
        "totalDurationMs" to durationMs,
        "generationId" to generationId
    )

    /**
     * Integer division truncates: 125999 ms → 125 s → "02:05". Minutes are not wrapped into hours,
     * so 6000000 ms gives "100:00".
     */
    private fun formatTime(millis: Int): String {
        val totalSeconds = millis / 1000
        val minutes = totalSeconds / 60
        val seconds = totalSeconds % 60
        return "%02d:%02d".format(minutes, seconds)
    }

    private fun formatProgressRange(currentMs: Int, totalMs: Int): String =
        "${formatTime(currentMs)} / ${formatTime(totalMs)}"

    // ──────────────────────────── Companion ────────────────────────────

    companion object {
        /**
         * ARG_ keys address this fragment's own bundle, while the KEY_ keys below name the extras
         * passed on to the publish route.
         */
        const val ARG_VIDEO_URL = "arg_video_url"
        const val ARG_COVER_URL = "arg_cover_url"
        const val ARG_GENERATION_ID = "arg_generation_id"
        const val ARG_PUBLISH_INFO_JSON = "arg_publish_info_json"
        const val ARG_FEEDBACK_REASONS_JSON = "arg_feedback_reasons_json"
        const val ARG_SOURCE_ITEM_ID = "arg_source_item_id"
        const val ARG_DANMU_ID = "arg_danmu_id"

        const val KEY_VIDEO_URL = "key_video_url"
        const val KEY_COVER_URL = "key_cover_url"
        const val KEY_GENERATION_ID = "key_generation_id"
        const val KEY_PUBLISH_INFO_JSON = "key_publish_info_json"
        const val KEY_SOURCE_ITEM_ID = "key_source_item_id"
        const val KEY_DANMU_ID = "key_danmu_id"

        /**
         * A null publishInfo is stored as an empty string, which onViewCreated's parse turns back
         * into a null publishInfo. The feedback reasons key is not set here, so reasons come only
         * from the cache unless another caller adds them.
         */
        fun newInstance(
            videoUrl: String,
            coverUrl: String,
            sourceItemId: String,
            danmuId: String,
            generationId: String,
            publishInfo: GeneratedPublishInfo?
        ): DanmuPreviewFragment = DanmuPreviewFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_VIDEO_URL, videoUrl)
                putString(ARG_COVER_URL, coverUrl)
                putString(ARG_GENERATION_ID, generationId)
                putString(ARG_PUBLISH_INFO_JSON, if (publishInfo != null) Gson().toJson(publishInfo) else "")
                putString(ARG_SOURCE_ITEM_ID, sourceItemId)
                putString(ARG_DANMU_ID, danmuId)
            }
        }
    }
}
