// Stand-in for the outside face-recognition middleware's answer to the page for a national
// electronic identity check (a plain value holder): a failure carries the service's code and
// description, a success its identity card data.
package com.kwai.middleware.facerecognition.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NationalElectronicIdVerifyResult implements Serializable {
    @SerializedName("result")
    public int result;
    @SerializedName("orderNo")
    public String orderNo;
    @SerializedName("resultCode")
    public String resultCode;
    @SerializedName("resultDesc")
    public String resultDesc;
    @SerializedName("idCardAuthData")
    public String idCardAuthData;
    @SerializedName("certPwdData")
    public String certPwdData;

    public static NationalElectronicIdVerifyResult failure(String orderNo, String resultCode, String resultDesc) {
        NationalElectronicIdVerifyResult r = new NationalElectronicIdVerifyResult();
        r.result = -1;
        r.orderNo = orderNo;
        r.resultCode = resultCode;
        r.resultDesc = resultDesc;
        return r;
    }

    public static NationalElectronicIdVerifyResult success(String orderNo, String idCardAuthData, String certPwdData) {
        NationalElectronicIdVerifyResult r = new NationalElectronicIdVerifyResult();
        r.result = 1;
        r.orderNo = orderNo;
        r.idCardAuthData = idCardAuthData;
        r.certPwdData = certPwdData;
        return r;
    }
}
