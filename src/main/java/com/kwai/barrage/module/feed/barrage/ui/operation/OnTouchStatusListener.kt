/*
 * Declares the callback for touch status codes and the eight codes it takes: down, move, up and
 * cancel, first inside the screen (0 to 3), then outside (4 to 7).
 */
package com.kwai.barrage.module.feed.barrage.ui.operation

interface OnTouchStatusListener {

    /**
     * Each outside code equals its inside code plus 4.
     */
    companion object {
        /**
         * 在屏幕内按下
         */
        const val ACTION_INSIDE_DOWN = 0

        /**
         * 在屏幕内移动
         */
        const val ACTION_INSIDE_MOVE = 1

        /**
         * 在屏幕内抬起
         */
        const val ACTION_INSIDE_UP = 2

        /**
         * 在屏幕内取消
         */
        const val ACTION_INSIDE_CANCEL = 3

        /**
         * 在屏幕外按下
         */
        const val ACTION_OUTSIDE_DOWN = 4

        /**
         * 在屏幕外移动
         */
        const val ACTION_OUTSIDE_MOVE = 5

        /**
         * 在屏幕外抬起
         */
        const val ACTION_OUTSIDE_UP = 6


        /**
         * 在屏幕外取消
         */
        const val ACTION_OUTSIDE_CANCEL = 7
    }

    /**
     * @param type 见 ACTION_* 常量
     */
    fun onTouchStatus(type: Int)
}
