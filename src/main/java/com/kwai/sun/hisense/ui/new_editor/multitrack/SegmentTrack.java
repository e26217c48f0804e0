/*
 * Contract for an object that shows one TimelineClip through getView. Callers set the clip and the
 * timeline scale, toggle selection, lock, editing and divider drawing, and can ask it to draw the
 * segment onto a Canvas between given times and bitmap bounds. DEFAULTS exposes the shared
 * constants held in Defaults.
 */
package com.kwai.sun.hisense.ui.new_editor.multitrack;

import android.graphics.Canvas;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.core.content.res.ResourcesCompat;

import app.util8.AppContextHolder;

import app.editor.segment.TimelineClip;

import com.kwai.sun.hisense.R;

import display.ScreenUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SegmentTrack {

    @NotNull
    Defaults DEFAULTS = Defaults.INSTANCE;

    void setTimelineScale(float scale);

    @NotNull
    View getView();

    void refresh();

    void setClipping(boolean clipping);

    void setDrawDivider(boolean drawDivider);

    @Nullable
    TimelineClip getSegmentInfo();

    boolean isSelected();

    @ColorInt
    int getBackgroundColor();

    void setEditable(boolean editable, boolean animation);

    void drawSegment(@NotNull Canvas canvas, float startX, float timelineScale,
                     float clipStartTime, float clipEndTime, float bitmapTop,
                     float bitmapBottom);

    void setLocked(boolean isLocked);

    void setItemSelected(boolean selected);

    void setSegment(@NotNull TimelineClip bean);

    void reset();

    void destroy();

    final class Defaults {
        public static final Defaults INSTANCE = new Defaults();

        /**
         * Computed once when Defaults is initialised, as 8 dp converted to pixels by ScreenUtils.
         */
        public static final int DIVIDER_WIDTH = ScreenUtils.dpToPx(8f);

        /**
         * Resolved from app resources when the class is initialised, so AppContextHolder must
         * already hold a context when Defaults is first used.
         */
        public static final int SCROLLER_BG_COLOR = ResourcesCompat.getColor(
                AppContextHolder.getContext().getResources(),
                R.color.scroller_bg,
                null
        );

        public final int getScrollerBgColor() {
            return SCROLLER_BG_COLOR;
        }


    }


}
