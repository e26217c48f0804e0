package com.kwai.sun.hisense.ui.new_editor.multitrack

/**
 * Callbacks for track selection, visibility toggling and segment moves.
 */
interface TrackActionListener {

  fun onTrackSelected(status: Int)

  fun onTrackToggled(status: Int, visible: Boolean)

  fun onSegmentMoved(trackIndex: Int, newIndex: Int, selectedIndex: Boolean,
                     selectPosition: Boolean,
                     resetPosition: Boolean)
}
