/*
 * Shows a full-screen bottom dialog that previews the recorded part of an MV edit, keeping a
 * scrolling lyric view in step with the edit service's preview player and opening the clip editor.
 * Two activity-scoped view models supply its state. The edit model gives edit data, lyrics and the
 * edit service. The clip model takes the chosen range and signals each applied clip, which
 * triggers an edit refresh and so a fresh lyric load. Lyric taps drive the player in seconds,
 * while a player listener, added in initClickListeners and removed in onDestroyView, feeds
 * playback time back to the lyric view in milliseconds.
 */
package com.zalmevik.features.produce.clipmv.ui

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.zalmevik.features.produce.widget.lyric.ClipMvLyricView
import com.zalmevik.features.produce.widget.lyric.OnLyricClickListener
import com.zalmevik.framework.common.tools.modules.base.log.LogTracker
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import com.kwai.editor.video_edit.model.tune.TuneLine
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.editor_mv.play_control.MvPlayView
import com.kwai.sun.hisense.ui.record.model.Lyrics
import com.kwai.video.editorsdk2.PreviewPlayer
import app.analytics.KanasReporter
import app.lyrics.LyricsClipper
import player.PlayerEventListener
import screen.DensityUtils
import viewmodel.ClipMvViewModel
import viewmodel.BrileDexViewModel
import viewutils.ViewSizeUtils
import viewutils.clickWithTrigger

class ClipMvPreviewFragment : BaseDialogFragment() {
    /**
     * Each lookup goes through requireView, so reading these before onCreateView returns throws;
     * lazy keeps the first view found for the fragment's lifetime.
     */
    private val ivBack by lazy { requireView().findViewById<View>(R.id.iv_back) }
    private val tvTitle by lazy { requireView().findViewById<TextView>(R.id.tv_title) }
    private val vClip by lazy { requireView().findViewById<View>(R.id.ll_clip) }
    private val tvClip by lazy { requireView().findViewById<TextView>(R.id.tv_clip) }
    private val ivClip by lazy { requireView().findViewById<ImageView>(R.id.iv_clip) }
    private val mLyricsView by lazy { requireView().findViewById<ClipMvLyricView>(R.id.lyric_view) }
    private val mMvPlayView by lazy { requireView().findViewById<MvPlayView>(R.id.player_control_container) }

    override fun getPageName(): String {
        return "SONG_PART_EDIT"
    }

    /**
     * music_id is added only when the clip model has data; otherwise an empty Bundle is returned.
     */
    override fun getPageParam(): Bundle? {
        return Bundle().apply {
            clipViewModel.getBrileDexData()?.run {
                putString("music_id", musicId)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style alone does not size the window, so onStart also forces match-parent size and
        // bottom gravity.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogFullScreenBottom)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.ws_fragment_clip_mv_preview, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Undoes the addPlayerListener call in initClickListeners, so playback time stops reaching
        // views of a destroyed hierarchy.
        editViewModel.getEditService()?.run {
            removePlayerListener(playerListener)
        }
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        // The window exists only once the dialog has been created, so without a dialog the layout
        // is left untouched.
        if (dialog != null && window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            window.setBackgroundDrawableResource(android.R.color.transparent)
            window.setGravity(Gravity.BOTTOM)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views are bound and listeners and observers attached before refresh, so the data that
        // refresh emits lands on ready views.
        initViews()
        initClickListeners()
        observeViewModels()
        editViewModel.refresh()
    }

    private fun initViews() {
        // The window is full screen, so the back button is pushed down by the status bar height to
        // stay clear of it.
        ViewSizeUtils.setTopMargin(ivBack, DensityUtils.getStatusBarHeight())

        editViewModel.getEditService()?.let {
            // The play view is bound only if the edit service is already available at this point.
            mMvPlayView.bindEditService(it, false)
        }
    }

    private fun initClickListeners() {
        ivBack.clickWithTrigger {
            dismiss()
        }

        // Stores start..recordEnd in the clip model; an edit that is already a clip MV gets that
        // range reapplied, and any other edit just pauses playback before the clip editor opens.
        ivClip.clickWithTrigger {
            val data = editViewModel.getEditData() ?: return@clickWithTrigger
            clipViewModel.setClipRange(data.start, data.recordEnd)

            if (data.isClipMv) {
                clipViewModel.applyClipMvRange(data.start, data.recordEnd)
            } else {
                clipViewModel.getBrileDexService()?.pause()
            }

            KanasReporter.reportOperationTaskWithParams("CUT_PART_BUTTON", Bundle())

            ClipMvFragment.launch(requireActivity())
        }
        // The text label repeats the icon's flow, so tapping either one behaves the same.
        tvClip.clickWithTrigger {
            val data = editViewModel.getEditData() ?: return@clickWithTrigger
            clipViewModel.setClipRange(data.start, data.recordEnd)

            if (data.isClipMv) {
                clipViewModel.applyClipMvRange(data.start, data.recordEnd)
            } else {
                clipViewModel.getBrileDexService()?.pause()
            }

            KanasReporter.reportOperationTaskWithParams("CUT_PART_BUTTON", Bundle())

            ClipMvFragment.launch(requireActivity())
        }

        mLyricsView.setOnLyricClickListener(object : OnLyricClickListener {
            override fun onPlay(time: Int) {
                LogTracker.tag(TAG).info("OnLyricClickListener: onPlay: $time")
                // The lyric view reports milliseconds and the player seeks in seconds, e.g. 12500
                // becomes 12.5.
                val timeSecond = time / 1000.0
                mMvPlayView?.seekTo(timeSecond)
                mMvPlayView?.resume()
            }

            override fun onSeek(time: Int) {
                LogTracker.tag(TAG).info("OnLyricClickListener: onSeeked->$time")
                val timeSecond = time / 1000.0
                mMvPlayView?.seekTo(timeSecond)
            }

            override fun onLyricSelected(
                lyricLineOld: TuneLine,
                lyricLineNew: TuneLine?,
                fromScroll: Boolean,
            ) {
                LogTracker.tag(TAG)
                    .info("OnLyricClickListener: onLyricSelected:->$fromScroll")
            }

            // Playback is paused only when it is running, so a lyric pause on a stopped player
            // does nothing.
            override fun onPause() {
                LogTracker.tag(TAG).info("OnLyricClickListener: onPause")
                mMvPlayView?.pauseIfPlaying()
            }
        })

        // Registered here and removed in onDestroyView, so each created view adds the listener
        // once.
        editViewModel.getEditService()?.run {
            addPlayerListener(playerListener)
        }
    }

    // Shared with the host activity
    private val editViewModel by lazy {
        if (null == null) {
            ViewModelProvider(
                requireActivity()
            )
                .get(BrileDexViewModel::class.java)
        } else {
            ViewModelProvider(
                requireActivity(),
                null!!
            )
                .get(BrileDexViewModel::class.java)
        }
    }

    private val clipViewModel by lazy {
        if (null == null) {
            // Scoped to the activity, so any fragment of the same activity that asks for
            // ClipMvViewModel gets this same instance.
            ViewModelProvider(requireActivity())[ClipMvViewModel::class.java]
        } else {
            ViewModelProvider(
                requireActivity(),
                null!!
            )[ClipMvViewModel::class.java]
        }
    }

    private fun observeViewModels() {
        editViewModel.getEditDataLiveData().observe(viewLifecycleOwner, Observer {
            // Losing the edit data closes the preview.
            if (it == null) {
                dismiss()
            }
        })

        clipViewModel.getClipUpdatedLiveData().observe(viewLifecycleOwner, Observer {
            // Each clip update reloads the edit state, which re-enters the lyrics observer below
            // with the new range.
            editViewModel.refresh()
        })

        editViewModel.getLyricsLiveData().observe(viewLifecycleOwner, Observer {
            // The triple holds lyrics, start and end; the clip takes the start and the span end
            // minus start, e.g. start 30000 and end 90000 give 60000.
            if (it != null && editViewModel.getEditService() != null && editViewModel.getEditData() != null) {
                val lyric =
                    LyricsClipper.clip(
                        it.first,
                        it.second.toLong(),
                        it.third.toLong() - it.second.toLong()
                    )

                // Drop lines ending after the recorded part, then shift the rest to the clip start
                val removeLineList: MutableList<Lyrics.Line> = ArrayList()
                lyric?.mLines?.forEach { line ->
                    if (line.mStart + line.mDuration > editViewModel.getEditData()!!.recordEnd) {
                        removeLineList.add(line)
                    }
                }
                // Lines are removed after the scan instead of inside forEach, since changing the
                // list while iterating it would throw.
                for (line in removeLineList) {
                    if (lyric != null) {
                        lyric.mLines?.remove(line)
                    }
                }

                // Times become relative to the clip start, e.g. with start 30000 a line at 45000
                // moves to 15000.
                lyric.mLines?.forEach { line ->
                    line.mStart = (line.mStart - (editViewModel.getEditData()?.start ?: 0L)).toInt()
                }

                // The initial highlight comes from the player's current time, converted from
                // seconds to milliseconds.
                mLyricsView.setLyrics(
                    lyric,
                    (editViewModel.getEditService()!!.getPreviewPlayer().currentTime * 1000).toInt()
                )
                mLyricsView.reset()
            }
        })
    }

    private val playerListener = object : PlayerEventListener() {
        override fun onTimeUpdate(player: PreviewPlayer?, currentTime: Double) {
            super.onTimeUpdate(player, currentTime)
            // Player time is in seconds and the lyric view scrolls by milliseconds, e.g. 3.25
            // becomes 3250.
            mLyricsView.smoothScrollToTime((1000 * currentTime).toInt())
        }

        override fun onEnd(player: PreviewPlayer?) {
            super.onEnd(player)
            // With no player there is no time to read, so the final scroll is skipped.
            if (player == null) return

            mLyricsView.smoothScrollToTime((1000 * player.getCurrentTime()).toInt())
        }
    }

    companion object {
        /**
         * Shows with an empty argument bundle and uses the class name as the fragment tag.
         */
        fun show(activity: FragmentActivity) {
            val args = Bundle()
            val fragment = ClipMvPreviewFragment()
            fragment.arguments = args
            fragment.show(
                activity.supportFragmentManager,
                ClipMvPreviewFragment::class.java.name
            )
        }
    }
}
