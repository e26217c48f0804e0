/*
 * Callbacks that an implementer provides to carry out video track edits: swapping tracks, changing
 * a track's path or range, splitting a track into front and back data, deleting by position,
 * restoring split or deleted tracks, and adding or removing multi-track lists from a snapshot. The
 * interface sets no call order.
 */
package com.kwai.sun.hisense.ui.new_editor.video_edit;

import com.kwai.sun.hisense.ui.new_editor.muxer.video.model.VideoTrackData;

import app.edittrack.ExchangeHistoryNode;
import app.edittrack.VideoFrameTrackNode;
import app.edittrack.TrackSnapshot;

public interface IVideoEditTrackOpListener {

    void doExchangeVideoTracks(ExchangeHistoryNode node);

    void doChangeTrackPath(VideoFrameTrackNode node);

    void doChangeTrackRange(VideoFrameTrackNode node);

    void divVideoTrack(VideoTrackData videoTrackFrontData, VideoTrackData videoTrackBackData, boolean splitDelToMultiTrack);

    void deleteVideoTrack(int pos, boolean needFlag);

    void recoverDivVideoTrack(VideoTrackData data, VideoTrackData data1);

    void deleteMultiTrackList(TrackSnapshot trackSnapshot);

    void addMultiTrackList(TrackSnapshot trackSnapshot);

    void recoverVideoTrack(VideoFrameTrackNode node);
}
