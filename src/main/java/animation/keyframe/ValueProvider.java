package animation.keyframe;

/**
 * Single-method contract: return the value to use for the described frame.
 */
public interface ValueProvider<T> {
    T getValue(FrameInfo<T> frameInfo);
}
