package com.kwai.sun.hisense.ui.new_editor

import app.editor.segment.TimelineClip

/**
 * What the multi-track editor screen offers its panels: the subtitle/sticker tracks (select, remove,
 * undo/redo, lock) and the player (play, pause, seek, zoom). MultiVideoEditActivity implements it;
 * SubtitleStickerCoordinator drives it.
 */
interface EditTimelineController {
    fun getTrackCount(): Int
    fun hasSelection(): Boolean
    fun selectTrackAt(config: TimelineClip, position: Int)
    fun clearSelection()
    fun isPlaying(): Boolean
    fun canUndo(): Boolean
    fun selectTrack(config: TimelineClip)
    fun setPosition(index: Int)
    fun setPlayingAt(play: Boolean, duration: Int)
    fun removeTrack(config: TimelineClip)
    fun undo()
    fun redo()
    fun pause()
    fun play()
    fun setPlayingWithSeek(play: Boolean, seek: Boolean, timePosition: Int)
    fun stop2()
    fun reset()
    fun getTrackAt(position: Int): TimelineClip
    fun isLocked(): Boolean
    fun lock()
    fun unlock()
    fun isMuted(): Boolean
    fun setZoomRange(startTime: Double, duration: Double)
    fun setPlaying(play: Boolean)
}
