package app.animation2;

/**
 * A simple interface that describes the frame count and index for an animation.
 */
public interface AnimationInfo {

    /**
     * Index of the first frame.
     */
    int START_INDEX = 0;

    int getFrameCount();

    int getLoopCount();

    /**
     * Frame numbers count from START_INDEX, so valid ones run from 0 to count minus one.
     */
    int getFrameDurationMs(int frameNumber);
}
