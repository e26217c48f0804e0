/*
 * Callbacks for track edits: deleting a range or starting a delete drag, selection changes, moving
 * a track and ending the move, and resetting padding.
 */
package com.kwai.sun.hisense.ui.new_editor.muxer.track;

import com.kwai.sun.hisense.ui.new_editor.muxer.video.model.VideoTrackData;

public interface OnTrackListener {
    void onDeleteTrackRange(int deleteRange, VideoTrackData front, VideoTrackData rear, float frontDeletePercent);

    void onDeleteTrackDragStart(VideoTrackData videoTrackData, long duration);

    void onTrackSelectStateChange(boolean hasSelect);

    void onMoveTrack(VideoTrackData videoTrackData, int index, int duration);

    void onMoveTrackEnd();

    void onResetPadding();
}
