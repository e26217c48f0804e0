/*
 * Bundles a selected index, lists of track data and editor SDK track assets, and an optional
 * private map of clip lists keyed by integer.
 */
package com.kwai.sun.hisense.ui.new_editor.video_edit

import com.kwai.sun.hisense.ui.new_editor.multitrack.model.Clip
import com.kwai.sun.hisense.ui.new_editor.muxer.video.model.VideoTrackData
import com.kwai.video.editorsdk2.model.nano.EditorSdk2

class TrackGroup(val selectedIndex: Int, val tracks: List<VideoTrackData>,
    val trackAssets: List<EditorSdk2.TrackAsset>,
    private val clipsByTrack: Map<Int, List<Clip>>?)
