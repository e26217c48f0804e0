/*
 * Callback with one method that receives the isManager flag as a boolean.
 */
package com.kwai.hisense.live.component.room;

public interface OnRoomManagerChangedListener {
    void onRoomManagerChanged(boolean isManager);
}
