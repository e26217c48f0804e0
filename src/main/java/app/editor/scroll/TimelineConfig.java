/*
 * Holds the timeline's shared pixel sizes and the conversions between milliseconds, seconds and
 * pixels. The dp-based sizes are fixed once in the static block. The time-to-pixel rate is
 * TRACK_HEIGHT divided by the static frameScale, so setFrameScale changes every conversion for all
 * callers at once. Several conversion methods first let PatchProxy supply the result and compute
 * it themselves only when it does not.
 */
package app.editor.scroll;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import math.constants.BaseConstants;

import org.jetbrains.annotations.NotNull;

import com.velbeno.utility.DensityUtil;

import display.ScreenUtils;

public final class TimelineConfig {
    public static final long MS_PER_SECOND = 1000L;
    public static final int MIN_TRACK_WIDTH = 50;
    public static final int MAX_TRACK_WIDTH = 50;
    public static final int HANDLE_WIDTH;
    public static final int SNAP_THRESHOLD;
    public static final int TRACK_PADDING;
    public static final int TRACK_HEIGHT;
    public static final int TRAIL_WIDTH;
    public static final float MIN_SCALE = 0.1F;
    public static final float MAX_SCALE = 10.0F;
    public static final float DEFAULT_SCALE;
    public static final int FADE_WIDTH;
    public static final int TRACK_GAP;
    public static final int BORDER_WIDTH;
    public static final int SAFE_INSET;
    /** How far left of the timeline start the folded strip's corner icon is drawn. */
    public static final int CORNER_ICON_OFFSET;
    /**
     * Single shared instance; the static block creates it before anything else because the dp
     * sizes are computed through it.
     */
    @NotNull
    public static final TimelineConfig INSTANCE;

    /**
     * When PatchProxy.isSupport is true and applyOneRefs returns anything but the
     * PatchProxyResult.class marker, that Number is returned. Otherwise px is divided by
     * getPxScale and the long cast drops the fraction.
     */
    public final long pxToTimeLong(int px) {
        if (PatchProxy.isSupport(TimelineConfig.class)) {
            Object result = PatchProxy.applyOneRefs(px, this, TimelineConfig.class, "2");
            if (result != PatchProxyResult.class) {
                return ((Number) result).longValue();
            }
        }
        return (long) (px / getPxScale());
    }

    /**
     * Same PatchProxy branch as pxToTimeLong. Otherwise it multiplies by getPxScale and truncates:
     * with TRACK_HEIGHT 150 px and frameScale 1000, 2000 ms gives 300 px.
     */
    public final int timeToPxInt(long timeMs) {
        if (PatchProxy.isSupport(TimelineConfig.class)) {
            Object result = PatchProxy.applyOneRefs(timeMs, this, TimelineConfig.class, "4");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
        }
        return (int) (timeMs * getPxScale());
    }

    /**
     * Distance is folded to the nearer end. With maxDistance 1000, distance 900 becomes 100. With
     * FADE_WIDTH 225 that gives 1 + 125/225*4, about 3.22. Any folded distance of FADE_WIDTH or
     * more gives exactly 1, and a folded distance of 0 gives 5.
     */
    public final float computeFadeAlpha(float distance, int maxDistance) {
        float halfMax = (float) maxDistance / 2.0F;
        float actualDistance = distance > halfMax ? (float) maxDistance - distance : distance;
        return actualDistance >= (float) FADE_WIDTH ? 1.0F : (1.0F + ((float) FADE_WIDTH - actualDistance) / (float) FADE_WIDTH * (float) 4);
    }

    /**
     * Same PatchProxy branch, then delegates to ScreenUtils.dpToPx.
     */
    public final int dpToPx(float dp) {
        if (PatchProxy.isSupport(TimelineConfig.class)) {
            Object result = PatchProxy.applyOneRefs(dp, this, TimelineConfig.class, "1");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
        }
        return ScreenUtils.dpToPx(dp);
    }

    public final int getHandleWidth() {
        return HANDLE_WIDTH;
    }

    public final int getCornerIconOffset() {
        return CORNER_ICON_OFFSET;
    }

    public final int getFadeWidth() {
        return FADE_WIDTH;
    }

    /**
     * 1000 divided by frameScale: 1.0 at the default 1000, 2.0 after setFrameScale(500). At zero
     * the float division gives Infinity.
     */
    public final float getFrameMsRatio() {
        return (float) 1000L / (float) this.frameScale;
    }

    public final long getFrameScale() {
        return this.frameScale;
    }

    public final int getTrackHeight() {
        return TRACK_HEIGHT;
    }

    /** A video frame on the track is square: TRACK_HEIGHT wide, one frameScale of time. */
    public final int getVideoFrameWidth() {
        return TRACK_HEIGHT;
    }

    /** The width of one time unit (one frame) on the track. */
    public final int getUnitWidth() {
        return TRACK_HEIGHT;
    }

//Time to px
    public final double timeToPx(double timeMs) {
        // Double form of timeToPxInt with no truncation; same PatchProxy branch.
        if (PatchProxy.isSupport(TimelineConfig.class)) {
            Object result = PatchProxy.applyOneRefs(timeMs, this, TimelineConfig.class, "5");
            if (result != PatchProxyResult.class) {
                return ((Number) result).doubleValue();
            }
        }
        return timeMs * getPxScale();
    }

    /**
     * Inverse of timeToPx: at 0.15 px per ms, 300 px maps back to about 2000 ms.
     */
    public final double pxToTime(double px) {
        if (PatchProxy.isSupport(TimelineConfig.class)) {
            Object result = PatchProxy.applyOneRefs(px, this, TimelineConfig.class, "3");
            if (result != PatchProxyResult.class) {
                return ((Number) result).doubleValue();
            }
        }
        return px / getPxScale();
    }

    /**
     * Pixels per millisecond: one frameScale of time spans TRACK_HEIGHT pixels, so 150 px over
     * 1000 ms gives 0.15. Every px/time conversion here multiplies or divides by this value.
     */
    public final float getPxScale() {
        return (float) TRACK_HEIGHT / (float) this.frameScale;
    }

    /**
     * PX_RATIO was fixed as TRACK_HEIGHT/1000 at class load, so it equals getPxScale only while
     * frameScale stays 1000.
     */
    public final float getPixelRatio() {
        return PX_RATIO;
    }

    public final double secondsToMs(double timeSecond) {
        return timeSecond * (double) 1000;
    }

    /**
     * Writes the static field, so every user of this class sees the new rate. It must stay
     * positive because getPxScale and getFrameMsRatio divide by it.
     */
    public final void setFrameScale(long scale) {
        this.frameScale = scale;
    }

    public final int getSnapThreshold() {
        return SNAP_THRESHOLD;
    }

    public final double msToSeconds(double timeMs) {
        return timeMs / (double) 1000;
    }

    /**
     * Unlike secondsToMs, the product goes through BaseConstants.roundToLong rather than staying a
     * double; same PatchProxy branch.
     */
    public final long secondsToMsLong(double timeSecond) {
        if (PatchProxy.isSupport(TimelineConfig.class)) {
            Object result = PatchProxy.applyOneRefs(timeSecond, this, TimelineConfig.class, "6");
            if (result != PatchProxyResult.class) {
                return ((Number) result).longValue();
            }
        }
        return BaseConstants.roundToLong(timeSecond * (double) 1000);
    }


    /**
     * A time in ms as mm:ss.SSS, for the timeline's log lines.
     */
    public final String formatTime(long timeMs) {
        // Minutes are not capped at 59, so 3725500 ms prints as 62:05.500. Locale.US keeps the
        // digits ASCII on any device locale.
        return String.format(java.util.Locale.US, "%02d:%02d.%03d", timeMs / 60000L, timeMs / 1000L % 60L, timeMs % 1000L);
    }

    public final int getTrailWidth() {
        return TRAIL_WIDTH;
    }

    public TimelineConfig() {
    }

    static {
        INSTANCE = new TimelineConfig();
        // Default rate: one frameScale of 1000 ms spans one track height.
        frameScale = 1000L;
        HANDLE_WIDTH = INSTANCE.dpToPx(5.0F);
        SNAP_THRESHOLD = INSTANCE.dpToPx(20.0F);
        TRACK_PADDING = INSTANCE.dpToPx(30.0F);
        TRACK_HEIGHT = INSTANCE.dpToPx(50.0F);
        TRAIL_WIDTH = INSTANCE.dpToPx(50.0F);
        DEFAULT_SCALE = 1.0F;
        // Must follow TRACK_HEIGHT: 1.5 track heights, truncated, so 150 px gives 225.
        FADE_WIDTH = (int) (TRACK_HEIGHT * 1.5F);
        TRACK_GAP = INSTANCE.dpToPx(2.0F);
        BORDER_WIDTH = INSTANCE.dpToPx(1.0F);
        SAFE_INSET = DensityUtil.getSafeInset();
        // The corner icon is 16dp wide and keeps a 4dp gap to the strip.
        CORNER_ICON_OFFSET = INSTANCE.dpToPx(20.0F);
        // Also depends on TRACK_HEIGHT and is never updated when frameScale changes.
        PX_RATIO = TRACK_HEIGHT / 1000.0F;


    }

    /**
     * Static and mutable, shared by all instances, though the methods read it through this.
     */
    public static long frameScale;
    public static final float PX_RATIO;
}
