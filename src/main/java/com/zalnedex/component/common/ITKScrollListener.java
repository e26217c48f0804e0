package com.zalnedex.component.common;

/**
 * Receives a TK scroll view's scroll events (positions and velocities in pixels), as its ScrollDispatcher hands them on.
 */
public interface ITKScrollListener {
    void onScroll(int scrollX, int scrollY);

    void onReachStart(int scrollX, int scrollY, int deltaX, int deltaY);

    void onReachEnd(int scrollX, int scrollY, int deltaX, int deltaY);

    void onScrollBeginDrag(int scrollX, int scrollY, int velocityX, int velocityY);

    void onScrollEndDrag(int scrollX, int scrollY, int velocityX, int velocityY);

    void onMomentumScrollBegin(int scrollX, int scrollY, int velocityX, int velocityY);

    void onMomentumScrollEnd(int scrollX, int scrollY, int velocityX, int velocityY);

    void onScrollStateChanged(int state);
}
