/*
 * Tells whether a position sits at the left edge, right edge, or neither.
 */
package com.kwai.sun.hisense.ui.new_editor.multitrack

enum class HorizontallyState {

    /**
     * 不处于边缘
     */
    NULL,

    /**
     * 处于左边缘
     */
    LEFT,

    /**
     * 处于右边缘
     */
    RIGHT
}
