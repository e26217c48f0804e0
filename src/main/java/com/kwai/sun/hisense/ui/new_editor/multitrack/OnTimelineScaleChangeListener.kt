/*
 * Listener contract for timeline scale changes; the callback takes no arguments, so the new scale
 * is not passed in.
 */
package com.kwai.sun.hisense.ui.new_editor.multitrack

interface OnTimelineScaleChangeListener {
    /**
     * timeline比例改变时通知
     */
    fun onTimelineScaleChanged()
}
