/*
 * Observer handed a MotionEvent; the void return gives no way to report consumption.
 */
package com.velbeno.drabelia.widget;

import android.view.MotionEvent;

public interface OnDispatchTouchEventListener {
    void onDispatchTouchEvent(MotionEvent event);
}
