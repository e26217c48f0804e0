/*
 * Declares boolean callbacks asked about left swipes, right swipes, and slides (given their
 * SwipeType and MotionEvent).
 */
package com.valtalix.im.message.widget.swipe;

import android.view.MotionEvent;

public interface OnInterceptSwipedListener {
    boolean onInterceptLeftSwiped();

    boolean onInterceptRightSwiped();

    boolean onInterceptSliding(boolean sliding, SwipeType swipeType, MotionEvent event);

}
