/*
 * Integer bit-rate levels, from 1 for the lowest to 4 for the highest.
 */
package com.kwai.zennorio.sdk.common;

/**
 * 码率
 */
public @interface BitRate {
    int Low = 1;
    int Medium = 2;
    int High = 3;
    int UltraHigh = 4;
}
