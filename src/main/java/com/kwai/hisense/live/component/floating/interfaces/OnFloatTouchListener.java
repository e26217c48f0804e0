/*
 * Single-method callback that is handed a non-null MotionEvent through onTouch.
 */
package com.kwai.hisense.live.component.floating.interfaces;

import android.view.MotionEvent;

import org.jetbrains.annotations.NotNull;

public interface OnFloatTouchListener {
    void onTouch(@NotNull MotionEvent motionEvent);
}
