/*
 * Callbacks a track reports clip edits through: list changes with a dragDone flag, swaps of two
 * clips, split requests with two time ranges, moves and trims. Split and move events also carry a
 * Function2 over a TimelineClip and a Boolean for the receiver to use.
 */
package app.editor.scroll;

import kotlin.Unit;

import com.kwai.sun.hisense.ui.new_editor.multitrack.model.TimeRange;
import com.kwai.sun.hisense.ui.new_editor.muxer.video.model.VideoTrackData;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import app.editor.segment.TimelineClip;

import kotlin.jvm.functions.Function2;

public interface TrackEventListener {
    void onTracksChanged(@NotNull List<VideoTrackData> segments, long time, boolean dragDone);

    void onTrackSwapped(@NotNull VideoTrackData from, @NotNull VideoTrackData to, long time);

    void onSplitRequested(@NotNull VideoTrackData from,
                          @NotNull TimeRange range1,
                          @NotNull TimeRange range2,
                          @NotNull Function2<? super TimelineClip, ? super Boolean, Unit> callback);

    void onMoved(@NotNull VideoTrackData segment,
                 long time,
                 boolean fromUserAction,
                 @NotNull Function2<? super TimelineClip, ? super Boolean, Unit> source);

    void onTrimmed(@NotNull VideoTrackData segment, long free, long during);
}
