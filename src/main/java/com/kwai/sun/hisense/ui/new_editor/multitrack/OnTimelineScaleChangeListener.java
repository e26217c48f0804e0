/*
 * Callback for timeline scale changes; it passes no values, so listeners must read the new scale
 * elsewhere.
 */
package com.kwai.sun.hisense.ui.new_editor.multitrack;

public interface OnTimelineScaleChangeListener {
    void onTimelineScaleChanged();
}
