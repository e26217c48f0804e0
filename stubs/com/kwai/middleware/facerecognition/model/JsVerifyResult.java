// Stand-in for the outside face-recognition middleware's answer to the page for a local biometric check (a plain value holder).
package com.kwai.middleware.facerecognition.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * What a finished local biometric check gives the page: the result code and the identity
 * verification type and check token that the checker reported.
 */
public class JsVerifyResult implements Serializable {

    @SerializedName("result")
    public final int result;

    @SerializedName("ztIdentityVerificationType")
    public final String verificationType;

    @SerializedName("ztIdentityVerificationCheckToken")
    public final String checkToken;

    public JsVerifyResult(int result, String verificationType, String checkToken) {
        this.result = result;
        this.verificationType = verificationType;
        this.checkToken = checkToken;
    }
}
