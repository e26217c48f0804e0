// Stand-in for the outside face-recognition middleware's NFC read progress/result (sent back to the page as JSON).
package com.kwai.middleware.facerecognition.model;

public class JsEndNFCInfoParams {
    /** 0 started, 1 succeeded, 2 failed. */
    public int progress;
    public String nfcType;
    public int cost;
    public int scanCost;
    public String reqId;
    public int errorCode;
    public String errorMessage;
}
