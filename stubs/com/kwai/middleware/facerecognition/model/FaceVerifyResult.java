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
    /** Other details the check service gives with a result (e.g. its message to the user). */
    public String otherInfo;
    /** The national electronic identity check's result code, description and data. */
    public String resultCode;
    public String resultDesc;
    public String idCardAuthData;
    public String certPwdData;
    /** Whether the page's web view was gone when the result came. */
    public boolean isWebviewDestroyed;
    /** Milliseconds from the start of the check to its result. */
    public long totalCost;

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

    public void setTotalCost(long startTime, long endTime) {
        totalCost = endTime - startTime;
    }
}
