// Stand-in for the outside face-recognition middleware's VERIFY_LOCAL_BIOMETRIC report (a plain value holder).
package com.kwai.middleware.facerecognition.model;

public class BiometricCheckResult {
    public int type;
    public int resultCode;
    public int costTime;
    public String bizName;

    public BiometricCheckResult(int type, int resultCode, int costTime, String bizName) {
        this.type = type;
        this.resultCode = resultCode;
        this.costTime = costTime;
        this.bizName = bizName;
    }
}
