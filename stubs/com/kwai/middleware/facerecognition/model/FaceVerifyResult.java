// Stand-in for the outside face-recognition middleware's check result (a plain value holder).
package com.kwai.middleware.facerecognition.model;

public class FaceVerifyResult {
    public String orderNo;
    public int statusCode;
    public String sdkType;
    public String deviceToken;
    public String videoFilePath;
    public String errorReason;
    public String errorMsg;
    public String errorCode;
    public String sdkVersion;

    public FaceVerifyResult(String orderNo, int statusCode, String sdkType, String deviceToken,
            String videoFilePath, String sdkVersion) {
        this(orderNo, statusCode, sdkType, deviceToken, videoFilePath, null, null, null, sdkVersion);
    }

    public FaceVerifyResult(String orderNo, int statusCode, String sdkType, String deviceToken,
            String videoFilePath, String errorReason, String errorMsg, String errorCode,
            String sdkVersion) {
        this.orderNo = orderNo;
        this.statusCode = statusCode;
        this.sdkType = sdkType;
        this.deviceToken = deviceToken;
        this.videoFilePath = videoFilePath;
        this.errorReason = errorReason;
        this.errorMsg = errorMsg;
        this.errorCode = errorCode;
        this.sdkVersion = sdkVersion;
    }
}
