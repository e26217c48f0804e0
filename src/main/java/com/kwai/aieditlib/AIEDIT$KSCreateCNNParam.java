/*
 * A serializable set of public settings for creating a CNN; callers change the fields directly
 * after construction, as there are no setters or checks.
 */
package com.kwai.aieditlib;

import java.io.Serializable;

public class AIEDIT$KSCreateCNNParam implements Serializable {
    public String strType;
    public boolean useNeon;
    public boolean useOpenCL;
    public boolean useHiAi;

    public int numDeferredFrames;
    public boolean fastMode;
    public boolean renderFrame;
    public boolean renderModel;
    public boolean showDetailLog;
    public boolean useCamera;
    public boolean useHigh;

    /**
     * Defaults: type "Matting", zero deferred frames, and every boolean true except useOpenCL,
     * useHiAi, fastMode and useCamera.
     */
    public AIEDIT$KSCreateCNNParam() {
        strType = "Matting";
        useNeon = true;
        useOpenCL = false;
        useHiAi = false;

        numDeferredFrames = 0;
        fastMode = false;
        renderFrame = true;
        renderModel = true;
        showDetailLog = true;
        useCamera = false;
        useHigh = true;
    }
}
