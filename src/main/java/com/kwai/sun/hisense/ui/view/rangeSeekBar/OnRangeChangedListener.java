/*
 * Callbacks from a RangeSeekBar: both values after a range change and whether the user caused it,
 * one thumb's new value, and the start and end of a drag on the left or right thumb.
 */
package com.kwai.sun.hisense.ui.view.rangeSeekBar;

public interface OnRangeChangedListener {
    void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser);

    void onRangeChanged(RangeSeekBar view, float value, boolean isLeft);

    void onStartTrackingTouch(RangeSeekBar view, boolean isLeft);

    /**
     * 停止滑动
     *
     * @param view
     * @param isLeft
     */
    void onStopTrackingTouch(RangeSeekBar view, boolean isLeft);
}
