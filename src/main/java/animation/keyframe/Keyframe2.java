/*
 * Holds one animation keyframe: a start and end value of type T, the frames where it starts and
 * ends, and the interpolators that shape the change between them. getStartProgress and
 * getEndProgress turn frames into a share of the composition's duration and cache the result in
 * public fields. containsProgress builds on both to test whether a progress value falls inside
 * this keyframe. The typed getters cast the generic values to Float or Integer on first use and
 * keep the unboxed result in fields whose sentinel constants mark them as not yet filled.
 */
package animation.keyframe;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import androidx.annotation.FloatRange;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieComposition;

public class Keyframe2<T> {
    /**
     * Sentinel held in startValueFloat and endValueFloat until the first getter call fills them; a
     * real value equal to it is simply cast again on each call.
     */
    public static final float UNSET_FLOAT = -3987645.8f;
    /**
     * Same sentinel role for startValueInt and endValueInt.
     */
    public static final int UNSET_INT = 784923401;

    /**
     * These four caches are filled lazily by the typed getters below, each staying at its sentinel
     * until its own getter runs.
     */
    public float startValueFloat = UNSET_FLOAT;
    public float endValueFloat = UNSET_FLOAT;
    public int startValueInt = UNSET_INT;
    public int endValueInt = UNSET_INT;

    /**
     * The progress [0,1] that this keyframe begins at. It is 0 if there is no composition.
     */
    public float startProgress = Float.MIN_VALUE;

    /**
     * The progress [0,1] that this keyframe ends at. It is 1 if there is no composition
     * or no end frame.
     */
    public float endProgress = Float.MIN_VALUE;

    @Nullable
    public final T startValue;
    @Nullable
    public T endValue;

    public final float startFrame;
    /**
     * A null end frame makes getEndProgress report 1, so the keyframe runs to the end of the
     * composition. endFrame can be reassigned, but getEndProgress caches its result, so a change
     * made after its first call is not seen.
     */
    @Nullable
    public Float endFrame;


    /**
     * The first constructor fills only this one, the second only xInterpolator and yInterpolator,
     * the third all three; isStatic counts the keyframe as static only when all three are null.
     */
    @Nullable
    public final Interpolator interpolator;
    @Nullable
    public final Interpolator xInterpolator;
    @Nullable
    public final Interpolator yInterpolator;

    /**
     * When null, both progress getters skip their caches and return the full range of 0 to 1.
     */
    @Nullable
    public final LottieComposition composition;

    public PointF pathStartPoint = null;
    public PointF pathEndPoint = null;

    public Keyframe2(LottieComposition composition, @Nullable T startValue, @Nullable T endValue,
                     @Nullable Interpolator interpolator, float startFrame, @Nullable Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        xInterpolator = null;
        yInterpolator = null;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    public Keyframe2(LottieComposition composition, @Nullable T startValue, @Nullable T endValue,
                     @Nullable Interpolator xInterpolator, @Nullable Interpolator yInterpolator,
                     float startFrame, @Nullable Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        interpolator = null;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;

    }

    public Keyframe2(LottieComposition composition, @Nullable T startValue, @Nullable T endValue,
                     @Nullable Interpolator interpolator, @Nullable Interpolator xInterpolator,
                     @Nullable Interpolator yInterpolator,
                     float startFrame, @Nullable Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * Builds a static keyframe: start and end share one value, no interpolator is set so isStatic
     * returns true, and with no composition containsProgress accepts any progress in [0, 1).
     */
    public Keyframe2(T startValue) {
        this.composition = null;
        this.startValue = startValue;
        this.endValue = startValue;
        interpolator = null;
        xInterpolator = null;
        yInterpolator = null;
        startFrame = Float.MIN_VALUE;
        endFrame = Float.MAX_VALUE;
    }

    /**
     * Whether this keyframe is a static value.
     */
    public boolean isStatic() {
        return interpolator == null && xInterpolator == null && yInterpolator == null;
    }

    public boolean containsProgress(@FloatRange(from = 0f, to = 1f) float progress) {
        // Half-open range, so a progress equal to the end belongs to the next keyframe. Example:
        // start 0.5 and end 0.75 give true for 0.5 and false for 0.75.
        return progress >= getStartProgress() && progress < getEndProgress();
    }

    public float getEndProgress() {
        // Without a composition the answer is 1 and nothing is cached; otherwise Float.MIN_VALUE,
        // the smallest positive float, marks endProgress as not computed, and only the first call
        // computes and stores it.
        if (composition == null) {
            return 1f;
        } else if (endProgress == Float.MIN_VALUE) {
            if (endFrame == null) {
                endProgress = 1f;
            } else {
                // Example: startFrame 30, endFrame 45, composition.getStartFrame() 0 and composition.getDurationFrames() 60
                // give start progress 0.5 and end progress 0.5 + 15/60 = 0.75.
                float durationFrames = composition.getDurationFrames();
                // The frame span is divided by the composition length and added to the start
                // progress, rather than measured from the composition's start frame.
                float endFrameProgress = (endFrame - startFrame) / durationFrames;
                endProgress = getStartProgress() + endFrameProgress;
            }
        }
        return endProgress;
    }

    public float getStartProgress() {
        // Float.MIN_VALUE in startProgress means not yet computed; once stored, the value is kept
        // even if the composition's frames change later.
        if (composition == null) {
            return 0f;
        } else if (startProgress == Float.MIN_VALUE) {
            float durationFrames = composition.getDurationFrames();
            // Example: startFrame 10 with composition start frame 0 and 40 duration frames gives
            // (10 - 0) / 40 = 0.25.
            startProgress =
                    (startFrame - composition.getStartFrame()) / durationFrames;
        }
        return startProgress;
    }

    public float getStartValueFloat() {
        // The cast needs T to be Float and startValue non-null; otherwise the first call throws
        // ClassCastException or NullPointerException.
        if (startValueFloat == UNSET_FLOAT) {
            startValueFloat = ((Float) startValue).floatValue();
        }
        return startValueFloat;
    }

    public float getEndValueFloat() {
        // Same precondition as the start value: endValue must be a non-null Float.
        if (endValueFloat == UNSET_FLOAT) {
            endValueFloat = ((Float) endValue).floatValue();
        }
        return endValueFloat;
    }

    public int getStartValueInt() {
        if (startValueInt == UNSET_INT) {
            // Unboxing cast: startValue must be a non-null Integer, else ClassCastException or
            // NullPointerException.
            startValueInt = (Integer) startValue;
        }
        return startValueInt;
    }

    public int getEndValueInt() {
        if (endValueInt == UNSET_INT) {
            // Same precondition for endValue: it must be a non-null Integer.
            endValueInt = (Integer) endValue;
        }
        return endValueInt;
    }

    @Override
    public String toString() {
        return "Keyframe{" + "startValue=" + startValue + ", endValue=" + endValue
                + ", startFrame=" + startFrame + ", endFrame=" + endFrame + ", interpolator="
                + interpolator + '}';
    }
}
