package com.kwai.common.android;

/**
 * A width and a height in pixels, as a view is laid out with them.
 */
public interface ViewSize {

    int getWidth();

    int getHeight();
}
