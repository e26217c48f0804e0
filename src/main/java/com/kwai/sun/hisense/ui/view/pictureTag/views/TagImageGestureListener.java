/*
 * Gesture callbacks for a TagImageView that log each event at warning level under the owner's
 * logTag and report none of them as consumed.
 */
package com.kwai.sun.hisense.ui.view.pictureTag.views;

import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;

class TagImageGestureListener implements GestureDetector.OnGestureListener{
    final TagImageView owner;

    TagImageGestureListener(TagImageView owner) {
        this.owner = owner;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        Log.w(owner.logTag, "onDown");
        // GestureDetector passes this false back from its onTouchEvent for the down event, so the
        // down counts as unhandled.
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
        Log.w(owner.logTag, "onShowPress");

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        Log.w(owner.logTag, "onSingleTapUp");
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        Log.w(owner.logTag, "onScroll");
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        Log.w(owner.logTag, "onLongPress");

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float v, float v1) {
        // v and v1 are the fling velocities along x and y, in pixels per second.
        Log.w(owner.logTag, "onFling");
        return false;
    }
}
