/*
 * Drives the preparation step of lip-sync recording: it sets up the title, exposure slider, camera
 * and beauty panes, lyrics and preview player, then hands control to other statuses through the
 * shared context. Each transition sets context.curStatus first and then calls the matching context
 * method (start, record, finish). The preview player's time callback is the main engine: it
 * scrolls the lyrics, switches to recording once playback reaches mRecordStartTime, and updates
 * the progress ring and time label. A record-progress subscription stores the lip-sync offset
 * once, on the first frame seen while recording.
 */
package com.kwai.sun.hisense.ui.record.media

import analytics.events.RecordTrackingEvents
import android.annotation.SuppressLint
import android.graphics.Point
import android.view.View
import android.widget.FrameLayout
import com.gyf.immersionbar.ImmersionBar
import com.kwai.common.date.DateUtils
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.view.seekBar.CustomVerticalSeekBar
import com.kwai.sun.hisense.ui.record.model.Lyrics
import com.kwai.video.editorsdk2.PreviewPlayer
import app.util8.DimenUtils
import display.ScreenUtils
import app.calsavo.LyricsLoader
import player.PlaybackListener
import app.analytics.KanasReporter
import app.ui.util.dpToPxRoundedInt

class PrepareLipSyncStatus(
    fragment: LipSyncFragment,
    context: LipSyncRecordContext
) : SimpleLipSyncStatus(fragment, context) {

    /**
     * Configures the system bars for the activity before building the views, then starts listening
     * to record progress.
     */
    override fun prepare() {
        ImmersionBar.with(fragment.requireActivity())
            .fitsSystemWindows(true)
            .titleBar(R.id.container)
            .autoDarkModeEnable(true)
            .init()

        initViews()
        subscribeRecordProgress()
    }

    /**
     * Lyrics are loaded before the player is set up, so the time callback has lyrics to scroll.
     */
    fun initViews() {
        showMusicTitle()
        initExposureSlider()
        bindBackButton()
        bindCameraSwitch()
        showCameraFragment()
        showBeautyFragment()
        bindStartButton()
        loadLyrics()
        initPlayer()
    }

    fun initExposureSlider() {
        // The tap swaps the lyrics and the seek bar so that only one of them is shown, and is
        // ignored unless this status is the current one.
        context.fragment.exposureContainer.setOnClickListener {
            if (context.curStatus == this) {
                if (context.fragment.exposureSeekBar.visibility == View.VISIBLE) {
                    context.fragment.lyricView.visibility = View.VISIBLE
                    context.fragment.exposureSeekBar.visibility = View.GONE
                } else {
                    context.fragment.lyricView.visibility = View.GONE
                    context.fragment.exposureSeekBar.visibility = View.VISIBLE
                }
            }
        }

        // Range is 0 to 100, starting at the midpoint 50, which also seeds startValue.
        context.fragment.exposureSeekBar.maxProgress = 100f
        context.fragment.exposureSeekBar.progress = 50f
        context.fragment.exposureSeekBar.setThumbIcon(R.drawable.mark_lightness, DimenUtils.dpToPx(32f))
        context.fragment.exposureSeekBar.setOnSlideChangeListener(object : CustomVerticalSeekBar.SlideChangeListener {
            // Holds the value at touch start so the report on release carries both the old and the
            // new level.
            var startValue = 50f
            override fun onProgress(v: CustomVerticalSeekBar, value: Float) {
                context.fragment.cameraFragment.setAECompensation(value)
            }

            override fun onStart(v: CustomVerticalSeekBar, value: Float) {
                startValue = value
            }

            override fun onStop(v: CustomVerticalSeekBar, value: Float) {
                RecordTrackingEvents.reportLightBarChange(startValue.toInt(), value.toInt())
            }
        })
    }

    fun bindBackButton() {
        fragment.backIV.setOnClickListener {
            fragment.onBackPressed()
        }
    }

    fun showMusicTitle() {
        fragment.tvTitle.text = fragment.brileDexData.musicName
    }

    fun showCameraFragment() {
        fragment.childFragmentManager.t()
            .w(R.id.cameraContainer, fragment.cameraFragment)
            .n()
    }

    fun showBeautyFragment() {
        fragment.childFragmentManager.t()
            .w(R.id.beautyContainer, fragment.beautyFragment)
            .n()
    }

    fun bindCameraSwitch() {
        fragment.cameraSwitchIV.setOnClickListener {
            fragment.cameraFragment.switchCamera()
        }
    }

    fun bindStartButton() {
        // Resets the start button's state before wiring the click.
        fragment.startIV.reset()
        fragment.startIV.setOnClickListener {
            RecordTrackingEvents.reportStartRecord(
                fragment.produceTaskId,
                RecordTrackingEvents.getSelectionModeNameByIndex(fragment.brileDexData.mode),
                fragment.brileDexData.start,
                fragment.brileDexData.end,
                CameraSettingsManager.isUseBeauty
            )
            // The status is switched before context.start() is called.
            context.curStatus = context.startLipSyncStatus
            context.start()
            KanasReporter.enterPageWithParams(
                "VIDEO_RECORDING_PRODUCTION",
                fragment.pageParam
            )
        }
    }

    /**
     * Hides the countdown tip and makes the recording status current before context.record() runs.
     */
    override fun record() {
        RecordTrackingEvents.reportRecordButton(
            fragment.brileDexData.musicId,
            "record",
            RecordTrackingEvents.getSelectionModeNameByIndex(fragment.brileDexData.mode),
            fragment.brileDexData.selectedStart,
            fragment.brileDexData.totalDuration
        )
        fragment.countDownTip.visibility = View.GONE
        context.curStatus = context.recordingLipSyncStatus
        context.record()
    }

    fun loadLyrics() {
        val path = fragment.brileDexData.lyricPath
        val musicId = fragment.brileDexData.musicId
        val lyrics = LyricsLoader.parseLyrics(path, musicId)
        if (null != lyrics) {
            context.mEditData?.apply {
                if (mode != 0) {
                    // Shadows the property with a Long copy for the comparisons below.
                    var recordEnd = (recordEnd).toLong()
                    val selectedEnd = (selectedEnd).toLong()
                    val iterator = lyrics.mLines.iterator()
                    // Keep only the lines that lie inside the selected recording range
                    while (iterator.hasNext()) {
                        val line: Lyrics.Line = iterator.next()
                        val lineStart = line.mStart
                        // Worked case with start 0, recordEnd 5000 and selectedEnd 8000: a line at
                        // 3000 stays because 5000 >= 3000 + 1100; a line at 4500 lasting 800 is
                        // removed because 5000 < 5600 and 5300 is not below 5000. When recordEnd
                        // equals selectedEnd, every line from start to recordEnd is kept.
                        if (lineStart >= start && recordEnd >= lineStart && (recordEnd == selectedEnd || recordEnd >= lineStart + 1100 || lineStart + line.mDuration < recordEnd)) {
                            continue
                        }
                        iterator.remove()
                    }
                }
            }

            // Consumes every touch, so the lyric view cannot be scrolled by hand.
            fragment.lyricView.setOnTouchListener { _, _ ->
                return@setOnTouchListener true
            }
            fragment.lyricView.setLyrics(lyrics, 20000)
            // Posted so the guide is placed after the lyric view has laid out its current line.
            fragment.lyricView.post {
                placeGuideView(lyricLinePosition)
            }
        }
    }

    fun initPlayer() {
        fragment.timeTV.text =
            "等待录制 00:00/${DateUtils.formatTime(fragment.brileDexData.totalDuration, "mm:ss")}"

        // Seconds of project audio before the recorded part: for a 30 s project and 20000 ms
        // totalDuration, offset is 10 and v = 12 gives progress 2000 ms.
        val offset = context.mPlayer?.projectDuration?.minus(
            fragment.brileDexData.totalDuration / 1000.0
        )

        context.mPlayer?.setPreviewEventListener(object : PlaybackListener {
            override fun onTimeUpdate(player: PreviewPlayer, v: Double) {
                if (null == fragment.lyricView) {
                    return
                }
                // Lyric time is playback milliseconds shifted by mRecordOffset.
                val total = (v * 1000).toInt() + context.mRecordOffset.toInt()

                fragment.lyricView.updateTime(total, true, false)

                // Once playback reaches mRecordStartTime and recording is not complete, it enters
                // recording, unless it is already recording or paused.
                if (context.mRecordStartTime <= (v * 1000).toInt() && !fragment.isRecordCompleted) {
                    if (context.curStatus != context.recordingLipSyncStatus && !context.isPause) {
                        record()
                    }
                }

                if (v > offset!!) {
                    fragment.recordIV.setProgress(((v - offset) * 1000).toInt())
                    if (0.toDouble() != v) {
                        val t = ((v - offset) * 1000).toLong()
                        fragment.timeTV.text = "正在录制 ${DateUtils.formatTime(t, "mm:ss")}" +
                            "/${DateUtils.formatTime(fragment.brileDexData.totalDuration, "mm:ss")}"
                    }
                }
            }

            // At playback end the fragment is marked complete and the finish status takes over.
            override fun onEnd(player: PreviewPlayer) {
                fragment.recordComplete()
                context.curStatus = context.finishLipSyncStatus
                context.finish()
            }
        })
    }

    /**
     * A null point or one with a negative coordinate leaves the guide where it is; otherwise the
     * guide sits 38 dp left of the line start, and only when its parent uses FrameLayout params.
     */
    fun placeGuideView(point: Point?) {
        if (null == point || point.x < 0 || point.y < 0) {
            return
        }
        val layoutParams = fragment.guideViewSlow.layoutParams
        if (layoutParams is FrameLayout.LayoutParams) {
            layoutParams.leftMargin = point.x - ScreenUtils.dpToPx(38f)
            layoutParams.topMargin = point.y
            fragment.guideViewSlow.requestLayout()
        }
    }

    /**
     * Returns null when there is no lyric view, no current line, or the line view has no text or
     * layout yet.
     */
    val lyricLinePosition: Point?
        get() {
            fragment.lyricView ?: return null
            if (fragment.lyricView.currentLine < 0) {
                return null
            }
            val lineView = fragment.lyricView.currentLineView
            if (lineView?.text.isNullOrEmpty() || null == lineView?.layout) {
                return null
            }
            val width = lineView.layout.getLineWidth(0)
            // Centres the first line's width on the screen's short side: a 400 px line on a 1080
            // px screen gives x = 340.
            var x = ((ScreenUtils.getScreenShortSide() - 1.0f * width) / 2).toInt()
            val location = IntArray(2)
            fragment.lyricView.getLocationInWindow(location)

            // Each extra wrapped line raises y by 5 dp: three lines give 120 dp minus 10 dp.
            var y = 120.dpToPxRoundedInt()
            if (lineView.lineCount > 1) {
                y += ScreenUtils.dpToPx(-5f) * (lineView.lineCount - 1)
            }
            return Point(x, y)
        }

    @SuppressLint("CheckResult")
    fun subscribeRecordProgress() {
        context.mRecordProgressSubject.subscribe(::onRecordProgressFrame)
    }

    private fun onRecordProgressFrame(frameTime: Long) {

        // The isFirstFrame flag makes this run once per recording, storing how long after
        // mStratRecordTimeStamp the first frame arrived.
        if (!context.isFirstFrame && context.curStatus == context.recordingLipSyncStatus) {
            context.isFirstFrame = true
            val offset = System.currentTimeMillis() - context.mStratRecordTimeStamp
            context.mEditData?.lipSyncOffset = offset
        }
    }
}
