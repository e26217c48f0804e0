/*
 * Read and write access to a host's list of TrackInfo segments, non-null both ways.
 */
package app.editor.scroll;

import app.editor.segment.TrackInfo;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface SegmentHost {
    void setSegments(@NotNull List<TrackInfo> value);

    @NotNull
    List<TrackInfo> getSegments();
}
