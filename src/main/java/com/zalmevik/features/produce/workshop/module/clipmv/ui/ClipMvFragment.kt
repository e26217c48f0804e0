/*
 * Shows a full-screen bottom dialog where the user picks a segment of a recorded MV by dragging a
 * lyric clip view, then confirms it into a view model shared with the host activity. When the view
 * is created, listeners and observers are attached and lyric loading starts. Edit data seeds the
 * saved range, loaded lyrics fill the lyric view, and each finished drag updates clipStart/clipEnd
 * and the range that the play control draws. clipStart and clipEnd are absolute milliseconds on
 * the same timeline as editData.start, while the lyric view, play control and player seeks work in
 * offsets from editData.start, with seeks in seconds. A playback listener keeps preview playback
 * looping inside the chosen range.
 */
package com.zalmevik.features.produce.workshop.module.clipmv.ui

import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.analytics.KanasReporter
import app.lyrics.LyricsClipper
import com.zalmevik.features.produce.workshop.module.editor_mv.play_control.ui.MvPlayView
import com.zalmevik.features.produce.workshop.view.widget.ProduceLyricClipView
import com.zalmevik.framework.common.model.music.MusicInfo
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.tools.barrage.extension.setTopMargin
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.record.model.Lyrics
import com.kwai.video.editorsdk2.PreviewPlayer
import display.ScreenUtils
import playback.PlaybackListener
import mv.edit.BrileDexViewModel

class ClipMvFragment : BaseDialogFragment() {

    /** 选中片段的开始时间（毫秒）。 */
    private var clipStart: Long = 0L
    /** 选中片段的结束时间（毫秒）。 */
    private var clipEnd: Long = 0L
    private var clipBounds: Rect? = null

    /**
     * Each view lookup is deferred until first use, which must come after onCreateView has
     * returned a view, since requireView throws before that.
     */
    private val backView: View by lazy { requireView().findViewById<View>(R.id.iv_back) }
    private val titleView: TextView by lazy { requireView().findViewById<TextView>(R.id.tv_title) }
    private val lyricClipView: ProduceLyricClipView by lazy {
        requireView().findViewById<ProduceLyricClipView>(R.id.ktv_lyric_clip_view)
    }
    private val playControlView: MvPlayView by lazy {
        requireView().findViewById<MvPlayView>(R.id.player_control_container)
    }
    private val reClipLayout: LinearLayout by lazy { requireView().findViewById<LinearLayout>(R.id.ll_re_clip) }
    private val clipTextView: TextView by lazy { requireView().findViewById<TextView>(R.id.tv_clip) }
    private val rootView: View by lazy { requireView().findViewById<View>(R.id.root_view) }

    /**
     * Resolved through ViewModelInitializer with a null factory, so this is the activity-scoped
     * instance the editor's other fragments also see.
     */
    private val viewModel: BrileDexViewModel by lazy(ViewModelInitializer(null, this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogFullScreenBottom)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.ws_fragment_clip_mv, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        bindListeners()
        observeViewModel()
        // Observers are attached by this point, so the lyrics result and the edit data both reach
        // handlers that already exist.
        viewModel.loadLyrics()
    }

    private fun initView() {
        backView.setTopMargin(ScreenUtils.getStatusBarHeight())
        viewModel.getEditService()?.let { playControlView.bindEditService(it, false) }
        playControlView.setProgressColor(Color.parseColor("#8965ff"))
        playControlView.setThumbColor(Color.parseColor("#8965ff"))
    }

    private fun bindListeners() {
        backView.clickWithTrigger {
            viewModel.pausePlayback()
            dismiss()
        }

        clipTextView.clickWithTrigger {
            // Ranges shorter than 10 000 ms are rejected, e.g. clipStart 5000 and clipEnd 14000
            // give 9000 and only show the toast.
            if (clipEnd - clipStart < 10_000) {
                ToastUtil.showToast("最少选择10s")
                return@clickWithTrigger
            }
            KanasReporter.reportOperationTask("CUT_PART_CONFIRM_BUTTON")
            // Both branches save the range, mark the edit data as clipped, apply the range and
            // dismiss; the branch taken by isDraftPrompted() decides only whether the explanatory
            // alert comes first. Its "取消" button just closes the alert and leaves the selection
            // unapplied.
            if (viewModel.isDraftPrompted()) {
                val editData = viewModel.getEditData()
                editData?.isClipped = true
                viewModel.setSavedRange(clipStart, clipEnd)
                viewModel.updateClipRange(clipStart, clipEnd)
                dismiss()
            } else {
                AlertDialog.Builder(requireActivity())
                    .setTitle("被裁剪片段不会删除，如果不满意可以回来重新裁剪")
                    .setNeutralButton("我知道了") { _, _ ->
                        viewModel.setSavedRange(clipStart, clipEnd)
                        viewModel.getEditData()?.isClipped = true
                        viewModel.updateClipRange(clipStart, clipEnd)
                        dismiss()
                    }
                    .setPositiveButton("取消") { _, _ -> }
                    .show()
            }
        }

        // Returns true only for the back key, so only back is consumed, and it pauses playback
        // before closing.
        dialog?.setOnKeyListener { _, keyCode, _ ->
            (KeyEvent.KEYCODE_BACK == keyCode)
                .also {
                    if (it) {
                        viewModel.pausePlayback()
                        dismiss()
                    }
                }
        }

        reClipLayout.clickWithTrigger {
            val editData = viewModel.getEditData() ?: return@clickWithTrigger
            // Does nothing when the range already matches the original, the same test
            // refreshRestoreAlpha uses to dim the button.
            if (clipStart == editData.realClipStart && clipEnd == editData.recordEnd) return@clickWithTrigger

            // 恢复为原始录制范围：视频起始位置 到 原始录制结束位置
            val originalStart = editData.start - 1000
            // start minus 1000 clamped up to start always gives editData.start, e.g. start 20000
            // gives 19000 and then 20000, so the lyric view receives offsets 0 and recordEnd -
            // start.
            clipStart = originalStart.coerceAtLeast(editData.start)
            clipEnd = editData.recordEnd

            lyricClipView.stopLyricScroll()
            lyricClipView.setClipRange(
                clipStart.toInt() - editData.start.toInt(),
                clipEnd.toInt() - editData.start.toInt()
            )
            viewModel.setRangeValue(editData.start, editData.recordEnd)

            refreshRestoreAlpha()
            KanasReporter.reportOperationTask("CUT_PART_RESTORE_BUTTON")
            // Offset 0 is editData.start on the absolute timeline.
            viewModel.seekTo(0.0)
        }

        // rangeStart, rangeEnd and currentPos arrive as millisecond offsets from editData.start.
        lyricClipView.setOnClipFinishListener { scrollState, rangeStart, rangeEnd, currentPos ->
            val editData = viewModel.getEditData() ?: return@setOnClipFinishListener
            // clipStart gets a one-second lead-in but never goes before the video start: with
            // start 20000, rangeStart 5000 gives 24000, and rangeStart 300 gives 19300, clamped to
            // 20000. setRangeValue below receives the range without the lead-in.
            clipStart = (rangeStart + editData.start - 1000).coerceAtLeast(editData.start)
            clipEnd = rangeEnd + editData.start
            viewModel.setRangeValue(editData.start + rangeStart, editData.start + rangeEnd)
            // In scroll state 2 playback resumes 500 ms before the current lyric position, e.g.
            // currentPos 8000 seeks to 7.5 s. Otherwise it starts 500 ms before the range start,
            // clamped at 0.
            if (scrollState == 2) {
                val seekPos = (currentPos + editData.start - 500).coerceAtLeast(editData.start)
                viewModel.seekTo((seekPos - editData.start) / 1000.0)
            } else {
                val seekPos = (rangeStart.toLong() - 500).coerceAtLeast(0L)
                viewModel.seekTo(seekPos / 1000.0)
            }
            refreshRestoreAlpha()
        }

        // Removed again in onDestroyView.
        viewModel.getEditService()?.addPlaybackListener(playerListener)
    }

    private fun refreshRestoreAlpha() {
        val editData = viewModel.getEditData() ?: return
        // 恢复按钮始终可见，只是在原始范围时降低透明度
        if (clipStart == editData.realClipStart && clipEnd == editData.recordEnd) {
            reClipLayout.alpha = 0.5f
        } else {
            reClipLayout.alpha = 1f
        }
    }

    private fun observeViewModel() {
        // Each time edit data arrives, the selection is reset to the saved range and passed on as
        // the displayed range.
        viewModel.editDataLive.observe(viewLifecycleOwner) { editData ->
            if (editData != null) {
                clipStart = viewModel.getSavedClipStart()
                clipEnd = viewModel.getSavedClipEnd()
                viewModel.setRangeValue(clipStart, clipEnd)
                refreshRestoreAlpha()
            }
        }

        viewModel.lyricsLive.observe(viewLifecycleOwner) { lyricsData ->
            if (lyricsData != null) {
                val editData = viewModel.getEditData() ?: return@observe
                MusicInfo().setId(editData.musicId)
                val originLyrics = lyricsData.first
                val startTime = lyricsData.second
                // The triple holds the lyrics, the clip start and the clip end; the duration is
                // end minus start.
                val clipDuration = lyricsData.third - lyricsData.second
                val clipLyrics = LyricsClipper.clipLyrics(originLyrics, startTime, clipDuration)
                val removeList = mutableListOf<Lyrics.Line>()
                // Lines that end after recordEnd are collected first and removed afterwards,
                // because removing from a list while forEach iterates over it throws
                // ConcurrentModificationException.
                clipLyrics?.mLines?.forEach { line ->
                    if (line.mStart + line.mDuration > editData.recordEnd) {
                        removeList.add(line)
                    }
                }
                removeList.forEach { line -> clipLyrics?.mLines?.remove(line) }
                // Shifts line starts to offsets from the video start, e.g. start 20000 turns a
                // line at 23500 into 3500.
                clipLyrics?.mLines?.forEach { line -> line.mStart = line.mStart - editData.start.toInt() }
                lyricClipView.applyClipRange(
                    clipLyrics, clipDuration.toInt(), 0,
                    editData.recordEnd.toInt() - editData.start.toInt(), true,
                    viewModel.getSavedClipStart() - editData.start.toInt(),
                    viewModel.getSavedClipEnd() - editData.start.toInt()
                )
            }
        }

        viewModel.rangeLive.observe(viewLifecycleOwner) { range ->
            if (range != null) {
                val editData = viewModel.getEditData() ?: return@observe
                val editService = viewModel.getEditService() ?: return@observe
                // When the clip runs to recordEnd, the control's range extends to the edit
                // service's full duration instead of stopping at the range end.
                playControlView.setClipRange(
                    (range.first - editData.start).toInt(),
                    if (clipEnd == editData.recordEnd) editService.getTotalDuration()
                    else (range.second - editData.start).toInt()
                )
                playControlView.postInvalidate()
            }
        }
    }

    private val playerListener = object : PlaybackListener() {
        override fun onEnd(player: PreviewPlayer?) {
            super.onEnd(player)
        }

        override fun onTimeUpdate(player: PreviewPlayer?, timestamp: Double) {
            super.onTimeUpdate(player, timestamp)
            val editData = viewModel.getEditData() ?: return
            // frameEnd is absolute milliseconds. A clip ending at recordEnd may play on to start +
            // totalDuration.
            val frameEnd = if (clipEnd == editData.recordEnd) {
                editData.totalDuration + editData.start
            } else {
                clipEnd
            }
            // 播放超出裁剪结束点时，回到裁剪起始点
            if ((timestamp * 1000 + editData.start) > frameEnd.toInt()) {
                val startPosition = (clipStart - editData.start).coerceAtLeast(0)
                player?.seek(startPosition / 1000.0)
            }
            // 播放位置早于裁剪起始点 500ms 以上时，重新从裁剪起始点开始播放
            if ((timestamp * 1000 + editData.start) < clipStart - 501) {
                val startPosition = (clipStart - editData.start).coerceAtLeast(0)
                player?.seek(startPosition / 1000.0)
            }
        }
    }

    override fun initData(bundle: Bundle?) {
        super.initData(bundle)
    }

    override fun onStart() {
        super.onStart()

        val fragmentDialog = dialog
        val window = fragmentDialog?.window
        // The window is sized here because the dialog's window exists by onStart; it fills the
        // screen, has a transparent background and sits at the bottom.
        if (dialog != null && window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            window.setBackgroundDrawableResource(android.R.color.transparent)
            window.setGravity(Gravity.BOTTOM)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Both listeners are detached with the view, because the view model and its edit service
        // live on with the activity.
        playControlView.removePlayerListener()
        viewModel.getEditService()?.removePlaybackListener(playerListener)
    }

    override fun getPageName(): String = "SONG_PART_CUT"

    override fun getPageParam(): Bundle? {
        return Bundle().apply {
            // music_id is added only when edit data is already loaded; otherwise the bundle stays
            // empty.
            viewModel.getEditData()?.let { editData ->
                putString("music_id", editData.musicId)
            }
        }
    }

    companion object Launcher {
        fun show(activity: FragmentActivity) {
            val args = Bundle()

            val fragment = ClipMvFragment().apply {
                arguments = args
            }

            // Shown on the activity's fragment manager with an empty arguments bundle, tagged with
            // ClipMvPreviewFragment's class name.
            fragment.show(
                activity.supportFragmentManager,
                ClipMvPreviewFragment::class.java.name
            )
        }
    }
}
