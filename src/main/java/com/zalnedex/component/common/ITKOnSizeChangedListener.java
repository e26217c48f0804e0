package com.zalnedex.component.common;

/** Told a TK scroll view's content size (pixels) when it changes. */
public interface ITKOnSizeChangedListener {
    void onContentSizeChanged(int width, int height);
}
