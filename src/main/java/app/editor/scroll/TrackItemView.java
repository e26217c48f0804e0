/*
 * Contract for one item drawn on a track. It exposes colours, selection, divider and clip state,
 * takes a TimelineClip and timeline scale, and paints itself onto a supplied Canvas.
 * getSegmentInfo is nullable, so callers must handle a missing clip.
 */
package app.editor.scroll;

import android.graphics.Canvas;

import androidx.annotation.ColorInt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.editor.segment.TimelineClip;

public interface TrackItemView {
    @ColorInt
    int getTrackBgColor();

    @ColorInt
    int getBgColor();

    boolean isItemSelected();

    boolean isDrawDivider();

    boolean isClipping();

    float getClipLeft();

    float getClipLength();

    float getTimelineScale();

    @Nullable
    TimelineClip getSegmentInfo();

    void drawContent(@NotNull Canvas canvas);

    void setClipLeft(float value);

    void setClipLength(float value);

    void invalidateView();

    void setItemSelected(boolean selected);

    void setSelectedState(boolean selected, boolean show);

    void setSegment(@NotNull TimelineClip segment);

    void setClipping(boolean clipping);

    void setTimelineScale(float value);

    void setDrawDivider(boolean drawDivider);
}
