/*
 * Turns RTC playback events into LiveRoomSingViewModel state. A PLAY status, when
 * needProgressTimer is set, starts a one-second Timer whose ProgressTimerTask polls the player and
 * calls onLocalProgress. STOPPED resets progress and drops the timer, and COMPLETED finishes the
 * sing. onLocalProgress finishes the sing 1.5 s past the pick's singEnd; otherwise it sends a
 * progress stream, posts a Bluetooth-adjusted position, and schedules startTask once a queued
 * lyric seek target is within one second. Every handler first returns when
 * RoomFeatureChecker.shouldSkipPlayback() is true.
 */
package com.kwai.hisense.live.module.room.ktv.sing.viewmodel

import android.util.Log
import com.zalmevik.component.feature.record.bluetooth.adapter.BluetoothSingSmoothHelper
import com.kwai.hisense.live.component.controller.model.AudioStatus
import com.kwai.hisense.live.component.controller.model.ProgressStreamData
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.component.room.RoomFeatureChecker
import threads.MainThreadRunner
import app.audio.RtcEventListener
import app.logging2.Logger2
import java.util.Timer
import java.util.TimerTask

class SingPlaybackListener(val viewModel: LiveRoomSingViewModel) : RtcEventListener {

    /**
     * Runs on the Timer's thread. A null player gives -1 and that tick is skipped, while position
     * 0 is still reported.
     */
    class ProgressTimerTask(val model: LiveRoomSingViewModel, val listener: SingPlaybackListener) : TimerTask() {
        override fun run() {
            val time = model.player?.getCurrentPosition() ?: -1
            if (time >= 0) {
                listener.onLocalProgress(time)
            }
        }
    }

    override fun onLocalProgress(position: Int) {
        if (RoomFeatureChecker.shouldSkipPlayback()) {
            return
        }
        // Finish once playback runs 1.5 s past the pick's sing end
        if (viewModel.currentPick != null && viewModel.currentPick!!.singEnd > 0
            && position >= viewModel.currentPick!!.singEnd + 1500) {
            // Finishes only while the player is still playing, so ticks that arrive after playback
            // stops return without finishing again; either way nothing more is posted for that
            // tick.
            if (viewModel.player?.isPlaying == true) {
                Logger2.warn("SingViewModel onLocalProgress  finishSing:COMPLETED")
                viewModel.finishSing(IxreNixManager.getInstance().roomId, FinishReason.COMPLETED, null)
            }
            return
        }

        val data = ProgressStreamData()
        data.position = position
        data.duration = viewModel.player?.duration ?: 0
        // Matches the timer period; onProgressStream on the receiving side turns it into
        // waitingSeconds = 2000.
        data.interval = 1000
        var mPlayer = viewModel.player
        mPlayer?.sendProgressStream(data)

        // Computed once, on the first tick after singStartTime is set, and kept while nonzero:
        // singStartTime 10 000 and now 10 350 give 350.
        if (viewModel.progressOffset == 0L && viewModel.singStartTime > 0) {
            viewModel.progressOffset = System.currentTimeMillis() - viewModel.singStartTime
        }
        val bluetoothHelper = BluetoothSingSmoothHelper.getInstance()
        // With Bluetooth recording active, roomOffset 500 and progressOffset 350 give offset 150,
        // so position 8000 posts 7850; otherwise the raw position is posted.
        val offset = if (bluetoothHelper.isBluetoothRecordActive())
            bluetoothHelper.roomOffset - viewModel.progressOffset.toInt()
        else 0
        val offsetDuration = position - offset
        Logger2.DEFAULT.log("record", "onLocalProgress room offset offsetDuration:$offsetDuration  ${viewModel.progressOffset} duration：${data.duration} position：${data.position}")
        viewModel.progressData.postValue(offsetDuration)

        // Takes at most one target per tick; a target more than 1 s ahead stays set for later
        // ticks.
        if (viewModel.seekTarget == null) {
            viewModel.seekTarget = viewModel.lyricSeekQueue.poll()
        }
        if (viewModel.seekTarget != null) {
            try {
                val offset = viewModel.seekTarget!! - position
                // Target 12 400 at position 12 000 gives 400, so startTask runs after 400 ms; a
                // target already reached runs it at once.
                if (offset <= 0) {
                    viewModel.seekTarget = null
                    MainThreadRunner.postDelayed(viewModel.startTask, 0L)
                } else if (offset <= 1000) {
                    MainThreadRunner.postDelayed(viewModel.startTask, offset.toLong())
                    viewModel.seekTarget = null
                }
            } catch (e: Exception) {
                Logger2.warn("SingViewModel onLocalProgress  ticker error" + Log.getStackTraceString(e))
            }

        }
    }

    override fun onProgressStream(data: ProgressStreamData) {
        if (RoomFeatureChecker.shouldSkipPlayback()) {
            return
        }
        viewModel.waitingSeconds = data.interval.toInt() * 2
        viewModel.progressData.postValue(data.position)
    }

    override fun onAudioStatusChanged(status: AudioStatus, errorCode: Int) {
        if (RoomFeatureChecker.shouldSkipPlayback()) {
            return
        }
        when (status) {
            AudioStatus.PLAY -> {
                // Cancels any earlier timer first so that repeated PLAY events leave only one
                // ticking.
                if (viewModel.needProgressTimer) {
                    viewModel.countdownTimer?.cancel()
                    viewModel.countdownTimer = Timer()
                    viewModel.countdownTimer?.schedule(ProgressTimerTask(viewModel, this), 0, 1000)
                }
            }
            AudioStatus.STOPPED -> {
                viewModel.progressData.postValue(0)
                viewModel.countdownTimer?.cancel()
                viewModel.countdownTimer = null
            }
            AudioStatus.COMPLETED -> {
                Logger2.warn("SingViewModel AudioStatus.COMPLETED  finishSing:COMPLETED")
                viewModel.finishSing(IxreNixManager.getInstance().roomId, FinishReason.COMPLETED, null)
            }
            else -> {
            }
        }
    }
}
