/*
 * Integer frame-rate codes: 1 selects 30 fps and 2 selects 60 fps.
 */
package com.kwai.zennorio.sdk.common;

/**
 * RTC帧率
 *
 * 机能支持选择，取值范围为30、60帧率
 */
public @interface FrameRate {
    int F30 = 1;
    int F60 = 2;
}
