/*
 * Pairs a track's data with an optional SDK asset and a mutable map of effect lists keyed by
 * integer.
 */
package app.edittrack

import app.editor.segment.TrackInfo

import com.kwai.sun.hisense.ui.new_editor.muxer.video.model.VideoTrackData
import com.kwai.video.editorsdk2.model.nano.EditorSdk2

class VideoFrameTrackNode(
    val videoTrackData: VideoTrackData,
    val trackAsset: EditorSdk2.TrackAsset? = null
) {
    var trackEffects: Map<Int, List<TrackInfo>>? = null
}
