/*
 * Drives a preview player through a BrileDexService with a play/pause button, a seek bar and a
 * time label. It must be created through newInstance, because the lateinit service and edit data
 * are read from onViewCreated onward. The listener installed in initPlayer pushes time updates
 * into currentTime and the bar, and switches the button icon on play and pause. The seeking flag
 * keeps those updates off the bar while the user drags, releasing the bar seeks through
 * seekWithinRange, and onDestroyView removes the listener.
 */
package com.kwai.sun.hisense.ui.editor_mv.play_control

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import com.kwai.editor.video_edit.listener.PreviewEventAdapter
import com.zalmevik.framework.common.model.editor.video_edit.model.BrileDexData
import com.kwai.editor.video_edit.service.BrileDexService
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.base.fragment.BaseFragment
import com.kwai.sun.hisense.util.CommonUtil
import app.font2.FontManager
import com.kwai.video.editorsdk2.PreviewPlayer
import com.kwai.module.component.common.utils.ResourceUtils

class MvPlayControllerFragment : BaseFragment() {

    lateinit var mEditService: BrileDexService
    lateinit var editData: BrileDexData

    /**
     * True from touch start to release on the seek bar. While it is set, onTimeUpdate still
     * records the time but leaves the bar and label to the user's drag.
     */
    private var seeking = false
    /**
     * Last time in seconds reported by the player or set by a seek; seekWithinRange compares
     * against it.
     */
    private var currentTime = 0.0

    companion object Factory {
        fun newInstance(editService: BrileDexService): MvPlayControllerFragment {
            return MvPlayControllerFragment().apply {
                this.mEditService = editService
                this.editData = editService.editData
                setUserVisibleHint(true)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_mv_play_controller, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initPlayer()
        bindListeners()
    }

    /**
     * Playback is stopped only while it plays. The user-pause mark is cleared here (the
     * play/pause button sets it), so resume starts playback again.
     */
    override fun onPause() {
        super.onPause()
        // Pausing here also calls setMuted(false), which undoes the mute that the button click
        // applies.
        if(mEditService.isReady) {
            pausePlayer()
            mEditService.setMuted(false)
        }
    }

    override fun onResume() {
        super.onResume()
        // Playback restarts on resume only when the user had not paused it.
        if(!mEditService.isPaused) {
            startPlayer()
        }
    }

    private fun initPlayer() {
        //时间文案
        val tvVideoPlayTime = requireView().findViewById<TextView>(R.id.tv_video_play_time)
        tvVideoPlayTime.setTypeface(FontManager.getOswaldMediumFor(context))

        // Replaces any listener already set on the service; onDestroyView sets it back to null.
        mEditService.setListener(object: PreviewEventAdapter() {
            override fun onTimeUpdate(player: PreviewPlayer?, time: Double) {
                super.onTimeUpdate(player, time)
                currentTime = time
                if(!seeking) {
                    updateProgressViews(time, mEditService.duration)
                }
            }

            override fun onPlay(player: PreviewPlayer?) {
                super.onPlay(player)
                // The view may already be gone when the player calls back, hence the safe calls.
                view?.findViewById<ImageView>(R.id.iv_video_switch_control)?.setImageResource(R.drawable.icon_edit_bar_stop_black)
            }

            override fun onPause(player: PreviewPlayer?) {
                super.onPause(player)
                view?.findViewById<ImageView>(R.id.iv_video_switch_control)?.setImageResource(R.drawable.icon_edit_bar_play_black)
            }
        })
        // Shows time zero against the service duration before the first time update arrives.
        updateProgressViews(0.0, mEditService.duration)
    }

    /**
     * Clamps playback into minTime..maxTime, seeking only when currentTime lies outside it. With
     * currentTime 5.0 and range 8.0..12.0 it seeks to 8.0; with 13.0 it seeks to 12.0; inside the
     * range nothing happens.
     */
    fun seekWithinRange(minTime : Double, maxTime : Double) {
        if(currentTime in minTime..maxTime) {
            return
        }
        if(currentTime < minTime) {
            currentTime = minTime
            mEditService.previewPlayer.seek(minTime)
        } else if(currentTime > maxTime) {
            currentTime = maxTime
            mEditService.previewPlayer.seek(maxTime)
        }
    }

    private fun startPlayer() {
        mEditService.startPlayback()
    }

    private fun pausePlayer() {
        mEditService.pausePlayback()
    }

    private fun bindListeners() {
        requireView().findViewById<ImageView>(R.id.iv_video_switch_control).setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
                // When isReady is false the click starts playback; otherwise it pauses and mutes
                // the service.
                if(!mEditService.isReady) {
                    startPlayer()
                } else {
                    pausePlayer()
                    mEditService.setMuted(true)
                }
            }
        })

        requireView().findViewById<SeekBar>(R.id.seek_bar_progress).setPadding(CommonUtil.dpToPx(16F),0,CommonUtil.dpToPx(16F),0)
        requireView().findViewById<SeekBar>(R.id.seek_bar_progress).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Only user drags refresh the label here; progress values set by
                // updateProgressViews are ignored, because seeking is false at that time.
                if (seeking) {
                    updateTimeText(progress / 1000.0, requireView().findViewById<SeekBar>(R.id.seek_bar_progress).max / 1000.0)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                seeking = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                seeking = false
                // Bar units are milliseconds, so progress 12345 becomes 12.345 seconds. Passing it
                // as both bounds seeks there unless it already equals currentTime.
                val currentTime = seekBar.progress.toDouble()/1000.0
                seekWithinRange(currentTime,currentTime)
            }
        })
    }

    /**
     * Seconds are stored on the bar as milliseconds: time 3.5 and duration 60.0 give progress 3500
     * and max 60000.
     */
    private fun updateProgressViews(timeFloat: Double, durationFloat: Double) {
        updateTimeText(timeFloat, durationFloat)

        requireView().findViewById<SeekBar>(R.id.seek_bar_progress).apply {
            progress = (timeFloat * 1000).toInt()
            max = (durationFloat * 1000).toInt()
        }
    }

    /**
     * Splits seconds into whole minutes and leftover seconds, dropping fractions: 125.7 gives 2
     * and 5, shown as 02 and 05. The time_message format receives the current time first, then the
     * duration.
     */
    private fun updateTimeText(timeFloat: Double, durationFloat: Double) {
        val minutes = Math.floor(timeFloat / 60).toInt()
        val seconds = (timeFloat % 60).toInt()

        val minutes2 = Math.floor(durationFloat / 60).toInt()
        val seconds2 = (durationFloat % 60).toInt()

        val tvVideoPlayTime = view?.findViewById<TextView>(R.id.tv_video_play_time)
        if(tvVideoPlayTime!=null) {
            tvVideoPlayTime.text = String.format(ResourceUtils.getString(R.string.time_message),
                padTwoDigits(minutes), padTwoDigits(seconds), padTwoDigits(minutes2), padTwoDigits(seconds2))
        }
    }

    /**
     * 7 becomes 07; values of 10 or more, such as 12 or 125, are returned as they are.
     */
    private fun padTwoDigits(value: Int): String {
        return if (value < 10) "0" + value else value.toString()
    }

    /**
     * Clearing the listener before the view is destroyed stops time and play callbacks from
     * reaching this fragment's views.
     */
    override fun onDestroyView() {
        mEditService.setListener(null)
        super.onDestroyView()
    }
}
