/*
 * Callbacks reporting start and end frame index changes, a selected or changed range, and the
 * start and end of a press.
 */
package com.kwai.sun.hisense.ui.view.trimvideo;

public interface RangeListener {

    void onStartFrameChange(int index);

    void onEndFrameChange(int index);

    void onRangeSelected(float relativeStart, float relativeEnd, int startIndex, int endIndex, boolean fromLeft, boolean fromRight);

    void onRangeChange(int startIndex, int endIndex);

    void onPressed();

    void onPressEnd();
}
