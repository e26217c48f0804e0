/*
 * Pairs one track's data with an optional editor SDK track asset; the clip map starts null and is
 * assigned after construction.
 */
package com.kwai.sun.hisense.ui.new_editor.video_edit

import com.kwai.sun.hisense.ui.new_editor.multitrack.model.Clip
import com.kwai.sun.hisense.ui.new_editor.muxer.video.model.VideoTrackData
import com.kwai.video.editorsdk2.model.nano.EditorSdk2

class TrackInfo(val trackData: VideoTrackData, val trackAsset: EditorSdk2.TrackAsset? = null) {
    var clips: Map<Int, List<Clip>>? = null
}
