/*
 * Callbacks for a changing float position and for the start and end of a seek.
 */
package com.kwai.sun.hisense.ui.view.trimvideo;

public interface PositionListener {

    void onPositionChange(float value);

    void onSeekStart();

    void onSeekEnd();
}
