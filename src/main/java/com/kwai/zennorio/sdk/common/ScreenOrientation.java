/*
 * Integer screen-orientation codes: 0 is portrait and 1 is landscape.
 */
package com.kwai.zennorio.sdk.common;

/**
 * 屏幕方向
 */
public @interface ScreenOrientation {
    int PORTRAIT = 0;
    int LANDSCAPE = 1;
}
