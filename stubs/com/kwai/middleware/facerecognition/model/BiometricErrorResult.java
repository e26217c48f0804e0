// Stand-in for the outside face-recognition middleware's bridge error answer (a plain value holder).
package com.kwai.middleware.facerecognition.model;

public class BiometricErrorResult {
    public int result;
    public String errorMsg;
    public int resultCode;

    public BiometricErrorResult(int result, String errorMsg, int resultCode) {
        this.result = result;
        this.errorMsg = errorMsg;
        this.resultCode = resultCode;
    }
}
