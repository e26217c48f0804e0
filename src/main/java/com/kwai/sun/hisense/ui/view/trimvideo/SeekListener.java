/*
 * Callbacks for a seek gesture: its start, progress changes and end.
 */
package com.kwai.sun.hisense.ui.view.trimvideo;

public interface SeekListener {
    void onSeekStart();

    void onSeekEnd();

    void onPositionChange(float progress);
}
