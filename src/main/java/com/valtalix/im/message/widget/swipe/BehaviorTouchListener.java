/*
 * Declares callbacks that intercept and handle touch events, each returning a boolean.
 */
package com.valtalix.im.message.widget.swipe;

import android.view.MotionEvent;

public interface BehaviorTouchListener {
    boolean onInterceptTouchEvent(MotionEvent ev);

    boolean onTouchEvent(MotionEvent event);

}
