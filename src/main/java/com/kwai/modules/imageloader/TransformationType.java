/*
 * Named image transformations that a request can select, including NONE.
 */
package com.kwai.modules.imageloader;

public enum TransformationType {
    NONE, CENTER_CROP, CENTER_INSIDE, FIT_CENTER, CROP_SQUARE, BLUR, GRAY_SCALE
}
