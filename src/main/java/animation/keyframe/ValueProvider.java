/*
 * Supplies a value of type T for the frame described by frameInfo.
 */
package animation.keyframe;

import com.airbnb.lottie.value.LottieFrameInfo;

public interface ValueProvider<T> {
    T getValue(LottieFrameInfo<T> frameInfo);
}
