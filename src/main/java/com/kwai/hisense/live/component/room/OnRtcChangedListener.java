/*
 * Callback with no arguments, so receivers must fetch any new state themselves.
 */
package com.kwai.hisense.live.component.room;

public interface OnRtcChangedListener {
    void onRtcChanged();
}
