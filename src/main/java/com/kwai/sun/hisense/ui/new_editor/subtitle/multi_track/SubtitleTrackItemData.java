/*
 * Holds one subtitle's timing, track row and sticker geometry, and converts them to timeline pixel
 * positions. x is startTime divided by 1000, times the frame width; y is trackIndex times the row
 * step. editDuration overrides duration whenever it is not -1, and the duration setters clear it.
 * Items sort by startTime.
 */
package com.kwai.sun.hisense.ui.new_editor.subtitle.multi_track;

import android.graphics.Matrix;

import androidx.annotation.Nullable;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.ui.new_editor.model.SubtitleTextEffectConfig;

import app.ui.dimens.Dimens;
import app.editor.scroll.TimelineConfig;

public class SubtitleTrackItemData extends BaseItem implements Comparable<SubtitleTrackItemData> {
    /**
     * Timeline pixels per 1000 units of startTime, read once when the class loads.
     */
    public static final int DEFAULT_VIDEO_FRAME_WIDTH = TimelineConfig.INSTANCE.getVideoFrameWidth();
    /**
     * Two separate instances, so each can be told apart by identity.
     */
    public static final SubtitleTextEffectConfig NULL = new SubtitleTextEffectConfig();
    public static final SubtitleTextEffectConfig DELETE = new SubtitleTextEffectConfig();

    public float[] matrxiFloatValue;
    public float startPointX;
    @Deprecated
    public float startPointY;
    /**
     * -1 means no edited duration, so getDuration falls back to duration.
     */
    public long editDuration = -1;
    public String id;
    public long startTime;
    /**
     * -1 means no track; getStartPointY then returns -1.
     */
    public int trackIndex = -1;
    public long duration = 0;
    public String trackId;

    public float[] centerPoint;
    public int stickerWidth;

    public int stickerHeight;
    public String text;

    @Nullable
    public transient Matrix stickerTransform;

    /**
     * For example, duration 3000 with editDuration -1 gives 3000; with editDuration 1500 it gives
     * 1500.
     */
    public long getDuration() {
        return editDuration == -1 ? duration : editDuration;
    }

    public long getOriginalDuration() {
        return duration;
    }

    public long getEndTime() {
        Object r = PatchProxy.apply(null, this, SubtitleTrackItemData.class, "1");
        if (r != PatchProxyResult.class) {
            return ((Number) r).longValue();
        }


        return startTime + getDuration();
    }

    public float getStartPointX() {
        Object r = PatchProxy.apply(null, this, SubtitleTrackItemData.class, "2");
        if (r != PatchProxyResult.class) {
            return ((Number) r).floatValue();
        }


        // Negative start times clamp to 0. For example, startTime 2500 with a frame width of 60
        // gives 150.
        return Math.max(0, startTime) / 1000f * DEFAULT_VIDEO_FRAME_WIDTH;
    }

    public float getStartPointY() {
        // Same row step that the multi-track view snaps to: trackIndex 2 gives twice PADDING_LARGE
        // plus PADDING_SMALL.
        return trackIndex >= 0 ? trackIndex * (Dimens.PADDING_LARGE + Dimens.PADDING_SMALL) : -1;
    }

    public float getEndPointX() {
        Object r = PatchProxy.apply(null, this, SubtitleTrackItemData.class, "3");
        if (r != PatchProxyResult.class) {
            return ((Number) r).floatValue();
        }


        // End x uses the effective duration, so an edited duration shortens or extends the item.
        return Math.max(0, startTime + getDuration()) / 1000f * DEFAULT_VIDEO_FRAME_WIDTH;
    }

    public void resetDuration(long duration) {
        if (PatchProxy.isSupport(SubtitleTrackItemData.class) && PatchProxy.applyVoidOneRefs(duration, this, SubtitleTrackItemData.class, "4")) {
            return;
        }

        // Clears any edit unconditionally, including an editDuration of 0 that setDuration would
        // keep.
        editDuration = -1;
        setDuration(duration);
    }

    public void setDuration(long duration) {
        // Only a positive editDuration is cleared; an editDuration of 0 still overrides duration.
        if (editDuration > 0) {
            editDuration = -1;
        }
        this.duration = duration;
    }

    public void setStartPointX(float startPointX) {
        this.startPointX = startPointX;
    }

    public boolean isMoved(SubtitleTextEffectConfig config) {
        Object r = PatchProxy.applyOneRefs(config, this, SubtitleTrackItemData.class, "5");
        if (r != PatchProxyResult.class) {
            return ((Boolean) r).booleanValue();
        }


        // True when the start time, effective duration or row position differs from the config.
        return startTime != config.startTime
                || getDuration() != config.getDuration()
                || getStartPointY() != config.getStartPointY()
                || getStartPointX() != getStartPointX();
    }

    @Override
    public String toString() {
        Object r = PatchProxy.apply(null, this, SubtitleTrackItemData.class, "6");
        if (r != PatchProxyResult.class) {
            return (String) r;
        }


        return "id : " + id + "\n" +
                "startTime :" + startTime + ", " +
                "duration : " + duration + ", " +
                "editDuration : " + editDuration + "\n" +
                "text : " + text + ", startPointX : " + startPointX + ", startPointY : " + startPointY;
    }

    @Override
    public int compareTo(SubtitleTrackItemData dataCompare) {
        // Orders by start time: 5000 against 2000 gives 3000, so the later item sorts after.
        return (int) (this.startTime - dataCompare.startTime);
    }
}
