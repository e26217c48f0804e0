/*
 * A two-value flag: scrolling has stopped (REST) or is under way (SCROLLING).
 */
package com.kwai.sun.hisense.ui.new_editor.multitrack

enum class ScrollState {
    /**
     * 停止滑动
     */
    REST,

    /**
     * 滑动中
     */
    SCROLLING,
}
