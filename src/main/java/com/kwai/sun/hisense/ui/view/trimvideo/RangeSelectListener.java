/*
 * Callbacks for a range selector over video frames, reporting the chosen range, its frame bounds,
 * and press start and end.
 */
package com.kwai.sun.hisense.ui.view.trimvideo;

public interface RangeSelectListener {
    void onRangeSelected(float rangeStart, float rangeEnd, int startFrame, int endFrame, boolean leftFixed, boolean rightFixed);

    void onRangeChange(int left, int right);

    void onStartFrameChange(int position);

    void onEndFrameChange(int position);

    void onPressed();

    void onPressEnd();
}
