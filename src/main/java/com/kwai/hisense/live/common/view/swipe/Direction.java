/*
 * Single-bit swipe direction flags 1, 2, 4 and 8, used as keys into the detector's action table.
 */
package com.kwai.hisense.live.common.view.swipe;

public @interface Direction {

    /**
     * 右滑
     */
    int RIGHT = 1 << 0;

    /**
     * 左滑
     */
    int LEFT = 1 << 1;


    /**
     * 下滑
     */
    int DOWN = 1 << 2;

    /**
     * 上滑
     */
    int UP = 1 << 3;
}
