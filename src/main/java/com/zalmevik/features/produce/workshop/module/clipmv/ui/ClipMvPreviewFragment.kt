/*
 * Shows a full-screen preview of a music clip whose lyrics scroll in step with playback, and lets
 * the user confirm the cut. Two activity-scoped view models feed it: MvLyricsViewModel supplies
 * the edit service, edit data and the lyrics triple, and BrileDexViewModel receives the chosen
 * range. Lyrics are clipped to the triple's range, trimmed at the recording end, re-timed against
 * the edit start and handed to the lyric view. Player time drives the lyric scroll through a
 * playback listener, while taps on lyrics seek, play or pause the player. The listener is added
 * when the view is created and removed in onDestroyView.
 */
package com.zalmevik.features.produce.workshop.module.clipmv.ui

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.analytics.KanasReporter
import app.lyrics.LyricsClipper
import com.zalmevik.features.produce.workshop.module.editor_mv.play_control.ui.MvPlayView
import com.zalmevik.features.produce.workshop.view.widget.lyric.ClipMvLyricView
import com.zalmevik.features.produce.workshop.view.widget.lyric.OnLyricClickListener
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.tools.barrage.extension.setTopMargin
import com.zalmevik.framework.common.tools.modules.base.log.LogManager
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import com.kwai.editor.video_edit.model.tune.TuneLine
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.record.model.Lyrics
import com.kwai.video.editorsdk2.PreviewPlayer
import playback.PlaybackListener
import display.ScreenUtils
import mv.edit.BrileDexViewModel
import mv.edit.MvLyricsViewModel

class ClipMvPreviewFragment : BaseDialogFragment() {
    companion object {

        /**
         * Builds the fragment with an empty argument bundle and passes it to i1 with the
         * activity's support fragment manager and the class name as tag.
         */
        fun start(activity: FragmentActivity) {
            val bundle = Bundle()
            val fragment = ClipMvPreviewFragment().apply {
                arguments = bundle
            }
            fragment.i1(activity.supportFragmentManager, ClipMvPreviewFragment::class.java.name)
        }
    }

    /**
     * Each view is looked up through requireView on first access, so none may be touched before
     * onCreateView has returned a view.
     */
    private val backView by lazy {
        requireView().findViewById<View>(R.id.iv_back)
    }
    private val titleView by lazy {
        requireView().findViewById<TextView>(R.id.tv_title)
    }
    private val clipLayout by lazy {
        requireView().findViewById<View>(R.id.ll_clip)
    }
    private val clipTextView by lazy {
        requireView().findViewById<TextView>(R.id.tv_clip)
    }
    private val clipImageView by lazy {
        requireView().findViewById<ImageView>(R.id.iv_clip)
    }
    private val lyricView by lazy {
        requireView().findViewById<ClipMvLyricView>(R.id.lyric_view)
    }
    private val playerControlView by lazy {
        requireView().findViewById<MvPlayView>(R.id.player_control_container)
    }

    /**
     * Both view models come from the activity's provider, so this fragment shares their instances
     * and live data with other fragments of the same activity.
     */
    private val editViewModel by lazy {
        ViewModelProvider(
            requireActivity()
        ).get(MvLyricsViewModel::class.java)
    }

    private val clipViewModel by lazy {
        ViewModelProvider(requireActivity()).get(BrileDexViewModel::class.java)
    }


    override fun getPageName(): String = "SONG_PART_EDIT"

    /**
     * music_id is added only when clipViewModel has edit data; otherwise an empty bundle is
     * returned.
     */
    override fun getPageParam(): Bundle? {
        val bundle = Bundle()
        val editData = clipViewModel.getEditData()
        editData?.let { bundle.putString("music_id", it.musicId) }
        return bundle
    }


    private fun initView() {
        // Moves the back button down by the status bar height so it sits below the status bar in
        // the full-screen window.
        backView.setTopMargin(ScreenUtils.getStatusBarHeight())


        // With no edit service the play control is left unbound.
        editViewModel.getEditService()?.let {
            playerControlView.bindEditService(it, false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        e1(0, R.style.DialogFullScreenBottom)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.ws_fragment_clip_mv_preview, container, false)
    }

    /**
     * Converts player seconds to lyric milliseconds, e.g. a playTimePos of 2.5 scrolls the lyrics
     * to 2500.
     */
    private val previewListener = object : PlaybackListener() {

        override fun onTimeUpdate(player: PreviewPlayer?, playTimePos: Double) {
            super.onTimeUpdate(player, playTimePos)
            lyricView.smoothScrollToTime((playTimePos * 1000).toInt())
        }

        // At the end of playback the lyrics scroll to the player's current time; a null player
        // skips this.
        override fun onEnd(player: PreviewPlayer?) {
            super.onEnd(player)
            val editService = player ?: return
            lyricView.smoothScrollToTime(
                (editService.currentTime * 1000).toInt()
            )
        }
    }


    /**
     * Views, listeners and observers are all set up before loadLyrics runs.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        bindListeners()
        observeViewModels()

        editViewModel.loadLyrics()
    }

    private fun bindListeners() {
        backView.clickWithTrigger { onBackClicked(it) }
        clipImageView.clickWithTrigger { onClipImageClicked(it) }
        clipTextView.clickWithTrigger { onClipTextClicked(it) }

        lyricView.setOnLyricClickListener(object : OnLyricClickListener {
            // Converts lyric milliseconds to player seconds, e.g. 1500 becomes 1.5, then seeks and
            // starts playing.
            override fun onPlay(timeMs: Int) {
                LogManager.getTaggedLogger(logTag).log("OnLyricClickListener: onPlay: $timeMs")
                val time = timeMs.toDouble() / 1000
                playerControlView?.seekTo(time)
                playerControlView?.play()
            }

            override fun onLyricSelected(
                line: TuneLine,
                prevLyricLine: TuneLine?,
                clickOnSameLyricLine: Boolean
            ) {
                LogManager.getTaggedLogger(logTag)
                    .log("OnLyricClickListener: onLyricSelected:->" + clickOnSameLyricLine)
            }

            // Seeks without starting playback, unlike onPlay.
            override fun onSeek(seekTo: Int) {
                LogManager.getTaggedLogger(logTag).log("OnLyricClickListener: onSeeked->$seekTo")

                val time = seekTo.toDouble() / 1000
                playerControlView?.seekTo(time)
            }

            override fun onPause() {
                LogManager.getTaggedLogger(logTag).log("OnLyricClickListener: onPause")
                playerControlView?.pauseIfPlaying()
            }
        })

        // Registered only if an edit service exists now; onDestroyView removes it from whatever
        // service exists then.
        editViewModel.getEditService()?.addPlaybackListener(previewListener)
    }

    private fun observeViewModels() {
        // When the edit data becomes null, T0 is called and nothing else runs.
        editViewModel.getEditDataLive().observe(viewLifecycleOwner, Observer {
            if (it == null) {
                this.T0()
                return@Observer
            }
        })

        // Any change of index reloads the lyrics; the index value itself is not read.
        clipViewModel.getIndexLive().observe(viewLifecycleOwner, Observer {
            editViewModel.loadLyrics()
        })

        // The triple holds the lyrics, a start and an end, and the clip length is end minus start,
        // e.g. 30000 and 45000 give a clip of length 15000 beginning at 30000.
        editViewModel.getLyricsLive().observe(viewLifecycleOwner, Observer {
            if (it == null) {
                return@Observer
            }
            // Both checks are needed because the code below dereferences the edit data and the
            // edit service with !!.
            if (editViewModel.getEditService() == null || editViewModel.getEditData() == null) {

                return@Observer
            }

            val lyrics = LyricsClipper.clipLyrics(
                it.first,
                it.second.toLong(),
                it.third.toLong() - it.second.toLong()
            )


            // Drop lines ending after the recording end, then shift the rest relative to the clip start
            val removeLyricsLines = arrayListOf<Lyrics.Line>()
            // Lines are first collected and then removed in a second pass, because removing from
            // mLines inside its own forEach would throw ConcurrentModificationException.
            lyrics?.mLines?.forEach { line ->
                val lineStartMs = line.mStart.toLong()
                val lineDuration = line.mDuration.toLong()
                // The comparison is strict, so a line starting at 40000 with duration 6000 ends at
                // 46000 and is dropped for a record end of 45000, while a line ending exactly at
                // 45000 is kept.
                if (lineStartMs + lineDuration > editViewModel.getEditData()!!.getRecordEnd()) {
                    removeLyricsLines.add(line)
                }
            }

            removeLyricsLines.forEach { line ->
                lyrics?.mLines?.remove(line)
            }

            lyrics?.mLines?.forEach { line ->
                val lineStartMs = line.mStart.toLong()
                // A line at 40000 with an edit start of 30000 becomes 10000; missing edit data
                // leaves the start unshifted.
                line.mStart = (lineStartMs - (editViewModel.getEditData()?.start ?: 0)).toInt()
            }

            // The player's current time in milliseconds is passed along so the view opens at the
            // playback position, and clearSelection makes each reload start with no line selected.
            lyricView.setLyrics(
                lyrics!!,
                (editViewModel.getEditService()!!.getPreviewPlayer().currentTime * 1000).toInt()
            )
            lyricView.clearSelection()
        })
    }


    /**
     * Returns without doing anything when there is no edit data. Otherwise it stores the start and
     * record end in clipViewModel, then either updates the clip range for a clip MV or clears the
     * effects, reports the tap and shows ClipMvFragment.
     */
    private fun confirmCut() {
        val editData = editViewModel.getEditData() ?: return

        clipViewModel.setRangeValue(editData.start, editData.getRecordEnd())
        if (editData.isClipMv()) {
            clipViewModel.updateClipRange(
                editData.start,
                editData.getRecordEnd(),
                2
            )
        } else
            clipViewModel.getEditService()?.clearEffects()

        KanasReporter.reportOperationTaskWithParams(
            "CUT_PART_BUTTON",
            Bundle()
        )
        ClipMvFragment.show(requireActivity())
    }


    /**
     * The back button calls T0.
     */
    private fun onBackClicked(it: View) {
        this.T0()
    }

    private fun onClipImageClicked(it: ImageView) {
        confirmCut()
    }

    private fun onClipTextClicked(it: TextView) {
        confirmCut()
    }

    /**
     * When V0 gives a dialog with a window, the window fills its parent, has a transparent
     * background and is anchored to the bottom.
     */
    override fun onStart() {
        super.onStart()

        val dialog = this.V0()
        val window = dialog?.window

        if (this.V0() != null && window != null) {
            window.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )

            window.setBackgroundDrawableResource(android.R.color.transparent)

            window.setGravity(Gravity.BOTTOM)
        }
    }

    /**
     * Removes the listener from the edit service held by the activity-scoped view model, so
     * playback stops calling back into this fragment's lyric view after the view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        editViewModel.getEditService()?.let {
            it.removePlaybackListener(previewListener)
        }
    }
}
