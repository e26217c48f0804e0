// Stand-in for the outside face-recognition middleware's answer to the page when a face check
// fails (a plain value holder).
package com.kwai.middleware.facerecognition.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class JsErrorResult implements Serializable {
    @SerializedName("result")
    public int result;
    @SerializedName("error_msg")
    public String errorMsg;
    @SerializedName("errorCode")
    public String errorCode;

    public JsErrorResult(int result, String errorMsg, String errorCode) {
        this.result = result;
        this.errorMsg = errorMsg;
        this.errorCode = errorCode;
    }
}
