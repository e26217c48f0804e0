/*
 * Declares the subtitle track operations the editor can request, including insert, update, delete,
 * move, drag and sync of TimelineClip items. It also covers fold state and scene changes and
 * lookups by id or action type. Flags such as actionFromFlip, addCopy and ignoreHistory change how
 * a single call behaves. Manual subtitles have separate insert and bulk-delete calls.
 */
package com.kwai.sun.hisense.ui.new_editor.subtitle.multi_track;

import app.editor.segment.TimelineClip;
import app.editor.segment.TrackInfo;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface ISubtitleOpListener {
    // region 字幕

    void deleteAllSubtitle();

    void insertSubtitle(TimelineClip subtitle, boolean actionFromFlip, boolean addCopy);

    void updateSubtitle(TimelineClip timelineClip1);

    void deleteSubtitle(String deleteSubtitleId, boolean ignoreHistory);

    void processSpecialSubtitleTrackSync(TimelineClip timelineClip);

    void changeToSubtitleFoldState(boolean foldState, boolean reset, int subtitlePos);

    void changeSubtitleTrackScene(int scene);

    void setSubtitleEditable(String id, boolean canEdit);

    void notifySubtitleChanged(@NotNull List<TrackInfo> list);

    void doSubtitleMove(TimelineClip timelineClip);

    void doSubtitleDrag(TimelineClip timelineClip);

    void adjustVideoTrack(boolean actionFromFlip);

    TimelineClip getDefaultSegment(int actionType);

    TimelineClip findSubtitleConfigById(String id);

    void insertManualSubtitle(@NotNull TimelineClip timelineClip);

    void deleteManualSubtitleList();


    // endregion

}
