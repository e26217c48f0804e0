/*
 * Callback with one method that receives the join state as a boolean.
 */
package com.kwai.hisense.live.component.room;

public interface RtcJoinStateChangedListener {
    void onRtcJoinStateChanged(boolean joined);
}
