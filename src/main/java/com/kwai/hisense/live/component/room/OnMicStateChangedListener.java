/*
 * Callback with one method that receives the mic on/off state as a boolean.
 */
package com.kwai.hisense.live.component.room;

public interface OnMicStateChangedListener {
    void onMicStateChanged(boolean on);
}
