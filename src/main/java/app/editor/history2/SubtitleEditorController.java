/*
 * Declares the subtitle and sticker operations the editor runs on timeline clips: inserting,
 * updating, deleting and restoring subtitles, managing each clip's sticker, selecting, moving and
 * toggling segments, and setting the subtitle track's fold state and scene. Nearly all methods
 * take a non-null TimelineClip; a few work by id or name instead, and two lookups may return null.
 */
package app.editor.history2;

import app.editor.segment.TimelineClip;
import app.editor.segment.TrackInfo;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 字幕模块
 */
public interface SubtitleEditorController {
    void insertManualSubtitle(@NotNull TimelineClip segment);

    void updateSubtitle(@NotNull TimelineClip segment);

    /**
     * Takes the subtitle's name string rather than its clip, so callers need only the name to
     * delete it.
     */
    void deleteSubtitle(@NotNull String segName, boolean actualSegmentChanged);

    /** Refreshes only the segment's sticker. */
    void updateSticker(@NotNull TimelineClip segment, boolean actualSegmentChanged);

    void deleteSubtitleForSDK(@NotNull TimelineClip segment);

    void insertSubtitle(@NotNull TimelineClip segment, boolean refresh, boolean isRestore);

    void restoreSegment(@NotNull TimelineClip segment);

    void addSegment(@NotNull TimelineClip segment, boolean ignoreParam);

    /**
     * List form of addSegment; one ignoreParam value covers every clip in the list.
     */
    void addSegments(@NotNull List<TimelineClip> segments, boolean ignoreParam);

    void deleteSegment(@NotNull TimelineClip segment);

    void fetchStickerTransform(@NotNull TimelineClip segment);

    void recoverSticker(@NotNull TimelineClip segment);

    void processSpecialSubtitleTrackSync(@NotNull TimelineClip segment);

    void adjustVideoTrack(boolean unUseMainTrackMagnetic);


    void deleteStickerById(@NotNull TimelineClip segment, boolean refresh);

    void onlyRefreshSdk(@NotNull TimelineClip segment);

    void deleteAllSubtitle();

    void deleteAllSticker();

    void selectSegment(@NotNull TimelineClip segment);

    /** Restores a moved subtitle to the clip's position. */
    void recoverPosition(@NotNull TimelineClip segment);

    /** Inserts the subtitle with its sticker. */
    void addSubtitle(@NotNull TimelineClip segment, boolean flag);

    /** Adds the segment's sticker. */
    void addSticker(@NotNull TimelineClip segment, boolean flag);

    /** Deletes the subtitle with its sticker. */
    void removeSubtitle(@NotNull TimelineClip segment, boolean flag);

    /** Restores a dragged subtitle to the clip's time and refreshes its sticker. */
    void recoverTransform(@NotNull TimelineClip segment);

    void moveSegment(@NotNull TimelineClip segment, boolean resetTimelineInfo);

    void toggleSegment(@NotNull TimelineClip segment, boolean isSelected);

    void bringStickerToFront(@NotNull String segmentId);

    /**
     * The id may be null here, unlike bringStickerToFront, whose id is required.
     */
    void setStickerEditable(@Nullable String segmentId, boolean isCanEdit, boolean isUseElement);

    void setStickerCanTouchOutSide(boolean isCanTouchOutSide);

    void notifySubtitleChanged(@NotNull List<TrackInfo> trackInfo);

    void deleteManualSubtitleList();

    /**
     * Takes a boolean fold flag and a separate int fold state, so callers supply both.
     */
    void changeToSubtitleFoldState(boolean isFolded, boolean animated, int foldState);

    void changeSubtitleTrackScene(int sceneType);

    /**
     * The result is nullable, so callers must handle a missing clip; getDefaultSegment below works
     * the same way.
     */
    @Nullable
    TimelineClip findSubtitleConfigById(@NotNull String subtitleId);

    @Nullable
    TimelineClip getDefaultSegment(int trackType);
}
