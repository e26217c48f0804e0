package com.kwai.common.android;

/**
 * The size an image is decoded at.
 */
public class ImageSize extends Size {

    public ImageSize(int width, int height) {
        super(width, height);
    }
}
