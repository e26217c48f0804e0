/*
 * Gesture listener for a TagImageView's gesture detector that writes a warning log under the
 * view's log tag for each gesture event and otherwise does nothing. Because every boolean method
 * returns false, the detector never reports a gesture as handled.
 */
package com.kwai.sun.hisense.ui.view.pictureTag.views;

import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;

class TagGestureListener implements GestureDetector.OnGestureListener {

  final TagImageView view;

  TagGestureListener(TagImageView view) {
    this.view = view;
  }

  @Override
  public boolean onDown(MotionEvent e) {
    Log.w(view.logTag, "onDown");
    return false;
  }

  @Override
  public void onShowPress(MotionEvent e) {
    Log.w(view.logTag, "onShowPress");
  }

  @Override
  public boolean onSingleTapUp(MotionEvent e) {
    Log.w(view.logTag, "onSingleTapUp");
    return false;
  }

  @Override
  public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
    Log.w(view.logTag, "onScroll");
    return false;
  }

  @Override
  public void onLongPress(MotionEvent e) {
    Log.w(view.logTag, "onLongPress");
  }

  @Override
  public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
    Log.w(view.logTag, "onFling");
    return false;
  }
}
