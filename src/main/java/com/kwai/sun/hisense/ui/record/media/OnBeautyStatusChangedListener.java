/*
 * Receives the new beauty on/off state and a separate beauty click event.
 */
package com.kwai.sun.hisense.ui.record.media;

public interface OnBeautyStatusChangedListener {
    void onBeautyStatusChanged(boolean status);

    void onBeautyClick();

}
