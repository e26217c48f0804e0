/*
 * Callback that receives a boolean flag whenever a drag state changes.
 */
package com.kwai.sun.hisense.ui.view.videoRangeSlider;

public interface DragStateListener {

    void onDragStateChanged(boolean isTouch);
}
