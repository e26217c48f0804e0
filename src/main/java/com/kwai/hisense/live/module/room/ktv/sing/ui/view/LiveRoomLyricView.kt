package com.kwai.hisense.live.module.room.ktv.sing.ui.view

import android.content.Context
import android.util.AttributeSet
import com.zalmevik.framework.common.ui.ui.record.ktv.lyric.KtvLyricView
import lyricsync.LyricSyncHelper

/**
 * The room's KTV lyric view: the KTV line list, moved between the room player's sparse progress
 * reports by a LyricSyncHelper. In full-line mode (listeners who are not singing) the current line
 * shows as sung at once instead of word by word.
 */
class LiveRoomLyricView(context: Context, attrs: AttributeSet?) : KtvLyricView(context, attrs),
    LyricSyncHelper.LyricViewCallback {

    private val syncHelper = LyricSyncHelper(this)
    private var forceFullLineMode = false
    private var progressListener: ((Int) -> Unit)? = null

    /** The position last shown, or -1 before the lyrics start. */
    val curPosition: Int
        get() = syncHelper.lastPosition

    val lastPosition: Int
        get() = syncHelper.lastPosition

    fun setForceFullLineMode(force: Boolean) {
        forceFullLineMode = force
    }

    fun setRecordingMode(recording: Boolean) = syncHelper.setRecordingMode(recording)

    fun setEnableAdjustingOffset(enable: Boolean) = syncHelper.setEnableAdjustingOffset(enable)

    override fun setBlueToothOffset(offset: Int) {
        super.setBlueToothOffset(offset)
        syncHelper.setBlueToothOffset(offset)
    }

    /** Hears every position the view moves to. */
    fun setLyricViewProgress(listener: (Int) -> Unit) {
        progressListener = listener
    }

    /**
     * Follows the player from position on; positions before lyricStartTime show nothing, and at
     * most maxElapsedMillis is added between two reports. Ignored while already following.
     */
    fun startPlay(lyricStartTime: Int, position: Int, maxElapsedMillis: Int) =
        syncHelper.setTimeRange(lyricStartTime, position, maxElapsedMillis)

    fun updateProgress(lyricStartTime: Int, position: Int, maxElapsedMillis: Int) =
        startPlay(lyricStartTime, position, maxElapsedMillis)

    /** Follows again from the last reported position after a pause. */
    fun start() = syncHelper.resume()

    fun pause() = syncHelper.stop()

    fun stopPlay() = syncHelper.stop()

    /** A reported position that moves the followed base without a jump. */
    fun syncProgress(lyricStartTime: Int, position: Int) {
        if (syncHelper.isRunning) {
            syncHelper.adjustTime(position)
        } else {
            syncHelper.setTimeRange(lyricStartTime, position, 0)
        }
    }

    /** Jumps to the position at once and follows on from there. */
    fun seekTo(lyricStartTime: Int, position: Int) {
        syncHelper.stop()
        syncHelper.setTimeRange(lyricStartTime, position, 0)
        showPosition(position, false, true)
    }

    /** Shows the line of a reported position; with fromStart false the list only moves forward. */
    fun updatePlayTime(position: Int, animate: Boolean, fromStart: Boolean) =
        showPosition(syncHelper.adjustTime(position), animate, fromStart)

    fun seekToLine(position: Int, animate: Boolean, fromStart: Boolean) =
        updatePlayTime(position, animate, fromStart)

    override fun onProgressed(progress: Int) {
        if (progress >= 0) {
            showPosition(progress, true, false)
        }
        progressListener?.invoke(progress)
    }

    override fun clearLyrics() {
        syncHelper.stop()
        syncHelper.reset()
        super.clearLyrics()
    }

    fun reset() = clearLyrics()

    private fun showPosition(position: Int, animate: Boolean, fromStart: Boolean) {
        updateLinePosition(position, animate, fromStart, false)
        if (forceFullLineMode && currentLine >= 0 && currentLine < lines.size) {
            currentLineView?.seek(getEndTimeAt(currentLine))
        }
    }
}
