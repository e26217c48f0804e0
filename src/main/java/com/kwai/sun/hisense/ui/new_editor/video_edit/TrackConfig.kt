/*
 * Holds one video track's data with a start and end index, optional integer-keyed clip and effect
 * maps, and an enabled flag that defaults to false.
 */
package com.kwai.sun.hisense.ui.new_editor.video_edit

import com.kwai.sun.hisense.ui.new_editor.multitrack.model.Clip
import com.kwai.sun.hisense.ui.new_editor.muxer.video.model.VideoTrackData

class TrackConfig(private val trackData: VideoTrackData, val startIndex: Int, val endIndex: Int,
    val clipsByTrack: Map<Int, List<Clip>>? = null,
    val effectsByTrack: Map<Int, List<Clip>>? = null,
    var enabled: Boolean = false)
