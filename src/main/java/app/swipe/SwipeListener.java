/*
 * Horizontal swipe callbacks: start, move and finish with x values, plus ratio computation and
 * per-position progress updates.
 */
package app.swipe;

/**
 * The interface for swipe view.
 */
public interface SwipeListener {

    void onSwipeStart(float touchStartX);

    void onSwipeMove(float offsetX);

    void onSwipeFinish(float velocityX);

    float computeSwipeRatio(float screenRatio);

    void onSwipeProgressChanged(float progress, int position, boolean current);
}
