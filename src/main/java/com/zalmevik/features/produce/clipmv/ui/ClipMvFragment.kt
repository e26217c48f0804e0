/*
 * Shows a full-screen bottom dialog in which the user picks a sub-range of a recorded song by
 * dragging over its lyrics, while a preview player stays inside that range. The activity-scoped
 * view model supplies edit data, lyrics and clip range through LiveData. The fragment keeps its
 * own working range in realClipStart and recordEnd as absolute milliseconds, while the lyric and
 * play views use offsets from the edit data's start. onViewCreated binds the player, then
 * listeners, then observers, and only then calls loadData. Confirming writes the range back to the
 * view model, back or cancel discards it, and c0 runs afterwards in both cases.
 */
package com.zalmevik.features.produce.clipmv.ui

import app.analytics.KanasReporter
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.zalmevik.features.produce.widget.ProduceLyricClipView
import com.zalmevik.framework.common.model.music.MusicInfo
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.editor_mv.play_control.MvPlayView
import com.kwai.sun.hisense.ui.record.model.Lyrics
import com.kwai.video.editorsdk2.PreviewPlayer
import display.DensityUtils
import lyric.LyricsUtils
import playback.PlayerEventListener
import viewmodel.ClipMvViewModel
import viewutils.ViewClickUtils
import viewutils.ViewSizeUtils

class ClipMvFragment : BaseDialogFragment() {
    private val ivBack: View by lazy {
        requireView().findViewById(R.id.iv_back)
    }
    private val tvTitle: TextView by lazy {
        requireView().findViewById(R.id.tv_title)
    }
    private val lyricClipView: ProduceLyricClipView by lazy {
        requireView().findViewById(R.id.ktv_lyric_clip_view)
    }
    private val mvPlayView: MvPlayView by lazy {
        requireView().findViewById(R.id.player_control_container)
    }
    private val llReClip: LinearLayout by lazy {
        requireView().findViewById(R.id.ll_re_clip)
    }
    private val tvClip: TextView by lazy {
        requireView().findViewById(R.id.tv_clip)
    }
    private val rootView: View by lazy {
        requireView().findViewById(R.id.root_view)
    }

    /**
     * Working clip bounds in absolute milliseconds; they start at zero and are filled from the
     * view model whenever edit data arrives.
     */
    private var realClipStart = 0L
    private var recordEnd = 0L

    /**
     * Scoped to the activity through requireActivity(), so the clip state outlives this dialog and
     * is shared with that activity.
     */
    private val editViewModel: ClipMvViewModel by lazy {
        ViewModelProvider(requireActivity()).get(ClipMvViewModel::class.java)
    }

    private fun initListeners() {
        ViewClickUtils.onClick(ivBack) {
            editViewModel.cancelClip()
            c0()
        }
        ViewClickUtils.onClick(tvClip) {
            // Ranges shorter than 10000 ms are rejected with a toast before anything is reported
            // or saved.
            if (recordEnd - realClipStart < 10000) {
                ToastUtil.showToast("最少选择10s")
                return@onClick
            }
            KanasReporter.reportOperationTask("CUT_PART_CONFIRM_BUTTON")
            // Once the tip has been shown the range is saved at once; otherwise an alert comes
            // first, the same steps run only from its positive button, and its negative button
            // does nothing, leaving the dialog open.
            if (editViewModel.isClipTipShown()) {
                editViewModel.getEditData()?.isClipped = true
                editViewModel.setClipRange(realClipStart, recordEnd)
                editViewModel.confirmClip(realClipStart, recordEnd)
                c0()
            } else {
                AlertDialog.Builder(requireActivity()).setMessage("被裁剪片段不会删除，如果不满意可以回来重新裁剪")
                    .setPositiveButton("我知道了") { dialog, which ->
                    editViewModel.setClipRange(realClipStart, recordEnd)
                    editViewModel.getEditData()?.isClipped = true
                    editViewModel.confirmClip(realClipStart, recordEnd)
                    c0()
                }.setNegativeButton("取消") { dialog, which -> }.show()

            }
        }

        // The hardware back key is consumed and handled like the back icon; other keys return
        // false so the dialog handles them.
        dialog?.setOnKeyListener { dialog, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                editViewModel.cancelClip()
                c0()
                true
            } else {
                false
            }
        }

        // Acts only when the working range differs from the edit data's saved realClipStart and
        // recordEnd, the same test updateClipButtonAlpha uses; it then reloads the lyric view,
        // widens playback, reports the restore and rewinds to 0.0 seconds.
        ViewClickUtils.onClick(llReClip) {
            val item = editViewModel.getEditData() ?: return@onClick
            if (realClipStart != item.realClipStart
                || recordEnd != item.recordEnd
            ) {
                realClipStart = (item.start - 1000).coerceAtLeast(item.start)
                recordEnd = item.recordEnd
                lyricClipView.refreshLyrics()
                // The lyric view takes offsets from item.start: with start 20000 and recordEnd
                // 80000 the end passed is 60000.
                lyricClipView.setClipRange(
                    realClipStart.toInt() - item.start.toInt(),
                    recordEnd.toInt() - item.start.toInt()
                )
                editViewModel.updatePlayRange(item.start, item.recordEnd)
                updateClipButtonAlpha()
                KanasReporter.reportOperationTask("CUT_PART_RESTORE_BUTTON")
                editViewModel.seekTo(0.0)
            }
        }
        // lyricStart and lyricEnd arrive relative to item.start and are made absolute here, the
        // start pulled back 1000 ms but never before item.start: with start 20000 and lyricStart
        // 500, 19500 is raised to 20000.
        lyricClipView.setOnClipFinishListener {
                type, lyricStart, lyricEnd, mediaPlayerPosition ->
            val item = editViewModel.getEditData() ?: return@setOnClipFinishListener
            realClipStart = (lyricStart + item.start - 1000).coerceAtLeast(item.start)
            recordEnd = item.start + lyricEnd
            editViewModel.updatePlayRange(lyricStart + item.start, lyricEnd + item.start)
            // type 2 seeks from the player position, the others from the clip start
            if (type == 2) {
                editViewModel.seekTo(
                    (mediaPlayerPosition + item.start - 500 - item.start).coerceAtLeast(0L)
                        .toDouble() / 1000
                )
            } else {
                // Seeks half a second before the clip's first lyric, never below zero, in the
                // seconds seekTo takes: lyricStart 3200 seeks to 2.7.
                editViewModel.seekTo(
                    (lyricStart.toLong() - 500).coerceAtLeast(0L)
                        .toDouble() / 1000
                )
            }
            updateClipButtonAlpha()
        }

        // This listener is removed again in onDestroyView.
        editViewModel.getEditService()?.addPreviewListener(playerListener)
    }

    private val playerListener = object : PlayerEventListener() {
        override fun onEnd(player: PreviewPlayer?) {
            super.onEnd(player)
        }

        // time is in seconds from item start, so it becomes absolute milliseconds before
        // comparing. While recordEnd is still the saved end, playback may run to start plus
        // totalDuration. Example: start 20000, realClipStart 30000, recordEnd 50000; at time 31.0
        // the position 51000 is past the end, so the player seeks to 10.0. Positions more than 501
        // ms before realClipStart also jump back to that start.
        override fun onTimeUpdate(player: PreviewPlayer?, time: Double) {
            super.onTimeUpdate(player, time)
            val editData = editViewModel.getEditData() ?: return
            val clipEndTime =
                if (recordEnd == editData.recordEnd) (editData.totalDuration + editData.start) else recordEnd
            if (time * 1000 + editData.start > clipEndTime.toInt()) {
                player?.seek(((realClipStart - editData.start) / 1000.0).coerceAtLeast(0.0))
            }
            if (time * 1000 + editData.start < realClipStart - 501) {
                player?.seek(((realClipStart - editData.start) / 1000.0).coerceAtLeast(0.0))
            }
        }
    }

    private fun observeViewModel() {
        // Every new edit data resets the working range to the view model's clip bounds, dropping
        // any unconfirmed change.
        editViewModel.getEditDataLiveData().observe(viewLifecycleOwner) {
            it ?: return@observe
            realClipStart = editViewModel.getClipStart()
            recordEnd = editViewModel.getClipEnd()
            editViewModel.updatePlayRange(realClipStart, recordEnd)
            updateClipButtonAlpha()
        }

        // LyricsUtils.clip gets the triple's first and second parts and third minus second. Lines
        // ending after recordEnd are then dropped, and the remaining starts are shifted to count
        // from editData.start, the lyric view's scale.
        editViewModel.getLyricsLiveData().observe(viewLifecycleOwner) {
            it ?: return@observe
            val editData = editViewModel.getEditData() ?: return@observe
            val musicInfo = MusicInfo()
            musicInfo.id = editData.musicId

            val lyrics = LyricsUtils.clip(it.first, it.second, it.third - it.second)
            // Collected first and removed in a second pass so mLines is not changed while forEach
            // walks it.
            val deleteLine = arrayListOf<Lyrics.Line>()
            lyrics?.mLines?.forEach { line ->
                if (line.mStart + line.mDuration > editData.recordEnd) {
                    deleteLine.add(line)
                }
            }

            deleteLine.forEach { del ->
                lyrics?.mLines?.remove(del)
            }

            lyrics?.mLines?.forEach { line ->
                line.mStart -= editData.start.toInt()
            }

            // Passes the lyric span length, a selectable window from 0 to recordEnd minus start,
            // and the current clip range, all relative to editData.start.
            lyricClipView.setLyricsAndRange(
                lyrics,
                (it.third - it.second).toInt(), 0, editData.recordEnd.toInt() - editData.start.toInt(),
                true, editViewModel.getClipStart() - editData.start.toInt(), editViewModel.getClipEnd() - editData.start.toInt()
            )
        }

        // While recordEnd is still the saved end, the play bar's end is the player's full duration
        // rather than the emitted end.
        editViewModel.getClipRangeLiveData().observe(viewLifecycleOwner) {
            it ?: return@observe
            val editData = editViewModel.getEditData() ?: return@observe
            val player = editViewModel.getEditService() ?: return@observe
            mvPlayView.setClipRange(
                (it.first - editData.start).toInt(),
                if (recordEnd == editData.recordEnd) player.getDuration() else (it.second - editData.start).toInt()
            )
            mvPlayView.postInvalidate()

        }
    }

    override fun getPageName(): String {
        return "SONG_PART_CUT"
    }

    /**
     * music_id is added only when edit data exists; otherwise the Bundle stays empty.
     */
    override fun getPageParam(): Bundle? {
        return Bundle().apply {
            editViewModel.getEditData()?.run {
                putString("music_id", musicId)
            }
        }
    }

    companion object {
        /**
         * The fragment gets an empty arguments Bundle and is passed to n0 with the activity's
         * supportFragmentManager and ClipMvPreviewFragment's class name as the tag string.
         */
        fun show(activity: FragmentActivity) {
            Bundle().run {
                val fragment = ClipMvFragment()
                fragment.arguments = this
                fragment.n0(
                    activity.supportFragmentManager,
                    ClipMvPreviewFragment::class.java.name
                )
            }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.DialogFullScreenBottom)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.ws_fragment_clip_mv, container, false)
    }

    private fun setupPlayer() {
        ViewSizeUtils.setSize(ivBack, DensityUtils.getSize())
        val player = editViewModel.getEditService()
        if (player != null) {
            // Without an edit service the play view stays unbound, but its colors are still set.
            mvPlayView.bindEditService(player, false)
        }
        mvPlayView.setProgressColor(Color.parseColor("#8965ff"))
        mvPlayView.setThumbColor(Color.parseColor("#8965ff"))

    }

    /**
     * The dialog window is only available once the dialog exists, so size, transparent background
     * and bottom gravity are applied here rather than in onCreate.
     */
    override fun onStart() {
        super.onStart()
        val dialog = dialog
        val window = dialog?.window
        if (dialog != null && window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            window.setBackgroundDrawableResource(android.R.color.transparent)
            window.setGravity(Gravity.BOTTOM)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupPlayer()
        initListeners()
        observeViewModel()
        editViewModel.loadData()
    }

    /**
     * The restore button is dimmed to half alpha when the working range matches the saved bounds;
     * it stays clickable, and its handler repeats the check.
     */
    private fun updateClipButtonAlpha() {
        val item = editViewModel.getEditData() ?: return
        if (realClipStart != item.realClipStart
            || recordEnd != item.recordEnd
        ) {
            llReClip.alpha = 1.0f
        } else {
            llReClip.alpha = 0.5f
        }
    }

    /**
     * Unregisters the preview listener so player time updates stop reaching this fragment once its
     * views are gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mvPlayView.registerPlayListener()
        editViewModel.getEditService()?.removePreviewListener(playerListener)
    }

}
