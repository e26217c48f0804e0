package com.kwai.camerasdk.videoCapture.cameras;

import android.graphics.Rect;

import com.kwai.camerasdk.models.DisplayLayout;

/**
 * Drives focus and exposure metering regions and exposure compensation; the mode is either Auto or
 * Tap.
 */
public interface AFAEController {

    void reset();

    AFAEMode getAFAEMode();

    // true 设置为自动
    void setAFAEAutoMode(boolean autoFocus);

    // 设置点击对焦区域
    void setAFAEMeteringRegions(Rect[] tapAreas, int[] areaWeights, int viewWidth, int viewHeight,
                                DisplayLayout displayLayout);

    void setAFAETapMode();

    // 设置曝光补偿值
    void setAECompensation(float value);

    // 获取曝光补偿值
    float getAECompensation();

    // The exposure compensation range, in steps of getExposureValueStep() EV.
    int getMaxAECompensation();

    int getMinAECompensation();

    float getExposureValueStep();

    // Locks or unlocks auto exposure; false when the camera cannot.
    boolean setAutoExposureLock(boolean enable);

    enum AFAEMode {
        Auto,
        Tap,
    }

}
