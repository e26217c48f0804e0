/*
 * Records one swap of video tracks between two indices, with optional effect maps from before and
 * after and a mutable applied flag.
 */
package app.edittrack

import app.editor.segment.TrackInfo

import com.kwai.sun.hisense.ui.new_editor.muxer.video.model.VideoTrackData

class ExchangeHistoryNode(
    val videoTrackData: VideoTrackData,
    val fromIndex: Int,
    val toIndex: Int,
    val beforeEffects: Map<Int, List<TrackInfo>>? = null,
    val afterEffects: Map<Int, List<TrackInfo>>? = null,
    var applied: Boolean = false,
)
