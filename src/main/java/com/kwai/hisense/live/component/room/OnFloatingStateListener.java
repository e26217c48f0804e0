/*
 * Callback with one method that is told the floating state as a boolean.
 */
package com.kwai.hisense.live.component.room;

public interface OnFloatingStateListener {
    void onFloatingState(boolean floating);
}
