/*
 * Integer resolution codes 1 to 4, rising from 360p to 1080p.
 */
package com.kwai.zennorio.sdk.common;

/**
 * RTC分辨率
 *
 * 机能支持选择，取值范围为360p、480p、720p、1080p、即1-4
 */
public @interface DisplayQuality {
    int P360 = 1;
    int P480 = 2;
    int P720 = 3;
    int P1080 = 4;
}
