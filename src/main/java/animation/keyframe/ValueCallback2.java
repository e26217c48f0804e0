package animation.keyframe;

import com.airbnb.lottie.value.LottieFrameInfo;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;

/**
 * Supplies a value for an animation frame; by default it returns the stored value.
 */
public class ValueCallback2<T> {
    @Nullable
    public T value;
    @Nullable
    public BaseKeyframeAnimation<?, ?> animation;

    /**
     * One LottieFrameInfo is reused for every frame rather than allocated per call.
     */
    public final LottieFrameInfo<T> frameInfo = new LottieFrameInfo<>();

    /**
     * With no argument the stored value starts as null.
     */
    public ValueCallback2() {
        this(null);
    }

    public ValueCallback2(@Nullable T value) {
        this.value = value;
    }

    /**
     * Returns the value to use for the given frame.
     */
    @Nullable
    public T getValue(LottieFrameInfo<T> frameInfo) {
        // The default ignores the frame and returns the stored value; subclasses override this for
        // per-frame values.
        return value;
    }

    /**
     * @hide
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public final @Nullable T getInterpolatedValue(float startFrame, float endFrame, T startValue, T endValue, float linearKeyframeProgress, float interpolatedKeyframeProgress, float overallProgress) {
        return getValue(frameInfo.set(startFrame, endFrame, startValue, endValue, linearKeyframeProgress, interpolatedKeyframeProgress, overallProgress));
    }

    /**
     * @hide
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public final void setAnimation(@Nullable BaseKeyframeAnimation<?, ?> animation) {
        this.animation = animation;
    }
}
