package com.kwai.sun.hisense.ui.new_editor

import com.kwai.sun.hisense.ui.new_editor.multitrack.model.Segment

/**
 * What the multi-track editor screen offers its panels: the subtitle/sticker tracks (select, remove,
 * undo/redo, lock) and the player (play, pause, seek, zoom). MultiVideoEditActivity implements it;
 * SubtitleStickerCoordinator drives it.
 */
interface EditTimelineController {
    fun getTrackCount(): Int
    fun hasSelection(): Boolean
    fun selectTrackAt(config: Segment, position: Int)
    fun clearSelection()
    fun isPlaying(): Boolean
    fun canUndo(): Boolean
    fun selectTrack(config: Segment)
    fun setPosition(index: Int)
    fun setPlayingAt(play: Boolean, duration: Int)
    fun removeTrack(config: Segment)
    fun undo()
    fun redo()
    fun pause()
    fun play()
    fun setPlayingWithSeek(play: Boolean, seek: Boolean, timePosition: Int)
    fun stop2()
    fun reset()
    fun getTrackAt(position: Int): Segment
    fun isLocked(): Boolean
    fun lock()
    fun unlock()
    fun isMuted(): Boolean
    fun setZoomRange(startTime: Double, duration: Double)
    fun setPlaying(play: Boolean)
}
