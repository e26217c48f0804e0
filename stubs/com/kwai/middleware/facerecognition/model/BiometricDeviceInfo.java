// Stand-in for the outside face-recognition middleware's device-capability report (a plain value holder).
package com.kwai.middleware.facerecognition.model;

public class BiometricDeviceInfo {
    public String bizName;
    public int type;
    public int biometricState;

    public BiometricDeviceInfo(String bizName, int type, int biometricState) {
        this.bizName = bizName;
        this.type = type;
        this.biometricState = biometricState;
    }
}
