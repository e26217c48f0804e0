package com.kwai.yoda.tool;

/** Told when a FloatingView is clicked (FloatingView.performClick hands itself on). */
public interface OnFloatViewListener {
    void onClick(FloatingView view);
}
