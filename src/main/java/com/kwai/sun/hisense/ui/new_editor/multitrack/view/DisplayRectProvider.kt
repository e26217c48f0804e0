/*
 * Declares one callback that takes video track data and an optional Rect and returns a Boolean.
 */
package com.kwai.sun.hisense.ui.new_editor.multitrack.view

import android.graphics.Rect
import com.kwai.sun.hisense.ui.new_editor.muxer.video.model.VideoTrackData

interface DisplayRectProvider {
    fun fillDisplayRect(data: VideoTrackData, rect: Rect?): Boolean
}
